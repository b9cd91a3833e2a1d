package helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylalor.explore.view.CoverView;

import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;
import style.TextBinder;
import uiutil.DisplayUtils;

/** Shared layout steps of the explore modules: the module title, card size and bottom margin. */
public final class ModuleStyleUtil {
    private ModuleStyleUtil() {
    }

    /** The module's bottom margin in dp ("marginbottom"), 0 when absent. */
    public static int getMarginBottom(JSONObject modData) {
        // A null module, or a missing or non-numeric value, gives 0.
        return modData == null ? 0 : modData.optInt("marginbottom", 0);
    }

    /** Binds the module name and description of a module view, hiding the ones without text. */
    public static void bindModuleTitle(View view, TextBinder name, TextBinder content) {
        TextView nameTv = view.findViewById(R.id.explore_module_name_tv);
        TextView contentTv = view.findViewById(R.id.explore_module_content_tv);
        if (nameTv != null) {
            // bind reports whether it set text; a null binder or a false result hides the view.
            nameTv.setVisibility(name != null && name.bind(nameTv) ? View.VISIBLE : View.GONE);
        }
        if (contentTv != null) {
            contentTv.setVisibility(content != null && content.bind(contentTv) ? View.VISIBLE : View.GONE);
        }
    }

    /** Gives the card its height and bottom margin (both dp). */
    public static void setupCard(int cardHeight, int marginBottom, Activity activity, CoverView card) {
        // A missing activity, card or layout params leave the card unchanged.
        if (activity == null || card == null) {
            return;
        }
        ViewGroup.LayoutParams lp = card.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Both sizes are given in dp and converted for this screen.
        lp.height = DisplayUtils.dpToPxInt(activity, cardHeight);
        // Only params that support margins take the bottom margin; other params get the height
        // alone.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = DisplayUtils.dpToPxInt(activity, marginBottom);
        }
        // The params are assigned again so the card lays out with its new size.
        card.setLayoutParams(lp);
    }
}
