/*
 * Lets a Kotlin function act as an Rx Consumer, calling it with each item and ignoring what it
 * returns.
 */
package app.download2;

import app.bodyfat.guide.DoActionFragment;
import strings.StringDecoder;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedConsumer implements Consumer {
    public final int kind;
    public final Function1 action;

    public IndexedConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 and every other kind differ only in the label given to the null check, so
        // changing the kind never changes what the action receives.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Function1 fallbackAction = this.action;
                int defaultIndex = DoActionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fallbackAction, StringDecoder.decode("YXQPcDA=", "I9EbAGj8"));
                fallbackAction.invoke(obj);
                return;
        }
    }
}
