package app.zip;

/** One language's downloaded voice clips, cached by language tag in AudioLocale. */
public class SoundGroup {
}
