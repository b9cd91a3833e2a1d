/*
 * Supplies a value for an animated property. getValueInternal stores the current start and end
 * values in frameInfo before calling getValue, so an overriding getValue can read them.
 */
package app.animation;


public class ValueCallback<T> {

    public final FrameInfo<T> frameInfo = new FrameInfo<>();
    public T value = null;

    public ValueCallback(T value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public final Object getValueInternal(Object startValue, Object endValue) {
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        return getValue();
    }

    public ValueCallback() {
    }
}
