/*
 * Turns a step count and elapsed seconds into distance in km, speed in km/h and a calorie figure,
 * using step length in cm and weight in kg read from preferences. The constructor fills static
 * fields, and getInstance rebuilds whenever any of them still holds its unset value. computeStats
 * is static and reads those fields, so getInstance must run before it gives non-zero results.
 */
package app.pedometer;

import android.content.Context;

public final class StepCalculator {
    public static StepCalculator instance = null;
    /**
     * Zero, and -1 for gender, act as "not loaded" markers checked by getInstance.
     */
    public static float stepLength = 0.0f;
    public static float stepDuration = 0.0f;
    public static int gender = -1;
    public static float weight = 0.0f;

    public static final class CalcResult {
        public float speed;
        public float distance;
        public double calories;
    }

    public StepCalculator(Context context) {
        float duration = PrefUtils.getPrefs(context).getFloat("key_step_duration", 1.0f);
        float stepLength = PrefUtils.getStepLength(context);
        float weight = PrefUtils.getWeight(context);
        int unit = PrefUtils.getUnit(context);
        int unit2 = PrefUtils.getUnit(context);
        boolean imperial = unit != 0;
        if (imperial) {
            // Imperial step length in inches becomes cm, e.g. 30 / 0.3937 = 76.2.
            stepLength = stepLength / 0.3937f;
        }
        float convertedLength = stepLength;
        if (unit2 != 0) {
            // Pounds become kg, e.g. 154 / 2.2046 is about 69.9.
            weight = weight / 2.2046f;
        }
        StepCalculator.stepLength = convertedLength;
        StepCalculator.stepDuration = duration;
        this.weight = weight;
        // Any non-zero stored gender becomes 1.
        this.gender = PrefUtils.getPrefs(context).getInt("key_gender", 0) != 0 ? 1 : 0;
    }

    public static StepCalculator getInstance(Context context) {
        if (instance == null || stepLength == 0.0f || stepDuration == 0.0f || weight == 0.0f || gender < 0) {
            instance = new StepCalculator(context);
        }
        return instance;
    }

    public static CalcResult computeStats(int steps, int seconds) {
        CalcResult result = new CalcResult();
        if (steps > 0) {
            // Step length is in cm, so dividing by 100000 gives km: 1000 steps of 70 cm is 0.7 km.
            float current_distance = (stepLength * steps) / 100000.0f;
            float hours = seconds / 3600.0f;
            // E.g. 0.7 km in 600 s (1/6 h) gives 4.2 km/h; zero seconds gives speed 0 rather than
            // a division by zero.
            float speed = seconds > 0 ? current_distance / hours : 0.0f;
            double calories = 0.871d * speed;
            double d = speed;
            // A cubic in speed gives a per-kg-per-hour rate, which is scaled by weight and hours.
            double calory = (calories + (Math.pow(d, 3.0d) * 0.0215d - 0.1765d * Math.pow(d, 2.0d)) + 1.4577d) * weight * hours;
            result.speed = speed;
            result.distance = current_distance;
            // Non-finite results are stored as 0. A step count of zero or less leaves every field
            // at 0.
            if (Double.isInfinite(calory) || Double.isNaN(calory)) {
                result.calories = 0.0;
            } else {
                result.calories = calory;
            }
        }
        return result;
    }
}
