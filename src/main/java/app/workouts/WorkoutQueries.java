/*
 * Read-side queries over the workout tables through the static daoSession, plus builders that page
 * through history one calendar week at a time, newest first. Each builder starts at the current
 * week, or at the week before the previous page's last entry, and steps back to the week of the
 * first workout, keeping only weeks with activity. getWorkoutsInfo supplies each week's totals and
 * getDailyWorkoutsInfo the seven per-day totals. An entry carries a month label only when its
 * month differs from that of the entry before it.
 */
package app.workouts;

import android.database.Cursor;

import androidx.room.data.db.DaoSession;
import androidx.room.data.db.RecentWorkoutDao;
import androidx.room.data.db.WorkoutDao;
import androidx.room.data.model.RecentWorkout;
import androidx.room.data.model.WeekCaloriesInfo;
import androidx.room.data.model.WeekWorkoutsInfo;
import androidx.room.data.model.Workout;
import androidx.room.data.model.WorkoutsInfo;

import app.collections2.CollectionUtils;
import app.util.CommonUtils;

import data.chart.SampleSource;

import org.greenrobot.greendao.database.Database;

import dates.DateRange;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import text.TextCombiner;

public final class WorkoutQueries {
    /**
     * Must be set before use. Methods that find it null return empty results, but
     * getLatestWorkout, getFirstWorkout and getLatestRecentWorkout dereference it directly, and so
     * do the week builders through getFirstWorkout.
     */
    public static DaoSession daoSession;

    /** The session set at start-up, or null when none has been set. */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Non-deleted recent workouts, most recent LastTime first; an empty list when no session is
     * set.
     */
    public static List<RecentWorkout> listRecentWorkouts() {
        DaoSession session = daoSession;
        if (session == null) {
            return new ArrayList<>();
        }
        QueryBuilder<RecentWorkout> query = session.getRecentWorkoutDao().queryBuilder();
        query.where(RecentWorkoutDao.Properties.IsDeleted.eq(Boolean.FALSE));
        query.orderDesc(RecentWorkoutDao.Properties.LastTime);
        return query.list();
    }

    public static long countWorkouts() {
        DaoSession session = daoSession;
        if (session == null) {
            return 0L;
        }
        QueryBuilder query = session.getWorkoutDao().queryBuilder();
        query.where(WorkoutDao.Properties.IsDeleted.eq(Boolean.FALSE));

        AbstractDao dao = session.getWorkoutDao();
        // Counts non-deleted workouts with raw SQL of the form SELECT COUNT(*) FROM "table" T
        // WHERE T."column"=?, run against the workout DAO's own table.
        StringBuilder builder = new StringBuilder(TextCombiner.join("SELECT COUNT(*) FROM \"", dao.getTablename(), "\" T "));
        builder.append("WHERE T.\"").append(WorkoutDao.Properties.IsDeleted.columnName).append("\"=?");
        String sql = builder.toString();
        // The single bind value 0 fills the IsDeleted placeholder. Values are passed as strings,
        // and a null stays null.
        Object[] values = {0};
        int length = values.length;
        String[] parameters = new String[length];
        for (int i = 0; i < length; i++) {
            Object value = values[i];
            if (value != null) {
                parameters[i] = value.toString();
            } else {
                parameters[i] = null;
            }
        }
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        try {
            // The count must come back as exactly one row with one column, and anything else
            // raises DaoException. The finally block closes the cursor on every path.
            if (!cursor.moveToNext()) {
                throw new DaoException("No result for count");
            }
            if (!cursor.isLast()) {
                throw new DaoException("Unexpected row count: " + cursor.getCount());
            }
            if (cursor.getColumnCount() != 1) {
                throw new DaoException("Unexpected column count: " + cursor.getColumnCount());
            }
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Needs a non-null daoSession; returns the non-deleted workout with the greatest EndTime, or
     * null when there is none.
     */
    public static Workout getLatestWorkout() {
        QueryBuilder query = daoSession.getWorkoutDao().queryBuilder();
        query.where(WorkoutDao.Properties.IsDeleted.eq(Boolean.FALSE));
        query.orderDesc(WorkoutDao.Properties.EndTime);
        query.limit(1);
        List list = query.list();
        return list.size() > 0 ? (Workout) list.get(0) : null;
    }

    /**
     * Same as getLatestWorkout but picks the smallest EndTime; the week builders use its start
     * time to find the oldest week they visit.
     */
    public static Workout getFirstWorkout() {
        QueryBuilder query = daoSession.getWorkoutDao().queryBuilder();
        query.where(WorkoutDao.Properties.IsDeleted.eq(Boolean.FALSE));
        query.orderAsc(WorkoutDao.Properties.EndTime);
        query.limit(1);
        List list = query.list();
        return list.size() > 0 ? (Workout) list.get(0) : null;
    }

    /**
     * Non-deleted workouts whose EndTime lies in [startTime, endTime], both ends included, newest
     * first; the two where conditions are combined with AND.
     */
    public static List<Workout> queryWorkoutsBetween(long startTime, long endTime) {
        DaoSession session = daoSession;
        if (session == null) {
            return new ArrayList<>();
        }
        QueryBuilder<Workout> query = session.getWorkoutDao().queryBuilder();
        query.where(WorkoutDao.Properties.IsDeleted.eq(Boolean.FALSE));
        query.orderDesc(WorkoutDao.Properties.EndTime);
        query.where(WorkoutDao.Properties.EndTime.between(startTime, endTime));
        return query.list();
    }

    /**
     * Needs a non-null daoSession; returns the non-deleted recent workout with the latest
     * LastTime, or null.
     */
    public static RecentWorkout getLatestRecentWorkout() {
        QueryBuilder query = daoSession.getRecentWorkoutDao().queryBuilder();
        query.where(RecentWorkoutDao.Properties.IsDeleted.eq(Boolean.FALSE));
        query.orderDesc(RecentWorkoutDao.Properties.LastTime);
        query.limit(1);
        List list = query.list();
        return list.size() > 0 ? (RecentWorkout) list.get(0) : null;
    }

    /**
     * Builds one page of up to five WeekWorkoutsInfo entries, each holding the week's totals and
     * seven daily totals. Passing the previous page's last entry continues from the week before
     * it; passing null starts from the current week.
     */
    public static ArrayList buildWeekWorkouts(WeekWorkoutsInfo lastWeekInfo) {
        long previousMonthStart;
        long endTime = CommonUtils.startOfDay(System.currentTimeMillis());
        if (lastWeekInfo != null) {
            // Entries are only built from weeks with a positive count, and getWorkoutsInfo records
            // the range in that case, so this end time is set.
            endTime = CommonUtils.endOfPreviousWeek(lastWeekInfo.getWorkoutsInfo().getEndTime());
        }
        Workout firstWorkout = getFirstWorkout();
        // No workouts at all gives an empty page.
        if (firstWorkout == null) {
            return new ArrayList();
        }
        long startTime = CommonUtils.startOfWeek(firstWorkout.getStartTime());
        ArrayList list = new ArrayList();
        long targetWeekStart = CommonUtils.startOfWeek(endTime);
        long weekStart = targetWeekStart;

        WeekWorkoutsInfo lastWeeks = null;
        // Weeks without workouts are skipped but still stepped over, so the walk ends once it
        // passes the first workout's week.
        while (weekStart >= startTime) {
            WorkoutsInfo weeksInfo = getWorkoutsInfo(weekStart, CommonUtils.endOfWeek(weekStart));
            if (weeksInfo.getCount() > 0) {

                long monthStart = CommonUtils.startOfMonth(weekStart);
                // The month is compared with the entry built just before. For a page's first entry
                // it is compared with the previous page's last entry, or with 0 on a first page,
                // so that entry is always labelled. E.g. weeks starting in March, March and
                // February get labels on the first and third only.
                if (lastWeeks == null) {
                    if (lastWeekInfo != null) {
                        previousMonthStart = lastWeekInfo.getMonthStartTime();
                    } else {
                        previousMonthStart = 0L;
                    }
                } else {
                    previousMonthStart = lastWeeks.getMonthStartTime();
                }
                ArrayList dailyArr = getDailyWorkoutsInfo(weekStart);
                if (monthStart != previousMonthStart) {
                    lastWeeks = new WeekWorkoutsInfo(monthStart, CommonUtils.formatMonthYear(monthStart), weeksInfo, new ArrayList(), dailyArr);
                } else {
                    lastWeeks = new WeekWorkoutsInfo(monthStart, "", weeksInfo, new ArrayList(), dailyArr);
                }
                list.add(lastWeeks);
                // Five entries end the page even if older weeks remain.
                if (list.size() == 5) {
                    break;
                }
            }
            weekStart = CommonUtils.startOfPreviousWeek(weekStart);
        }
        return list;
    }

    /**
     * Like buildWeekWorkouts, but each entry holds the week's workouts instead of daily totals,
     * and the page is limited by its number of workouts rather than weeks.
     */
    public static ArrayList<WeekWorkoutsInfo> buildWeekWorkoutsDetailed(WeekWorkoutsInfo lastWeekInfo) {
        long previousMonthStart;
        long endTime = CommonUtils.startOfDay(System.currentTimeMillis());
        if (lastWeekInfo != null) {
            endTime = CommonUtils.endOfPreviousWeek(lastWeekInfo.getWorkoutsInfo().getEndTime());
        }
        Workout firstWorkout = getFirstWorkout();
        if (firstWorkout == null) {
            return new ArrayList();
        }
        long startTime = CommonUtils.startOfWeek(firstWorkout.getStartTime());
        ArrayList list = new ArrayList();
        long targetWeekStart = CommonUtils.startOfWeek(endTime);
        long weekStart = targetWeekStart;

        WeekWorkoutsInfo lastWeeks = null;
        int i = 0;

        while (weekStart >= startTime) {
            WorkoutsInfo weeksInfo = getWorkoutsInfo(weekStart, CommonUtils.endOfWeek(weekStart));
            if (weeksInfo.getCount() > 0) {

                long monthStart = CommonUtils.startOfMonth(weekStart);
                if (lastWeeks == null) {
                    if (lastWeekInfo != null) {
                        previousMonthStart = lastWeekInfo.getMonthStartTime();
                    } else {
                        previousMonthStart = 0L;
                    }
                } else {
                    previousMonthStart = lastWeeks.getMonthStartTime();
                }
                // Uses the range getWorkoutsInfo stored for this week, which is set because the
                // week's count is positive.
                List<Workout> workouts = queryWorkoutsBetween(weeksInfo.getStartTime(), weeksInfo.getEndTime());
                if (monthStart != previousMonthStart) {
                    lastWeeks = new WeekWorkoutsInfo(monthStart, CommonUtils.formatMonthYear(monthStart), weeksInfo, workouts);
                } else {
                    lastWeeks = new WeekWorkoutsInfo(monthStart, "", weeksInfo, workouts);
                }
                list.add(lastWeeks);
                i += workouts.size();
                // The check runs after a whole week is added, so a page can pass 30 workouts: 25
                // so far plus a week of 8 ends the page at 33.
                if (i >= 30) {
                    break;
                }
            }

            weekStart = CommonUtils.startOfPreviousWeek(weekStart);
        }
        return list;
    }

    /**
     * Builds up to five WeekCaloriesInfo entries the same way as buildWeekWorkouts, except that a
     * week can also qualify through samplePortion values, so weeks with samples but no workouts
     * appear too.
     */
    public static ArrayList buildWeekCalories(WeekCaloriesInfo lastWeekInfo, SampleSource samplePortion) {
        long startTime = CommonUtils.startOfDay(System.currentTimeMillis());
        if (lastWeekInfo != null) {
            startTime = CommonUtils.endOfPreviousWeek(lastWeekInfo.getWorkoutsInfo().getEndTime());
        }
        Workout firstWorkout = getFirstWorkout();
        // The value from duration() is used as the time of the first sample; zero or less counts
        // as having no samples.
        long samplePortionStartTime = samplePortion.duration();
        // Empty only when there is neither a workout nor a positive sample time. For the start
        // below: a workout starting at 1000 with sample time 500 gives the week of 500, sample
        // time 0 gives the week of 1000, and no workout gives the week of the sample time.
        if (firstWorkout == null && samplePortionStartTime <= 0) {
            return new ArrayList();
        }
        // Start from whichever comes first: the first workout or the first sample.
        long firstWorkoutTime = CommonUtils.startOfWeek(firstWorkout != null
                && (samplePortionStartTime <= 0L || firstWorkout.getStartTime() <= samplePortionStartTime)
                ? firstWorkout.getStartTime() : samplePortionStartTime);
        ArrayList list = new ArrayList();
        long targetWeekStart = CommonUtils.startOfWeek(startTime);
        long weekStart = targetWeekStart;

        WeekCaloriesInfo lastWeekInfo2 = null;
        while (weekStart >= firstWorkoutTime) {
            long previousMonthStart;
            long weekEnd = CommonUtils.endOfWeek(weekStart);
            WorkoutsInfo weeksInfo = getWorkoutsInfo(weekStart, weekEnd);
            List<Float> weekSteps = samplePortion.samplesBetween(weekStart, weekEnd);
            // A week is kept when it has workouts or when sumFloats of its samples is positive.
            if (weeksInfo.getCount() > 0 || CollectionUtils.sumFloats(weekSteps) > 0.0F) {
                long monthStart = CommonUtils.startOfMonth(weekStart);
                if (lastWeekInfo2 == null) {
                    if (lastWeekInfo != null) {
                        previousMonthStart = lastWeekInfo.getMonthStartTime();
                    } else {
                        previousMonthStart = 0;
                    }
                } else {
                    previousMonthStart = lastWeekInfo2.getMonthStartTime();
                }

                // Daily totals still come from workouts; the samples are attached separately
                // below.
                ArrayList dailySteps = getDailyWorkoutsInfo(weekStart);
                if (monthStart != previousMonthStart) {
                    lastWeekInfo2 = new WeekCaloriesInfo(monthStart, CommonUtils.formatMonthYear(monthStart), weeksInfo, new ArrayList(), dailySteps);
                } else {
                    lastWeekInfo2 = new WeekCaloriesInfo(monthStart, "", weeksInfo, new ArrayList(), dailySteps);
                }

                // Without samples the entry keeps whatever day steps its constructor set.
                if (weekSteps != null && !weekSteps.isEmpty()) {
                    lastWeekInfo2.setDayStepsInfo(weekSteps);
                }

                list.add(lastWeekInfo2);
                // Five entries end the page.
                if (list.size() == 5) {
                    break;
                }
            }
            weekStart = CommonUtils.startOfPreviousWeek(weekStart);
        }
        return list;
    }

    /**
     * Totals for non-deleted workouts whose EndTime lies in [start, end], both ends included: the
     * count, exercise plus rest time, and calories. The bounds are written into the SQL as number
     * literals. Returns a default WorkoutsInfo when no session is set or when the query fails, and
     * prints the failure.
     */
    public static WorkoutsInfo getWorkoutsInfo(long start, long end) {
        if (daoSession == null) {
            return new WorkoutsInfo();
        }
        long m = start;
        long n = end;
        WorkoutsInfo weeksInfo = new WorkoutsInfo();
        try {
            Database database = daoSession.getDatabase();
            String sql = "select count(*) as nums ,sum(" +
                    WorkoutDao.Properties.ExerciseTime.columnName +
                    ") as during,sum(" +
                    WorkoutDao.Properties.RestTime.columnName +
                    ") as rest ,sum(" +
                    WorkoutDao.Properties.Calories.columnName +
                    ") as calories from WORKOUT where " +
                    WorkoutDao.Properties.IsDeleted.columnName +
                    " = 0 and " +
                    WorkoutDao.Properties.EndTime.columnName +
                    " >= " +
                    m +
                    " and " +
                    WorkoutDao.Properties.EndTime.columnName +
                    " <= " + n + " ORDER BY " +
                    WorkoutDao.Properties.EndTime.columnName +
                    " DESC";
            Cursor cursor = database.rawQuery(sql, null);
            try {
                // An aggregate without GROUP BY returns one row even when nothing matches. After a
                // successful query the range is therefore always recorded, and an empty period
                // shows as count 0, which is why callers test getCount() > 0.
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    int nums = cursor.getInt(cursor.getColumnIndex("nums"));
                    int during = cursor.getInt(cursor.getColumnIndex("during"));
                    int rest = cursor.getInt(cursor.getColumnIndex("rest"));
                    double calories = cursor.getDouble(cursor.getColumnIndex("calories"));
                    weeksInfo.setCount(nums);
                    // Exercise and rest sums are added, e.g. 1500 + 300 = 1800 in the columns'
                    // unit.
                    weeksInfo.setTime(during + rest);
                    weeksInfo.setCalories(calories);
                    weeksInfo.setStartTime(m);
                    weeksInfo.setEndTime(n);
                }
            } catch (Throwable th) {
                // The cursor is closed before the throwable is rethrown, and a failed close is
                // attached as suppressed; on success the cursor is closed after the block.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weeksInfo;
    }

    /**
     * Runs the same aggregate as getWorkoutsInfo for each of the first seven ranges from
     * getWeekRanges(startTime) and returns seven entries in that order.
     */
    public static ArrayList<WorkoutsInfo> getDailyWorkoutsInfo(long startTime) {
        DateRange[] arrayTimeDay = CommonUtils.getWeekRanges(startTime);
        ArrayList<WorkoutsInfo> dailyWorkoutsInfo = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            DateRange range = arrayTimeDay[i];
            long mStartTime = range.getStart();
            long mEndTime = range.end;
            // The session is checked for each day, so with none set every entry is a default
            // WorkoutsInfo.
            if (daoSession == null) {
                dailyWorkoutsInfo.add(new WorkoutsInfo());
            } else {
                WorkoutsInfo dayWorkoutsInfo = new WorkoutsInfo();
                try {
                    Database sqLiteDatabase = daoSession.getDatabase();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Same SQL as getWorkoutsInfo, with the day's bounds inlined.
                    stringBuilder.append("select count(*) as nums ,sum(").append(WorkoutDao.Properties.ExerciseTime.columnName).append(") as during,sum(").append(WorkoutDao.Properties.RestTime.columnName).append(") as rest ,sum(").append(WorkoutDao.Properties.Calories.columnName).append(") as calories from WORKOUT where ").append(WorkoutDao.Properties.IsDeleted.columnName).append(" = 0 and ").append(WorkoutDao.Properties.EndTime.columnName).append(" >= ").append(mStartTime).append(" and ").append(WorkoutDao.Properties.EndTime.columnName).append(" <= ").append(mEndTime).append(" ORDER BY ").append(WorkoutDao.Properties.EndTime.columnName).append(" DESC");
                    Cursor cursor = sqLiteDatabase.rawQuery(stringBuilder.toString(), null);
                    try {
                        if (cursor.getCount() != 0) {
                            cursor.moveToFirst();
                            int nums = cursor.getInt(cursor.getColumnIndex("nums"));
                            int during = cursor.getInt(cursor.getColumnIndex("during"));
                            int rest = cursor.getInt(cursor.getColumnIndex("rest"));
                            double calories = cursor.getDouble(cursor.getColumnIndex("calories"));
                            dayWorkoutsInfo.setCount(nums);
                            dayWorkoutsInfo.setTime(during + rest);
                            dayWorkoutsInfo.setCalories(calories);
                            dayWorkoutsInfo.setStartTime(mStartTime);
                            dayWorkoutsInfo.setEndTime(mEndTime);
                        }
                    } catch (Throwable throwable) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th) {
                                throwable.addSuppressed(th);
                            }
                        }
                        throw throwable;
                    }
                    cursor.close();
                } catch (Exception e) {
                    // A failing day is printed and still added with default values, so the list
                    // keeps seven entries.
                    e.printStackTrace();
                }
                dailyWorkoutsInfo.add(dayWorkoutsInfo);
            }
        }
        return dailyWorkoutsInfo;
    }
}
