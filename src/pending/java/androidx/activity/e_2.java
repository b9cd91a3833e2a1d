/*
 * A Function0 whose invoke passes its stored j_2 to the static j_2.r and returns that result.
 */
package androidx.activity;

public final class e_2 implements kotlin.jvm.functions.Function0 {
    public final j_2 a;

    public e_2(j_2 a) {
        this.a = a;
    }

    @Override
    public final Object invoke() {
        return j_2.r(this.a);
    }
}
