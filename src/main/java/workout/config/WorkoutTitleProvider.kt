/*
 * Builds a three-part dotted text from the unit and difficulty settings plus
 * WorkoutSp.getSuffix(), reading all three again on every invoke.
 */
package workout.config

import com.zaldadex.workout.framework.data.WorkoutSp
import strings.StringDecoder

class WorkoutTitleProvider : () -> String {
    override fun invoke(): String {
        // Only the value 1 selects the first text; 0 and every other value share the second.
        val unitText = if (WorkoutPrefs.unitPreference == 1) {
            StringDecoder.decode("Qg==", "qTZRQIvf")
        } else {
            StringDecoder.decode("QQ==", "nNdq9QhU")
        }
        // Levels 1 and 2 each have their own text; 0 and any out-of-range level fall through to
        // else.
        val levelText = when (WorkoutPrefs.difficultyLevel) {
            1 -> StringDecoder.decode("Qg==", "w5kyEEJf")
            2 -> StringDecoder.decode("Qw==", "OHXuXJFw")
            else -> StringDecoder.decode("QQ==", "mDbdd3pD")
        }
        return "$unitText.$levelText.${WorkoutSp.getSuffix()}"
    }

    companion object {
        val instance = WorkoutTitleProvider()
    }
}
