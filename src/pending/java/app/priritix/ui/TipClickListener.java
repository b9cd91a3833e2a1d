/*
 * Handles a tap on a tip row by taking the tip string at that position and either starting it
 * through ZipUtils or speaking it through TtsManager.
 */
package app.priritix.ui;

import android.view.View;

import app.tts.TtsManager;
import util.AppUtils;
import app.zip.ZipUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.priritix.DebugActionDetailActivity;

import java.util.ArrayList;
import java.util.List;

import plan.PlanChecks;

import kotlin.reflect.KProperty;

public final class TipClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final List tips;
    public final DebugActionDetailActivity activity;

    public TipClickListener(ArrayList tips, DebugActionDetailActivity activity) {
        this.tips = tips;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        KProperty<Object>[] delegatedProperties = DebugActionDetailActivity.delegatedProperties2;
        DebugActionDetailActivity activity2 = this.activity;
        // tips must hold Strings and position must be a valid index, or the cast or the get
        // throws.
        String tip = (String) this.tips.get(position);
        // prepare runs before the branch, so the ad delegate is prepared on both paths.
        AppUtils.adDelegate.prepare(activity2);
        // A non-empty tip accepted by PlanChecks.isAvailable is started via ZipUtils. Anything else,
        // including an empty tip, is spoken by TTS.
        if (tip.length() > 0) {
            if (PlanChecks.isAvailable(activity2, tip, true)) {
                // Returns right after starting so the tip is not also spoken.
                ZipUtils.startSync(activity2, tip, true, null, true);

                return;
            }
        }
        int state = TtsManager.INITIAL_STATE;
        TtsManager ttsManager = TtsManager.InstanceHolder.INSTANCE;
        TtsManager.speakText(activity2, tip);
    }
}
