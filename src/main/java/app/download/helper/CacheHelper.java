package app.download.helper;

/** The cache of downloaded voice (TTS) resources that TtsResourceConfig may hold; none is set yet. */
public class CacheHelper {
}
