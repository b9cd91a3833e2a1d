/*
 * Gathers user settings from several preference stores into one Serializable snapshot: UserPrefs,
 * HealthPreferences, DailySp, WorkoutSp, DrinkPrefs and the "reminder_sp" SharedPreferences. Most
 * properties pair a stored value with its last-update time as an SpInfo, and weightInfos holds a
 * plain list. Every property reads its store once, when the object is constructed. Assigning a
 * property writes the value, and usually its timestamp, back to the store it came from, then
 * updates the backing field. Most setters pick the typed put call by the runtime type of the value
 * and fall back to Gson JSON text for any other type.
 */
package com.zaldadex.workout.framework.model

import config.ActionConfig
import android.app.dly.data.DailySp
import android.app.dly.model.DailyCardConfig
import androidx.annotation.Keep
import androidx.room.data.model.Workout
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.health.UserWeightInfo
import prefs.DrinkPrefs
import java.io.Serializable
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import reminder.ReminderHelper
import preferences.GsonHolder
import app.sp.SpInfo
import prefs.UserPrefs
import app.weight.HealthPreferences
import app.weight.WeightRecords

@Keep
class CommonSpData : Serializable {

  /**
   * Missing keys read as true for the flag and 0 for the "__udt" timestamp, so a fresh install
   * looks like a new user with no update time.
   */
  var isNewUserInfo: SpInfo<Boolean> = Pair(
          UserPrefs.getPrefs().getBoolean("is_new_user", true),
          UserPrefs.getPrefs().getLong("is_new_user" + "__udt", 0L)).toSpInfo()
    set(value) {
      // A null flag makes pair.first!! throw before anything is written, and the field keeps its
      // old value.
      val pair = value.toPair()
      // Flag and timestamp go through one editor, so apply() schedules them together and writes
      // them to disk asynchronously.
      val editor = UserPrefs.getPrefs().edit()
      editor.putBoolean("is_new_user", pair.first!!)
      editor.putLong("is_new_user" + "__udt", pair.second)
      editor.apply()
      field = value
    }

  /**
   * An unset age reads as 0. The timestamp comes from HealthPreferences' own per-key update-time
   * record.
   */
  var ageInfo: SpInfo<Int> = SpInfo(HealthPreferences.getInt(KEY_USER_AGE, 0),
          HealthPreferences.getUpdateTime(KEY_USER_AGE))
    set(value) {
      // The commit mode is read once, so the value write and the timestamp write below use the
      // same mode.
      val commit = HealthPreferences.commitAllPropertiesByDefault
      // Since the value is declared Int, the Int branch is the one normally taken; for example,
      // age 30 becomes putInt(KEY_USER_AGE, 30, commit).
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_USER_AGE, stored)
        is String -> HealthPreferences.putString(KEY_USER_AGE, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_USER_AGE, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_USER_AGE, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_USER_AGE, stored, commit)
        else -> {
          // Any value matching no branch, including null because is-checks fail on null, is stored
          // as Gson JSON text; without a registered Gson instance the setter throws and nothing is
          // written.
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_USER_AGE, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      // The timestamp is written after the value, so a throw in the else branch leaves the old
      // timestamp in place.
      HealthPreferences.setUpdateTime(commit, KEY_USER_AGE, value.updateTime)
      field = value
    }

  /**
   * Gender uses the same read defaults and write sequence as ageInfo, under KEY_USER_GENDER.
   */
  var genderInfo: SpInfo<Int> = SpInfo(HealthPreferences.getInt(KEY_USER_GENDER, 0),
          HealthPreferences.getUpdateTime(KEY_USER_GENDER))
    set(value) {
      val commit = HealthPreferences.commitAllPropertiesByDefault
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_USER_GENDER, stored)
        is String -> HealthPreferences.putString(KEY_USER_GENDER, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_USER_GENDER, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_USER_GENDER, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_USER_GENDER, stored, commit)
        else -> {
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_USER_GENDER, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      HealthPreferences.setUpdateTime(commit, KEY_USER_GENDER, value.updateTime)
      field = value
    }

  /**
   * Birthday is stored as a Long and reads as 0 when unset. Assignments take the Long branch.
   */
  var birthdayInfo: SpInfo<Long> = SpInfo(HealthPreferences.getLong(KEY_USER_BIRTHDAY, 0L),
          HealthPreferences.getUpdateTime(KEY_USER_BIRTHDAY))
    set(value) {
      val commit = HealthPreferences.commitAllPropertiesByDefault
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_USER_BIRTHDAY, stored)
        is String -> HealthPreferences.putString(KEY_USER_BIRTHDAY, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_USER_BIRTHDAY, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_USER_BIRTHDAY, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_USER_BIRTHDAY, stored, commit)
        else -> {
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_USER_BIRTHDAY, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      HealthPreferences.setUpdateTime(commit, KEY_USER_BIRTHDAY, value.updateTime)
      field = value
    }

  /**
   * Read through getPreferences()?.getFloat, so a null preferences object yields 0.0F instead of
   * failing.
   */
  var weightStartInfo: SpInfo<Float> = SpInfo(
          HealthPreferences.getPreferences()?.getFloat(KEY_WEIGHT_START, 0.0F) ?: 0.0F,
          HealthPreferences.getUpdateTime(KEY_WEIGHT_START))
    set(value) {
      val commit = HealthPreferences.commitAllPropertiesByDefault
      // A Float value takes the putFloat branch; for example, 72.5F is stored as a float under
      // KEY_WEIGHT_START.
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_WEIGHT_START, stored)
        is String -> HealthPreferences.putString(KEY_WEIGHT_START, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_WEIGHT_START, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_WEIGHT_START, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_WEIGHT_START, stored, commit)
        else -> {
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_WEIGHT_START, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      HealthPreferences.setUpdateTime(commit, KEY_WEIGHT_START, value.updateTime)
      field = value
    }

  /**
   * Goal weight follows the same float read and write path as weightStartInfo, under
   * KEY_WEIGHT_GOAL.
   */
  var weightGoalInfo: SpInfo<Float> = SpInfo(
          HealthPreferences.getPreferences()?.getFloat(KEY_WEIGHT_GOAL, 0.0F) ?: 0.0F,
          HealthPreferences.getUpdateTime(KEY_WEIGHT_GOAL))
    set(value) {
      val commit = HealthPreferences.commitAllPropertiesByDefault
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_WEIGHT_GOAL, stored)
        is String -> HealthPreferences.putString(KEY_WEIGHT_GOAL, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_WEIGHT_GOAL, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_WEIGHT_GOAL, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_WEIGHT_GOAL, stored, commit)
        else -> {
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_WEIGHT_GOAL, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      HealthPreferences.setUpdateTime(commit, KEY_WEIGHT_GOAL, value.updateTime)
      field = value
    }

  /**
   * Height is the last value entered under KEY_LAST_INPUT_HEIGHT, read as a float that defaults to
   * 0.0F.
   */
  var heightInfo: SpInfo<Float> = SpInfo(
          HealthPreferences.getPreferences()?.getFloat(KEY_LAST_INPUT_HEIGHT, 0.0F) ?: 0.0F,
          HealthPreferences.getUpdateTime(KEY_LAST_INPUT_HEIGHT))
    set(value) {
      val commit = HealthPreferences.commitAllPropertiesByDefault
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_LAST_INPUT_HEIGHT, stored)
        is String -> HealthPreferences.putString(KEY_LAST_INPUT_HEIGHT, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_LAST_INPUT_HEIGHT, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_LAST_INPUT_HEIGHT, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_LAST_INPUT_HEIGHT, stored, commit)
        else -> {
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_LAST_INPUT_HEIGHT, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      HealthPreferences.setUpdateTime(commit, KEY_LAST_INPUT_HEIGHT, value.updateTime)
      field = value
    }

  /**
   * The unit is an Int code that defaults to 0 when unset. This code gives no meaning to the
   * individual codes.
   */
  var weightUnit: SpInfo<Int> = SpInfo(HealthPreferences.getInt(KEY_WEIGHT_UNIT, 0),
          HealthPreferences.getUpdateTime(KEY_WEIGHT_UNIT))
    set(value) {
      val commit = HealthPreferences.commitAllPropertiesByDefault
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_WEIGHT_UNIT, stored)
        is String -> HealthPreferences.putString(KEY_WEIGHT_UNIT, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_WEIGHT_UNIT, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_WEIGHT_UNIT, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_WEIGHT_UNIT, stored, commit)
        else -> {
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_WEIGHT_UNIT, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      HealthPreferences.setUpdateTime(commit, KEY_WEIGHT_UNIT, value.updateTime)
      field = value
    }

  /**
   * Same Int read and typed write as weightUnit, kept under its own key.
   */
  var heightUnit: SpInfo<Int> = SpInfo(HealthPreferences.getInt(KEY_HEIGHT_UNIT, 0),
          HealthPreferences.getUpdateTime(KEY_HEIGHT_UNIT))
    set(value) {
      val commit = HealthPreferences.commitAllPropertiesByDefault
      when (val stored: Any? = value.value) {
        is Long -> HealthPreferences.putLong(commit, KEY_HEIGHT_UNIT, stored)
        is String -> HealthPreferences.putString(KEY_HEIGHT_UNIT, stored, commit)
        is Int -> HealthPreferences.putInt(KEY_HEIGHT_UNIT, stored, commit)
        is Boolean -> HealthPreferences.putBoolean(KEY_HEIGHT_UNIT, stored, commit)
        is Float -> HealthPreferences.putFloat(KEY_HEIGHT_UNIT, stored, commit)
        else -> {
          val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
          HealthPreferences.putString(KEY_HEIGHT_UNIT, gson.toJson(stored),
                  HealthPreferences.commitAllPropertiesByDefault)
        }
      }
      HealthPreferences.setUpdateTime(commit, KEY_HEIGHT_UNIT, value.updateTime)
      field = value
    }

  /**
   * This property starts from WeightRecords.weightList and carries no SpInfo timestamp; the whole
   * list is the unit of writing.
   */
  var weightInfos: List<UserWeightInfo> = WeightRecords.weightList
    set(value) {
      // Locking on WeightRecords keeps concurrent writers from interleaving the sort, the summary
      // fields and the JSON write.
      synchronized(WeightRecords) {
        // The list is sorted in place, so the caller's list is reordered and must support mutation
        // at runtime.
        Collections.sort(value, WeightRecords.WeightDateComparator())
        // An empty list writes nothing, so the stored weights and last input weight keep their old
        // values, yet the field still becomes empty.
        if (!value.isEmpty()) {
          // After sorting, the last element in comparator order supplies the summary weight and
          // modify time.
          val latest = value.last()
          HealthPreferences.lastInputWeight = latest.weight.toFloat()
          HealthPreferences.weightLastModifiedTime = System.currentTimeMillis()
          HealthPreferences.weightLastModifiedTime = latest.modifyTime
          val dataArray = JSONArray()
          // Each entry becomes one object with date, weight and modifyTime keys, in sorted order;
          // two records produce a two-element array.
          for ((weight, date, modifyTime) in value) {
            dataArray.put(JSONObject().put("date", date).put("weight", weight)
                    .put("modifyTime", modifyTime))
          }
          // The whole array replaces the stored weights string, so entries absent from this list
          // disappear from storage.
          HealthPreferences.weights = dataArray.toString()
          // drop the cached list so it is rebuilt from the stored JSON
          WeightRecords.weightRecords?.clear()
        }
      }
      // The field is assigned outside the lock, after the stored data has been updated.
      field = value
    }

  /**
   * Loaded through getDailyCardConfigSpInfo, so the config may be null.
   */
  var dailyConfigInfo: SpInfo<DailyCardConfig?> = getDailyCardConfigSpInfo()
    set(value) {
      val config = value.value
      // A null config stores a null string instead of JSON text.
      val json = if (config != null) config.toJsonString() else null
      val prefs = DailySp
      prefs.putString(KEY_DAILY_CARD_CONFIG, json)
      // The timestamp is written with commit set to false, unlike the Health-backed properties,
      // which take their mode from commitAllPropertiesByDefault.
      prefs.setUpdateTime(false, KEY_DAILY_CARD_CONFIG, value.updateTime)
      field = value
    }

  /**
   * When the key is missing, the empty default string is what gets converted to a DailyCardConfig.
   */
  private fun getDailyCardConfigSpInfo(): SpInfo<DailyCardConfig?> {
    val prefs = DailySp
    val config = prefs.getString(KEY_DAILY_CARD_CONFIG, "").toDailyCardConfig()
    return SpInfo(config, prefs.getUpdateTime(KEY_DAILY_CARD_CONFIG))
  }

  /**
   * The key is looked up from a string resource through the store's context; with no context the
   * value falls back to false.
   */
  var hasUnlockWeightInfo: SpInfo<Boolean> = run {
    val key = DailySp.getContext()?.getString(2131951985)
    SpInfo(if (key == null) false else DailySp.getBoolean(key, false), DailySp.getUpdateTime(key))
  }
    set(value) {
      val prefs = DailySp
      // Without a context or a resolvable key nothing is written, but the field below is still
      // assigned, so memory and storage can differ.
      val context = prefs.getContext()
      if (context != null) {
        val key = context.getString(2131951985)
        if (key != null) {
          // A Boolean value takes the putBoolean branch, and every write here uses commit false.
          when (val stored: Any? = value.value) {
            is Long -> prefs.putLong(false, key, stored)
            is String -> prefs.putString(key, stored, false)
            is Int -> prefs.putInt(key, stored, false)
            is Boolean -> prefs.putBoolean(key, stored, false)
            is Float -> prefs.putFloat(key, stored, false)
            else -> {
              val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
              prefs.putString(key, gson.toJson(stored), false)
            }
          }
          // The timestamp is kept under the same resource-derived key as the value.
          prefs.setUpdateTime(false, key, value.updateTime)
        }
      }
      field = value
    }

  /**
   * Unlike the other flags here, this one defaults to true when the key is absent or cannot be
   * resolved.
   */
  var hasSetReminderInfo: SpInfo<Boolean> = run {
    val key = WorkoutSp.getContext()?.getString(2131951984)
    SpInfo(if (key != null) WorkoutSp.getBoolean(key, true) else true, WorkoutSp.getUpdateTime(key))
  }
    set(value) {
      val prefs = WorkoutSp
      val context = prefs.getContext()
      if (context != null) {
        val key = context.getString(2131951984)
        if (key != null) {
          when (val stored: Any? = value.value) {
            is Long -> prefs.putLong(false, key, stored)
            is String -> prefs.putString(key, stored, false)
            is Int -> prefs.putInt(key, stored, false)
            is Boolean -> prefs.putBoolean(key, stored, false)
            is Float -> prefs.putFloat(key, stored, false)
            else -> {
              val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
              prefs.putString(key, gson.toJson(stored), false)
            }
          }
          prefs.setUpdateTime(false, key, value.updateTime)
        }
      }
      field = value
    }

  /**
   * The last exercise time is a Long from WorkoutSp and defaults to 0 when unset.
   */
  var lastExerciseTimeInfo: SpInfo<Long> = run {
    val key = WorkoutSp.getContext()?.getString(2131951987)
    SpInfo(if (key != null) WorkoutSp.getLong(key, 0L) else 0L, WorkoutSp.getUpdateTime(key))
  }
    set(value) {
      val prefs = WorkoutSp
      val context = prefs.getContext()
      if (context != null) {
        // The resource key is resolved again on every write rather than cached from the
        // initializer.
        val key = context.getString(2131951987)
        if (key != null) {
          when (val stored: Any? = value.value) {
            is Long -> prefs.putLong(false, key, stored)
            is String -> prefs.putString(key, stored, false)
            is Int -> prefs.putInt(key, stored, false)
            is Boolean -> prefs.putBoolean(key, stored, false)
            is Float -> prefs.putFloat(key, stored, false)
            else -> {
              val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
              prefs.putString(key, gson.toJson(stored), false)
            }
          }
          prefs.setUpdateTime(false, key, value.updateTime)
        }
      }
      field = value
    }

  /**
   * Loaded through getWorkoutSpInfo, so the workout may be null.
   */
  var lastWorkoutInfo: SpInfo<Workout?> = getWorkoutSpInfo()
    set(value) {
      val workout = value.value
      val prefs = WorkoutSp
      // A null workout stores a null string; otherwise its JSON text is stored.
      prefs.putString(KEY_LAST_WORKOUT, if (workout != null) workout.toJsonString() else null)
      prefs.setUpdateTime(false, KEY_LAST_WORKOUT, value.updateTime)
      field = value
    }

  /**
   * Converts whatever string is stored under KEY_LAST_WORKOUT, or empty text if none, and pairs it
   * with that key's update time.
   */
  private fun getWorkoutSpInfo(): SpInfo<Workout?> {
    val prefs = WorkoutSp
    val workout = prefs.getString(KEY_LAST_WORKOUT, "").toWorkout()
    return SpInfo(workout, prefs.getUpdateTime(KEY_LAST_WORKOUT))
  }

  /**
   * The added rest time is an Int from WorkoutSp and reads as 0 without a context or key.
   */
  var addRestTimeInfo: SpInfo<Int> = run {
    val key = WorkoutSp.getContext()?.getString(2131951981)
    SpInfo(if (key != null) WorkoutSp.getInt(key, 0) else 0, WorkoutSp.getUpdateTime(key))
  }
    set(value) {
      val prefs = WorkoutSp
      val context = prefs.getContext()
      if (context != null) {
        val key = context.getString(2131951981)
        if (key != null) {
          when (val stored: Any? = value.value) {
            is Long -> prefs.putLong(false, key, stored)
            is String -> prefs.putString(key, stored, false)
            is Int -> prefs.putInt(key, stored, false)
            is Boolean -> prefs.putBoolean(key, stored, false)
            is Float -> prefs.putFloat(key, stored, false)
            else -> {
              val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
              prefs.putString(key, gson.toJson(stored), false)
            }
          }
          prefs.setUpdateTime(false, key, value.updateTime)
        }
      }
      field = value
    }

  /**
   * Reads the raw reminders string from the private "reminder_sp" file, defaulting to empty text,
   * with its own "reminders_update_time" timestamp.
   */
  var remindersInfo: SpInfo<String> = SpInfo(
          ActionConfig.getContext().getSharedPreferences("reminder_sp", 0).getString("reminders", ""),
          ActionConfig.getContext().getSharedPreferences("reminder_sp", 0).getLong("reminders_update_time", 0L))
    set(value) {
      val context = ActionConfig.getContext()
      val reminders = value.value
      // commit() writes synchronously, so the new string is on disk before the cache is cleared
      // and the helper runs.
      context.getSharedPreferences("reminder_sp", 0).edit().putString("reminders", reminders).commit()
      // The cache is cleared after the write, so it is not left holding the reminders from before
      // this assignment.
      ActionConfig.reminderCache = null
      // The new update time goes to ReminderHelper.updateReminders instead of being written to
      // "reminders_update_time" here.
      ReminderHelper.updateReminders(ActionConfig.getContext(), value.updateTime)
      field = value
    }

  /**
   * The water-module flag lives in DrinkPrefs under a resource-derived key and defaults to false.
   */
  var waterModuleEnableInfo: SpInfo<Boolean> = run {
    val key = DrinkPrefs.getContext()?.getString(2131952077)
    SpInfo(if (key == null) false else DrinkPrefs.getBoolean(key, false), DrinkPrefs.getUpdateTime(key))
  }
    set(value) {
      val prefs = DrinkPrefs
      val context = prefs.getContext()
      if (context != null) {
        val key = context.getString(2131952077)
        if (key != null) {
          // Same typed dispatch and no-context skip as the other resource-keyed properties,
          // writing with commit false.
          when (val stored: Any? = value.value) {
            is Long -> prefs.putLong(false, key, stored)
            is String -> prefs.putString(key, stored, false)
            is Int -> prefs.putInt(key, stored, false)
            is Boolean -> prefs.putBoolean(key, stored, false)
            is Float -> prefs.putFloat(key, stored, false)
            else -> {
              val gson = GsonHolder.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
              prefs.putString(key, gson.toJson(stored), false)
            }
          }
          prefs.setUpdateTime(false, key, value.updateTime)
        }
      }
      field = value
    }

  /**
   * These strings are persisted preference keys, so renaming one makes previously stored values
   * unreadable under the new name.
   */
  companion object {
    private const val KEY_DAILY_CARD_CONFIG = "daily_card_config"
    private const val KEY_HEIGHT_UNIT = "height_unit"
    private const val KEY_LAST_INPUT_HEIGHT = "last_input_height"
    private const val KEY_LAST_WORKOUT = "last_workout"
    private const val KEY_USER_AGE = "user_age"
    private const val KEY_USER_BIRTHDAY = "user_birthday"
    private const val KEY_USER_GENDER = "user_gender"
    private const val KEY_WEIGHT_GOAL = "weight_goal"
    private const val KEY_WEIGHT_START = "weight_start"
    private const val KEY_WEIGHT_UNIT = "weight_unit"
  }
}
