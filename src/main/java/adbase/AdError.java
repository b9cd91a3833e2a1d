package adbase;

/**
 * Why an ad request failed.
 */
public final class AdError {

    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints only the message, which may itself be null.
        return message;
    }
}
