/*
 * Stores the user's body profile in the "health_sp" preference store: unit codes, gender, age,
 * birthday, last entered height and weight with their times, start and goal weights, and the
 * weight history as a JSON string. Several Kotlin properties delegate to the same preference, so
 * writing one is seen through the others. getHeightText and getWeightText read the stored unit
 * code and last value to build display text. switchUnits keeps the height and weight unit codes
 * paired. saveWeightForDate hands a dated weight to WeightRecords, which writes back into these
 * preferences.
 */
package app.weight

import java.math.BigDecimal
import java.util.Calendar
import config.ActionConfig
import app.prefs.BasePreferences

object HealthPreferences : BasePreferences() {
    /**
     * 0 is the default weight unit (kg); switchUnits pairs it with height unit 0 (cm).
     */
    val weightUnitPref = intPref(0, "weight_unit")

    /**
     * 0 is the default height unit (cm); getHeightText treats 3 as the inches-based display.
     */
    val heightUnitPref = intPref(0, "height_unit")

    var weightUnitValue by weightUnitPref
    var heightUnitValue by heightUnitPref

    private const val PREFERENCE_NAME = "health_sp"

    val userGenderPref = intPref(1, "user_gender")
    val userAgePref = intPref(0, "user_age")
    val userBirthdayPref = longPref(0L, "user_birthday")

    val lastInputHeightPref = floatPref(0f, "last_input_height")
    val lastInputWeightPref = floatPref(0f, "last_input_weight")
    private val lastInputHeightTimePref = longPref(0L, "last_input_height__udt")
    private val weightLastModifiedTimePref = longPref(0, "weight_last_modified_time")


    val weightStartPref = floatPref(0f, "weight_start")
    val weightGoalPref = floatPref(0f, "weight_goal")

    val weightsPref = stringPref("[]", "data_weight")

    var lastInputHeightValue by lastInputHeightPref
    var lastInputWeightValue by lastInputWeightPref
    val lastInputHeightTime by lastInputHeightTimePref
    /**
     * This is the same preference as weightLastModifiedTime below; WeightRecords.saveWeightRecord
     * compares against it before it replaces the last input weight.
     */
    var lastInputWeightTime by weightLastModifiedTimePref
    /**
     * Renaming the getter avoids a JVM signature clash with the getLastInputWeight() function
     * below; it reads the same preference as lastInputWeightValue.
     */
    @get:JvmName("readLastInputWeight")
    var lastInputWeight by lastInputWeightPref
    var weightLastModifiedTime by weightLastModifiedTimePref

    var weightStart by weightStartPref
    var weightGoal by weightGoalPref
    var weights by weightsPref

    var gender by userGenderPref
    var age by userAgePref
    var birthday by userBirthdayPref
    /**
     * This is an alias of birthday; both delegate to userBirthdayPref.
     */
    var userBirthday by userBirthdayPref
    @JvmStatic
    fun getLastInputHeight(): Float {
        return lastInputHeightValue
    }
    @JvmStatic
    val heightUnit: Int
        get() = heightUnitValue

    @JvmStatic
    fun getWeightUnit(): Int {
        return weightUnitValue
    }
    @JvmStatic
    fun getLastInputWeight(): Float {
        return lastInputWeightValue
    }
    /**
     * 获取最后输入的身高字符串
     * 包含单位
     */
    fun getHeightText(): String {
        val heightUnit: Int = this.heightUnit
        val inputHeight: Float = getLastInputHeight()
        var height: Double = inputHeight.toDouble()
        // 字符串
        var heightTxt = ""
        // Unit 0 shows centimetres with one decimal, so 170.25 becomes "170.3 cm". Unit 3 converts
        // to inches, so 177.8 / 2.54 = 70.0. Any other unit feeds 0.0 into the feet-and-inches
        // path.
        if (heightUnit == 0) {
            heightTxt = "cm"
        } else {
            heightTxt = "ft · in"
            // 英制时厘米换算为英寸，其他单位为 0
            height = if (heightUnit == 3) height / 2.54 else 0.0
        }
        return if (heightUnit == 0) {
            BigDecimal(height).setScale(1, BigDecimal.ROUND_HALF_UP)
                .toString() + " " + heightTxt
        } else {
            // The pair's first value is printed as feet and its second is rounded half-up to whole
            // inches; both are forced non-null.
            val feetAndInches = ActionConfig.splitFeetInches(height)
            val feet: Int = feetAndInches.first!!
            val inch: Int = BigDecimal(feetAndInches.second!!).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            ).toInt()
            feet.toString() + "'" + inch + "\""
        }
    }

    /**
     * 获取最后输入的体重字符串
     * 包含单位
     */
    public fun getWeightText(): String? {
        val weightUnit: Int = getWeightUnit()
        // The stored value passes through ActionConfig.convertWeight for the selected unit before
        // it is rounded half-up to one decimal.
        val weight: Double = ActionConfig.convertWeight(weightUnit, getLastInputWeight().toDouble())
        val weightTxt: String =
            BigDecimal(weight).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
        return weightTxt + " " + ActionConfig.getWeightUnitLabel(weightUnit)
    }

    fun switchUnits(isMetricSelected: Boolean) {
        val weightUnit: Int = getWeightUnit()
        val heightUnit = heightUnit

        // true 时身高单位跟随体重单位，否则体重单位跟随身高单位
        if (isMetricSelected) {
            // Both conditions test the values read before any change, so at most one fires per
            // branch. For example, weight 1 with height 0 becomes height 3 here, while with false
            // it becomes weight 0. When the leading unit (weight here, height below) is neither
            // checked code, the pair is left unchanged.
            if (weightUnit == 1 && heightUnit != 3) {
                setHeightUnit(3)
                setWeightUnit(1)
            }
            if (weightUnit == 0 && heightUnit != 0) {
                setHeightUnit(0)
                setWeightUnit(0)
            }
        } else {
            if (heightUnit == 0 && weightUnit != 0) {
                setHeightUnit(0)
                setWeightUnit(0)
            }
            if (heightUnit == 3 && weightUnit != 1) {
                setHeightUnit(3)
                setWeightUnit(1)
            }
        }
    }

    fun setHeightUnit(value: Int) {
        heightUnitValue = value
    }

    fun setLastInputHeight(value: Float) {
        lastInputHeightValue = value
    }

    fun saveWeightForDate(weight: Double, selectedTimeStamp: Long) {
        //获取去当天0点的时间戳
        val nowTimeMills = selectedTimeStamp
        // The stamp is truncated to midnight of its day in the device's default time zone. The
        // midnight value keys the daily record, and the original stamp becomes its modifyTime.
        val todayZeroCal = Calendar.getInstance()
        todayZeroCal.timeInMillis = nowTimeMills
        todayZeroCal[Calendar.HOUR_OF_DAY] = 0
        todayZeroCal[Calendar.MINUTE] = 0
        todayZeroCal[Calendar.SECOND] = 0
        todayZeroCal[Calendar.MILLISECOND] = 0


        WeightRecords.saveWeightRecord(
            weight,
            todayZeroCal.timeInMillis,
            nowTimeMills
        )
    }

    fun setWeightUnit(value: Int) {
        weightUnitValue = value
    }

    override fun getPreferenceName(): String {
        return PREFERENCE_NAME
    }

    override fun isEnabled(): Boolean {
        return true
    }

}
