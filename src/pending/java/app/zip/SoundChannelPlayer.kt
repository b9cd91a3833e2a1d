/*
 * Plays sounds one after another on a single-stream SoundPool. sendToPlay lazily starts one
 * consumer coroutine on the main dispatcher and hands each sound to it through playQueue. The
 * consumer loads the file, waits for the load callback, plays it for its measured duration plus
 * offset, then pushes it onto stopQueue and notifies its listener. stop halts the current stream,
 * cancels the consumer and its scope, and drains stopQueue on a separate scope to unload samples.
 * The next sendToPlay after stop rebuilds the scope and the consumer.
 */
package app.zip

import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.SoundPool
import log.LogUtils as Logger
import app.storage.PrefsHelper
import app.tts.NotificationScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import strings.StringDecoder

object SoundChannelPlayer {


    /**
     * Null until the first sendToPlay and again after stop; cancelling it also drops any sends
     * still waiting.
     */
    private var scope: CoroutineScope? = null
    /**
     * Kept apart from scope so the unloading drain started in stop survives the cancellation of
     * scope.
     */
    private var cleanupScope: CoroutineScope? = null
    private var consumerJob: Job? = null

    @Volatile
    private var soundPool: SoundPool? = createPool()

    /**
     * Rendezvous channel: a send suspends until the consumer is ready to receive, which is why
     * sendToPlay sends from a launched coroutine.
     */
    @Volatile
    private var playQueue: Channel<Sound>? = Channel()

    @Volatile
    private var stopQueue: Channel<Sound>? = Channel(100)

    @Volatile
    private var currentStreamId = -1

    fun createPool(): SoundPool {
        return SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .build()
    }

    fun ensureInitialized() {
        if (soundPool == null) {
            soundPool = createPool()
        }

        if (playQueue == null) {
            playQueue = Channel()
        }

        if (stopQueue == null) {
            stopQueue = Channel()
        }
    }

    fun sendToPlay(sound: Sound) {
        val language = AudioLocale.prefix

        if (scope == null) {
            scope = CoroutineScope(Dispatchers.Main)
        }

        if (cleanupScope == null) {
            cleanupScope = CoroutineScope(Dispatchers.Main)
        }

        // Only one consumer runs per scope; this check keeps repeated calls from starting a second
        // loop.
        if (consumerJob == null) {
            consumerJob = scope?.launch {
            while (playQueue != null) {
                val toPlay = playQueue!!.receive()

                val loadedSound = suspendCancellableCoroutine<Sound> { continuation ->
                    soundPool?.setOnLoadCompleteListener(LoadCompleteListener(toPlay, continuation))
                    val soundId = soundPool?.load(toPlay.file.path, 1)
                    Logger.logStuff(
                        StringDecoder.decode("", "") + toPlay +
                                StringDecoder.decode("", "") + soundId
                    )
                }

                // A non-positive id marks a failed load, so the sound is skipped without playing
                // or notifying its listener.
                if (loadedSound.soundId > 0) {
                    var durationMillis = 0L

                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(loadedSound.file.absolutePath)

                        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // Example: a 3000 ms file with offset 500 waits 3500 ms; if the duration
                        // key is absent it waits only the offset, and if the retriever throws
                        // first it stays 0.
                        durationMillis = (duration?.toLong() ?: 0)  + loadedSound.offset
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        retriever.release()
                    }

                    loadedSound.duration = durationMillis.toInt()
                    val volume: Float = NotificationScheduler.TTS_VOLUME
                    val rate: Float = PrefsHelper.playbackSpeed

                    currentStreamId = soundPool?.play(
                        loadedSound.soundId,
                        volume,
                        volume,
                        1,
                        0,
                        rate
                    ) ?: 0

                    Logger.logStuff(
                        StringDecoder.decode("", "") + loadedSound.soundId +
                                StringDecoder.decode("", "") + durationMillis +
                                StringDecoder.decode("", "") + loadedSound.name
                    )

                    delay(durationMillis)
                    currentStreamId = -1
                    // Sent from a child coroutine so a full stopQueue cannot hold up the listener
                    // call and the next sound.
                    launch { stopQueue?.send(loadedSound) }
                    (loadedSound.listener)?.onMessage(loadedSound.name)  // 通知文件播放完毕

                    Logger.logStuff(
                        StringDecoder.decode("", "") + loadedSound.soundId +
                                StringDecoder.decode("", "") + loadedSound.name
                    )
                }
            }
        }
        }

        // Launched so the caller returns at once even though the send on playQueue waits for the
        // consumer.
        scope?.launch {
            Logger.logStuff(sound.toString() + StringDecoder.decode("", ""))
            playQueue?.send(sound)
        }
    }


    fun stop() {
        Logger.logStuff(
            StringDecoder.decode("", "") +
                    currentStreamId + StringDecoder.decode("", "") +
                    stopQueue?.isClosedForSend
        )
        if (currentStreamId > -1) {
            soundPool?.stop(currentStreamId)
            currentStreamId = -1
        }

        // Cancelling interrupts the consumer's load wait or delay; clearing the job lets the next
        // sendToPlay start a fresh loop.
        consumerJob?.cancel()
        consumerJob = null

        scope?.cancel()
        scope = null

        // receive suspends while the queue is empty, so this loop keeps waiting and unloading
        // later sounds until the channel is closed for sending.
        if (stopQueue?.isClosedForSend == false) {
            cleanupScope?.launch {
                try {
                    while (stopQueue != null && !stopQueue!!.isClosedForSend) {
                        val stopSound = stopQueue?.receive() ?: break
                        if (stopSound.soundId > 0) {
                            val result = soundPool?.unload(stopSound.soundId)
                            Logger.logStuff(
                                StringDecoder.decode("", "") + stopSound.soundId +
                                        StringDecoder.decode("", "") + stopSound.name +
                                        StringDecoder.decode("", "") + result
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
