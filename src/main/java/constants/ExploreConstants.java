package constants;

/**
 * Constants of the explore pages. Only DEFAULT_TEXT is used (the default text of
 * config.SearchConfig); the first commit does not hold its value, so it is empty.
 */
public final class ExploreConstants {
    public static final String DEFAULT_TEXT = "";

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private ExploreConstants() {
    }
}
