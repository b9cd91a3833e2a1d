package styling;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Span helpers for text views; only what TextStyleTask calls. */
public final class SpanUtils {
    private SpanUtils() {
    }

    /** Sets a Typeface style (1 is bold) on the start..end characters of the view's text. */
    public static void applyStyle(TextView view, int start, int end, int style) {
        // Copies the current text with its spans, so styles set earlier stay.
        SpannableString text = new SpannableString(view.getText());
        // start and end must lie within the text, with end exclusive; otherwise setSpan throws.
        text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }
}
