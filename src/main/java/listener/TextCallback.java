package listener;

/** Told the text a spoken prompt carried once it has been said. */
public interface TextCallback {
    /**
     * Receives the same text that was spoken.
     */
    void onResult(String text);
}
