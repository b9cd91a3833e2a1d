package tts

import com.chibatching.kotpref.KotprefModel

/**
 * The sound effects' settings of the sound screen (SoundSettingActivity): their volume as a
 * fraction from 0 to 1, and whether they are muted. Muting keeps the stored volume.
 */
object SoundSettings : KotprefModel() {
    /**
     * Kotpref keeps these in shared preferences. A fresh install reads full volume and unmuted.
     */
    var volume by floatPref(1f)
    var muted by booleanPref(false)
}
