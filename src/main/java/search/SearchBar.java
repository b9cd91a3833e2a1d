package search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search field. Its clear button (app.util.DailyClickListener case 3) empties the text and then
 * calls onTextCleared.
 */
public class SearchBar extends LinearLayout {
    public EditText editText;

    public SearchBar(Context context) {
        // Code-built bars go through the attribute constructor, so the field is always created.
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Width 0 with weight 1 lets the field fill the row's remaining width.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The field is empty again: it keeps the focus so the next query can be typed at once. */
    public void onTextCleared() {
        editText.requestFocus();
    }
}
