package layout;

/**
 * Marks the app's hand-written view holders (app/binding/*): each keeps a layout's views in fields.
 */
public interface LayoutBinding {
}
