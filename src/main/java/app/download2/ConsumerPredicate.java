/*
 * Wraps one Kotlin function so Rx can use it either as a Consumer that ignores the result or as a
 * Predicate that keeps an item when the function returns true.
 */
package app.download2;

import app.bodyfat.guide.DoActionFragment;
import strings.StringDecoder;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerPredicate implements Consumer, Predicate {
    public final Function1 action;

    public ConsumerPredicate(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.action;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public final boolean test(Object obj) {
        int defaultIndex = DoActionFragment.DEFAULT_INDEX;
        String label = StringDecoder.decode("E3QVcDA=", "NaXTUUdo");
        Function1 function1 = this.action;
        Intrinsics.checkNotNullParameter(function1, label);
        // The result is cast to Boolean and unboxed, so a result of another type throws
        // ClassCastException and a null result throws NullPointerException.
        return (Boolean) function1.invoke(obj);
    }
}
