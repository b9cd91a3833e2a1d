/*
 * Holds a target object and an action number; each of the three run methods switches on that
 * number and casts the target to the type its case expects. An action with no case in the method
 * called does nothing. The cases register an observer through a service, reset and close a tracker
 * under its lock, and pick the next step for a side-sheet settling tracker.
 */
package app.tasks;

// R8-merged library internals that were cases of the app's runnables (Room multi-instance
// invalidation and query tracking, Material SideSheetBehavior settling, Room database); nothing in
// the app posts these case numbers; left out of the build.

import android.os.RemoteException;
import android.util.Log;
import com.google.android.material.sidesheet.SideSheetBehavior;
import i2.c_2;
import java.io.Closeable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.g_2;
import app.tasks.i_2;
import app.tasks.l_2;
import app.tasks.o_2;

public final class TasksMergedLibraryCode {
    /**
     * The same value selects a different case in each run method.
     */
    public final int action;
    public final Object target;

    public TasksMergedLibraryCode(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // ScreenActionRunnable case 0.
    public final void runScreenAction() {
        switch (this.action) {
            case 0:
                l_2 client = (l_2) this.target;
                Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    g_2 service = client.f;
                    // With no service set, neither call is made and the method returns quietly.
                    if (service != null) {
                        client.d = service.k(client.g, client.a);
                        i_2 tracker = client.b;
                        i_2.c_2 observer = client.e;
                        // The observer must be set before this runs; the helper throws, so the
                        // throw that follows only closes that path.
                        if (observer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        tracker.a(observer);
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
        }
    }

    // UiActionRunnable cases 0 and 1.
    public final void runUiAction() throws Exception {
            switch (this.action) {
                case 0:
                    i_2 tracker = (i_2) this.target;
                    // Holding tracker.l makes the flag reset, the d call and the close one step
                    // against other code locking the same object.
                    synchronized (tracker.l) {
                        tracker.g = false;
                        tracker.i.d();
                        Closeable closeable = tracker.h;
                        // With h null, only the flag reset and the d call happen.
                        if (closeable != null) {
                            closeable.close();
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    return;
                case 1:
                    SideSheetBehavior.d_2 settlingTracker = (SideSheetBehavior.d_2) this.target;
                    // b is cleared before either branch is taken.
                    settlingTracker.b = false;
                    SideSheetBehavior behavior = settlingTracker.this$0;
                    c_2 dragHelper = behavior.o;
                    // When g reports true, a is called with the saved value; otherwise A is called
                    // with it, but only when n equals 2.
                    if (dragHelper != null && dragHelper.g()) {
                        settlingTracker.a(settlingTracker.a);
                        return;
                    } else {
                        if (behavior.n == 2) {
                            behavior.A(settlingTracker.a);
                            return;
                        }
                        return;
                    }
            }
    }

    // WorkoutActionRunnable case 0.
    public final void runWorkoutAction() {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                // A target of another type fails this cast with ClassCastException before the null
                // check runs.
                Intrinsics.checkNotNullParameter((o_2) obj, "this$0");
                throw null;
        }
    }
}
