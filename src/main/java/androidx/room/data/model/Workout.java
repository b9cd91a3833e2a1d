package androidx.room.data.model;

import app.util.CommonUtils;

import java.io.Serializable;

public class Workout implements Serializable, IWorkoutModel {
   private static final long serialVersionUID = -828560997359093804L;
   private double calories;
   private int curActionIndex;
   private long date;
   private int day;
   private long endTime;
   private int exerciseTime;
   private boolean isDeleted;
   private int restTime;
   private long startTime;
   private int totalActionCount;
   private long updateTime;
   private long workoutId;

   public Workout() {
   }

   // The date is derived from the end time, which also serves as the update time.
   public Workout(long workoutId, int day, long startTime, long endTime, int exerciseTime, int restTime, int curActionIndex, int totalActionCount, double calories) {
      this(workoutId, day, startTime, endTime, CommonUtils.startOfDay(endTime), exerciseTime, restTime, curActionIndex, totalActionCount, calories, endTime, false);
   }

   public Workout(long workoutId, int day, long startTime, long endTime, long date, int exerciseTime, int restTime, int curActionIndex, int totalActionCount, double calories, long updateTime, boolean isDeleted) {
      this.workoutId = workoutId;
      this.day = day;
      this.startTime = startTime;
      this.endTime = endTime;
      this.date = date;
      this.exerciseTime = exerciseTime;
      this.restTime = restTime;
      this.curActionIndex = curActionIndex;
      this.totalActionCount = totalActionCount;
      this.calories = calories;
      this.updateTime = updateTime;
      this.isDeleted = isDeleted;
   }

   public double getCalories() {
      return this.calories;
   }

   public int getCurActionIndex() {
      return this.curActionIndex;
   }

   public long getDate() {
      return this.date;
   }

   public int getDay() {
      return this.day;
   }

   public long getDuration() {
      return (long)(this.exerciseTime + this.restTime);
   }

   public long getEndTime() {
      return this.endTime;
   }

   public int getExerciseTime() {
      return this.exerciseTime;
   }

   public boolean getIsDeleted() {
      return this.isDeleted;
   }

   public int getRestTime() {
      return this.restTime;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public int getTotalActionCount() {
      return this.totalActionCount;
   }

   @Override
   public int getType() {
      return 10;
   }

   public long getUpdateTime() {
      return this.updateTime;
   }

   public long getWorkoutId() {
      return this.workoutId;
   }

   public void setCalories(double calories) {
      this.calories = calories;
   }

   public void setCurActionIndex(int curActionIndex) {
      this.curActionIndex = curActionIndex;
   }

   public void setDate(long date) {
      this.date = date;
   }

   public void setDay(int day) {
      this.day = day;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public void setExerciseTime(int exerciseTime) {
      this.exerciseTime = exerciseTime;
   }

   public void setIsDeleted(boolean isDeleted) {
      this.isDeleted = isDeleted;
   }

   public void setRestTime(int restTime) {
      this.restTime = restTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public void setTotalActionCount(int totalActionCount) {
      this.totalActionCount = totalActionCount;
   }

   public void setUpdateTime(long updateTime) {
      this.updateTime = updateTime;
   }

   public void setWorkoutId(int workoutId) {
      this.workoutId = (long)workoutId;
   }

   public void setWorkoutId(long workoutId) {
      this.workoutId = workoutId;
   }
}
