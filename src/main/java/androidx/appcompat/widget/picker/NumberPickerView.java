/*
 * Draws a vertical wheel of values around its centre row and turns vertical drags into value
 * changes. Two fields together say where the wheel sits: value is the row at the centre, and
 * offset is the pixel shift of every row from its rest place. onTouchEvent moves offset and steps
 * value each time offset passes half a row. settle then animates the leftover offset back to zero,
 * and onDraw reads both fields on every frame. The listener is called on ACTION_UP or
 * ACTION_CANCEL when the value differs from the one at ACTION_DOWN, and from smoothScrollToValue
 * when needRespond is set.
 */
package androidx.appcompat.widget.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ixbelia.absworkout.abexercises.abs.R;

/**
 * A vertical wheel of values from minValue to maxValue. The middle row is the chosen value; a
 * drag moves it one row at a time and the listener hears of each settled change. When displayed
 * values are given, row i shows displayedValues[i - minValue]; a formatter changes only the text
 * drawn, never getContentByCurrValue.
 */
public class NumberPickerView extends View {

    /** Told when the chosen value changes. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /** Turns a displayed value into the text drawn for it. */
    public interface Formatter {
        String format(String value);
    }

    /**
     * The measured height holds three rows. onDraw draws SHOWN_COUNT / 2 + 1 = 2 rows on each side
     * of the centre, so rows sliding in during a drag are already drawn.
     */
    private static final int SHOWN_COUNT = 3;

    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private Formatter formatter;
    private OnValueChangeListener listener;
    private Typeface contentNormalTextTypeface = Typeface.DEFAULT;
    private Typeface contentSelectedTextTypeface = Typeface.DEFAULT_BOLD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float normalTextSize;
    private final float selectedTextSize;
    private final float itemHeight;
    /**
     * Positive while the rows are pushed down, which brings smaller values toward the centre.
     * During a drag it is kept within half a row either way.
     */
    private float offset;
    private float lastY;
    /**
     * Compared with value when the finger lifts, so one drag makes at most one listener call,
     * whatever rows it passed through.
     */
    private int valueAtDown;
    private ValueAnimator animator;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text sizes use scaledDensity, so they follow the user's font scale. The row height uses
        // plain density, so it does not: at scaledDensity 3, normal text is 42 px.
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalTextSize = 14 * density;
        selectedTextSize = 16 * density;
        itemHeight = 48 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
            CharSequence[] values = a.getTextArray(R.styleable.NumberPickerView_npv_DisplayedValues);
            a.recycle();
            if (values != null) {
                String[] strings = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    strings[i] = values[i].toString();
                }
                // Values from XML also reset the range to 0 through their count minus one.
                refreshByNewDisplayedValues(strings);
            }
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            // When the new max is below minValue, value goes to minValue, not to the max. For
            // example, min 5, value 8 and a new max of 3 give value 5.
            value = Math.max(minValue, maxValue);
        }
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Clamps into the range and drops any drag offset. The listener is not told.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        offset = 0;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    /** Shows new values: the range becomes 0 to their count - 1 and the value is kept in it. */
    public void refreshByNewDisplayedValues(String[] newValues) {
        displayedValues = newValues;
        minValue = 0;
        // A null or empty array leaves the range 0 to 0.
        maxValue = newValues == null ? 0 : Math.max(0, newValues.length - 1);
        // Re-clamps the old value into the new range.
        setValue(value);
        // The measured width depends on the widest text, so new texts need a new layout pass.
        requestLayout();
    }

    /** Rolls the wheel from one value to another; the listener hears of it when needRespond. */
    public void smoothScrollToValue(int fromValue, int toValue, boolean needRespond) {
        int from = Math.max(minValue, Math.min(maxValue, fromValue));
        int to = Math.max(minValue, Math.min(maxValue, toValue));
        // value jumps straight to the target, and the start offset puts the old row back at the
        // centre. With value = to, the from row sits at centerY + (from - to) * h + (to - from) *
        // h = centerY. For example, from 2 to 5 with 144 px rows starts at offset 432, and settle
        // slides it to 0.
        value = to;
        settle((to - from) * itemHeight);
        // Compares the clamped values, so a request that clamps to the same value makes no call.
        if (needRespond && listener != null && from != to) {
            listener.onValueChange(this, from, to);
        }
    }

    public String getContentByCurrValue() {
        return contentAt(value);
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public Typeface getContentNormalTextTypeface() {
        return contentNormalTextTypeface;
    }

    public void setContentNormalTextTypeface(Typeface typeface) {
        contentNormalTextTypeface = typeface;
        invalidate();
    }

    public Typeface getContentSelectedTextTypeface() {
        return contentSelectedTextTypeface;
    }

    public void setContentSelectedTextTypeface(Typeface typeface) {
        contentSelectedTextTypeface = typeface;
        invalidate();
    }

    private String contentAt(int v) {
        int index = v - minValue;
        // Outside the displayed array, or with no array, the number itself is shown.
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured at the larger selected size, never less than the width of "0000". Only
        // the first 200 values are checked, so long ranges stay cheap to measure.
        paint.setTextSize(selectedTextSize);
        float textWidth = paint.measureText("0000");
        for (int v = minValue; v <= maxValue && v - minValue < 200; v++) {
            textWidth = Math.max(textWidth, paint.measureText(drawnText(v)));
        }
        // Adds half a row height of extra horizontal room.
        int w = (int) (textWidth + getPaddingLeft() + getPaddingRight() + itemHeight / 2);
        int h = (int) (itemHeight * SHOWN_COUNT) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps these sizes unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private String drawnText(int v) {
        String text = contentAt(v);
        return formatter != null ? formatter.format(text) : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // 3 / 2 + 1 = 2 rows above and below the centre.
        int half = SHOWN_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // 0 at the centre and 1 at one row away or more. With 144 px rows and offset 36, the
            // centre row gets 0.25, so its size is 16 - 2 * 0.25 = 15.5 in sp terms.
            float distance = Math.min(1f, Math.abs(y - centerY) / itemHeight);
            // The check is strict, so at exactly half a row neither neighbour is shown as
            // selected.
            boolean selected = distance < 0.5f;
            paint.setTypeface(selected ? contentSelectedTextTypeface : contentNormalTextTypeface);
            paint.setTextSize(selectedTextSize - (selectedTextSize - normalTextSize) * distance);
            paint.setColor(selected ? Color.WHITE : Color.argb(128, 255, 255, 255));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent centres the glyphs on y
            // rather than sitting them on it.
            canvas.drawText(drawnText(v), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel, or one with a single value, does not take the touch.
        if (!isEnabled() || maxValue <= minValue) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // Stops a settle in progress but keeps its current offset, so the new drag
                    // picks up where the rows are.
                    animator.cancel();
                }
                // Keeps scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                valueAtDown = value;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each half row dragged moves the chosen value by one, within the range.
                while (offset > itemHeight / 2 && value > minValue) {
                    // Stepping value and moving offset by a full row leaves the rows where they
                    // are on screen. With 144 px rows, offset 100 becomes value - 1 and offset
                    // -44.
                    value--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && value < maxValue) {
                    value++;
                    offset += itemHeight;
                }
                // At either end of the range the loops stop, and this clamp stops the wheel being
                // pulled past the end by more than half a row.
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // value is already final here; only the leftover offset is animated away.
                settle(offset);
                if (value != valueAtDown && listener != null) {
                    listener.onValueChange(this, valueAtDown, value);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(float fromOffset) {
        // Only one animator may write offset at a time, so the previous one is cancelled first.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fromOffset, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            offset = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
