package errors;

/** The server answered that a resource is not there. */
public class ResourceUnavailableException extends Exception {
    /**
     * The no-argument form leaves getMessage() null.
     */
    public ResourceUnavailableException() {
    }

    public ResourceUnavailableException(String message) {
        super(message);
    }
}
