/*
 * Callback for row clicks and switch toggles; the row views pass each row's model id as the
 * position.
 */
package app.ui.rows;

public interface RowItemListener {
    void onItemClick(int pos);
    void onToggle(int pos, boolean isChecked);
}
