/*
 * Lets a Kotlin function act as an Rx Consumer: each item is passed to the function and whatever
 * it returns is dropped.
 */
package app.download2;

import app.bodyfat.guide.DoActionFragment;
import strings.StringDecoder;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final int kind;
    public final Function1 action;

    public FunctionConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        // The kind changes only the parameter label that the null check would report; both
        // branches call the action with the item in exactly the same way.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Function1 fallbackAction = this.action;
                int defaultIndex = DoActionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fallbackAction, StringDecoder.decode("bHQncDA=", "PkHJyv28"));
                fallbackAction.invoke(obj);
                return;
        }
    }
}
