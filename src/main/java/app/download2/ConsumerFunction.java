/*
 * Wraps one Kotlin function so Rx can use it either as a Consumer that drops the result or as a
 * mapping Function whose result must be an Integer.
 */
package app.download2;

import app.bodyfat.guide.DoActionFragment;
import strings.StringDecoder;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerFunction implements Consumer, Function {
    public final Function1 action;

    public ConsumerFunction(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.action;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public final Object apply(Object obj) {
        int defaultIndex = DoActionFragment.DEFAULT_INDEX;
        String label = StringDecoder.decode("E3QVcDA=", "HQecuMlS");
        Function1 function1 = this.action;
        Intrinsics.checkNotNullParameter(function1, label);
        // A result that is not an Integer makes this cast throw ClassCastException, which RxJava
        // catches inside an operator and passes downstream as an error.
        return (Integer) function1.invoke(obj);
    }
}
