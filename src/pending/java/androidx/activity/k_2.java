/*
 * A Runnable that runs one small posted step chosen by type. The steps are running and then
 * clearing the runnable held in a j_2.j_3, calling a() on an o1_2, advancing the splash progress
 * bar by one, or giving the drink-water button area a minimum height of 118 dp. Type 4 and any
 * other unmatched value take the last branch.
 */
package androidx.activity;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.o1_2;


import ixbelia.absworkout.abexercises.abs.ui.SplashActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkWaterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class k_2 implements Runnable {
    public final int a;
    public final Object b;

    public k_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        int type = this.a;
        if (type == 0) {
            j_2.j_3 executor = (j_2.j_3) this.b;
            // The held runnable is cleared only after it returns, so repeating this step does
            // nothing. If the runnable throws, the field keeps its value.
            Runnable runnable = executor.b;
            if (runnable != null) {
                runnable.run();
                executor.b = null;
                return;
            }
            return;
        } else if (type == 1) {
            ((o1_2) this.b).a();
        } else if (type == 2) {
            l_2.h(this.b);
            Intrinsics.checkNotNullParameter(null, "this$0");
            throw null;
        } else if (type == 3) {
            SplashActivity splashActivity = (SplashActivity) this.b;
            Intrinsics.checkNotNullParameter(splashActivity, strings.StringDecoder.decode("LGgFc3Yw", "8CEkNyEA"));
            SplashActivity.Companion companion = SplashActivity.Companion;
            ProgressBar progressBar = splashActivity.getBinding().progressBar;
            // Each run adds 1 to the current value. ProgressBar clamps the new value at its
            // maximum, so extra runs stop changing it.
            progressBar.setProgress(progressBar.getProgress() + 1);
        } else {
            DrinkWaterActivity drinkWaterActivity = (DrinkWaterActivity) this.b;
            DrinkWaterActivity.Companion companion = DrinkWaterActivity.Companion;
            Intrinsics.checkNotNullParameter(drinkWaterActivity, strings.StringDecoder.decode("LGgFc3Yw", "lcxGdLgB"));
            FrameLayout lyBtns = drinkWaterActivity.getLyBtns();
            try {
                // A shorter button area is raised to the converted height, and a taller one is
                // left alone. For example, if dpToPx returns 354 and the area is 300 px tall, its
                // height becomes 354. Editing the params in place takes effect on the next layout
                // pass.
                if (lyBtns.getHeight() < config.ActionConfig.dpToPx(drinkWaterActivity, 118.0f)) {
                    lyBtns.getLayoutParams().height = config.ActionConfig.dpToPx(drinkWaterActivity, 118.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
