/*
 * Turns a SoundPool load callback into the result of a suspended coroutine, storing the sample id
 * on the sound and resuming the waiting caller with it.
 */
package app.zip

import android.media.SoundPool
import log.LogUtils as Logger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import strings.StringDecoder

class LoadCompleteListener(
    val sound: Sound,
    val continuation: CancellableContinuation<Sound>
) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        if(status == 0) {
            sound.soundId = sampleId
        } else {
            // A failed load leaves -1, which the player's positive-id check then skips.
            sound.soundId = -1
        }
        if (continuation.isActive) {
            Logger.logStuff(sound.toString() + StringDecoder.decode("", ""))
            continuation.resume(sound)
        }
    }
}
