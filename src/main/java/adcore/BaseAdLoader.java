package adcore;

/**
 * The base of the loaders whose ad is a view (banner, native banner).
 */
public abstract class BaseAdLoader extends AdHelper {
}
