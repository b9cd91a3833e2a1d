package androidx.activity;

// An R8-merged library internal that was case 3 of d_2 (a library's posted task: l9.p_2 handing a
// runnable to its executor d); nothing in the app posts this type; left out of the build.

public final class d_2MergedLibraryCode implements Runnable {

    /**
     * Kept as Object; run casts it, so a wrong type fails only when the task runs.
     */
    public final Object b;

    public d_2MergedLibraryCode(Object target) {
        this.b = target;
    }

    @Override
    public final void run() {
                l9.p_2 owner = (l9.p_2) this.b;
                f1.c_2 task = new f1.c_2(owner);
                owner.d.h(task);
                return;
    }
}
