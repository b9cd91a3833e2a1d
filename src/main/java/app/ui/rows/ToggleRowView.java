/*
 * Row with an icon, title and switch, driven by a ToggleRowModel. Layout choice and default sizing
 * follow the same RTL and dp rules as the icon row, and bind copies the model's checked flag into
 * the switch. A click reports the model's id and stored checked value to the row listener, then
 * calls the model's own click listener; onClick itself never changes the stored state.
 */
package app.ui.rows;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import util.AppUtils;
import config.ActionConfig;
import base.BillingLogger;
import base.RowModel;
import base.RowView;
import ixbelia.absworkout.abexercises.abs.R;

public final class ToggleRowView extends RowView implements View.OnClickListener {
    public TextView title;
    public TextView subTitle;
    public ImageView icon;
    public SwitchCompat switchButton;

    public ToggleRowView(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        // The hand-mirrored layout is used only when the app lacks RTL support and the language is
        // right-to-left.
        if ((this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL) {
            LayoutInflater.from(this.context).inflate(R.layout.widget_toggle_row, this);
        } else if (AppUtils.isRtlLanguage(this.context)) {
            LayoutInflater.from(this.context).inflate(R.layout.widget_toggle_row_rtl, this);
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.widget_toggle_row, this);
        }

        // min height 64dp
        this.setMinimumHeight(ActionConfig.dpToPx(this.getContext(), 64));
        this.setPadding(ActionConfig.dpToPx(this.getContext(), 20), 0, ActionConfig.dpToPx(this.getContext(), 20), 0);
        this.setGravity(Gravity.CENTER_VERTICAL);

        this.icon = (ImageView) this.findViewById(R.id.icon);
        this.title = (TextView) this.findViewById(R.id.title);
        this.subTitle = (TextView) this.findViewById(R.id.sub_title);
        // switch_btn must be a SwitchCompat in both layouts, or this cast throws.
        this.switchButton = (SwitchCompat) this.findViewById(R.id.switch_btn);

    }

    @Override
    public final void bind(RowModel model) {
        ToggleRowModel itemModel = (ToggleRowModel) model;
        this.model = itemModel;
        this.prepareRow();

        // set height
        if (itemModel.minHeight > 0) {
            // minHeight is in dp; 0 leaves the current minimum height unchanged.
            this.setMinimumHeight(ActionConfig.dpToPx(this.getContext(), 0 + itemModel.minHeight + 0));
        }

        // set padding
        if (itemModel.horizontalPadding > 0) {
            this.setPadding(ActionConfig.dpToPx(this.getContext(), itemModel.horizontalPadding), ActionConfig.dpToPx(this.getContext(), 0),
                    ActionConfig.dpToPx(this.getContext(), itemModel.horizontalPadding), ActionConfig.dpToPx(this.getContext(), 0));
        }


        if (itemModel.iconRes > 0) {
            this.icon.setImageResource(itemModel.iconRes);
            this.icon.setVisibility(VISIBLE);
        } else {
            this.icon.setVisibility(GONE);
        }


        // The title comes only from titleRes, so it must be a valid string resource id; toggle
        // rows have no plain-text title.
        this.title.setText(itemModel.titleRes);

        if (itemModel.titleTextSize > 0) {
            this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemModel.titleTextSize);
        }
        if (itemModel.titleColor >= 0) {
            this.title.setTextColor(this.getResources().getColor(itemModel.titleColor));
        }
        if (itemModel.titleTypeface != null) {
            this.title.setTypeface(itemModel.titleTypeface);
        }

        // The subtitle is hidden on every toggle row, whatever the model holds.
        this.subTitle.setVisibility(GONE);


        boolean bool = itemModel.checked;
        // The switch shows the model's flag as it was at this bind.
        this.switchButton.setChecked(bool);

        this.setOnClickListener(this);
    }

    @Override
    public String getContent() {
        // Returns "true" or "false" from the model's flag, not from the switch widget.
        return String.valueOf(((ToggleRowModel) this.model).checked);
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // The value sent is the model's stored flag, so the listener sees the state from
            // before any change it makes.
            this.listener.onToggle(
                    ((ToggleRowModel) this.model).id,
                    ((ToggleRowModel) this.model).checked
            );
        }

        BillingLogger listener = ((ToggleRowModel) this.model).clickListener;
        if (listener != null) {
            listener.onRowClicked();
        }
    }
}
