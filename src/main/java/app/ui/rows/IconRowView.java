/*
 * Settings-style list row that shows an icon, title, optional subtitle and right-side label from
 * an IconRowModel. inflateLayout picks the layout and sets a 64dp minimum height and 20dp side
 * padding. bind then applies the model's per-row values, where zero or negative numbers leave the
 * current setting in place. A click goes first to the row listener with the model id, then to the
 * model's own click listener.
 */
package app.ui.rows;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.AppUtils;
import config.ActionConfig;
import base.BillingLogger;
import base.RowModel;
import base.RowView;
import androidx.core.content.ContextCompat;
import ixbelia.absworkout.abexercises.abs.R;

public final class IconRowView extends RowView implements View.OnClickListener {
    public TextView title;
    public TextView subTitle;
    public ImageView icon;
    public TextView rightText;

    public IconRowView(Context context) {
        super(context);
    }

    @Override
    public final void inflateLayout() {
        // When the app declares RTL support, the normal layout is used and the platform mirrors
        // it. The hand-mirrored layout is used only when the app lacks that flag and the device
        // language is right-to-left.
        if ((this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL) {
            LayoutInflater.from(this.context).inflate(R.layout.widget_general_row, this);
        } else if (AppUtils.isRtlLanguage(this.context)) {
            LayoutInflater.from(this.context).inflate(R.layout.widget_general_row_rtl, this);
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.widget_general_row, this);
        }

        // min height 64dp
        this.setMinimumHeight(ActionConfig.dpToPx(this.getContext(), 64));
        // dpToPx converts dp to pixels for this screen. Top and bottom padding stay 0 so the
        // centre gravity below places content vertically in the minimum height.
        this.setPadding(ActionConfig.dpToPx(this.getContext(), 20), 0, ActionConfig.dpToPx(this.getContext(), 20), 0);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // Both layouts must contain the ids icon, title, sub_title and tv_right, because bind uses
        // these fields without null checks.
        this.icon = (ImageView) this.findViewById(R.id.icon);
        this.title = (TextView) this.findViewById(R.id.title);
        this.subTitle = (TextView) this.findViewById(R.id.sub_title);
        this.rightText = (TextView) this.findViewById(R.id.tv_right);

    }

    @Override
    public final void bind(RowModel model) {
        // The cast means this view only accepts IconRowModel. The model is stored so onClick can
        // later read its id and listener.
        IconRowModel itemModel = (IconRowModel) model;
        this.model = itemModel;
        this.prepareRow();

        // set height
        if (itemModel.minHeight > 0) {
            // minHeight is in dp. For example, 48 sets dpToPx(48); 0 leaves the current minimum
            // height unchanged.
            this.setMinimumHeight(ActionConfig.dpToPx(this.getContext(), 0 + itemModel.minHeight + 0));
        }

        // set padding
        if (itemModel.horizontalPadding > 0) {
            // horizontalPadding in dp replaces both side paddings and resets top and bottom to 0.
            this.setPadding(ActionConfig.dpToPx(this.getContext(), itemModel.horizontalPadding), ActionConfig.dpToPx(this.getContext(), 0),
                    ActionConfig.dpToPx(this.getContext(), itemModel.horizontalPadding), ActionConfig.dpToPx(this.getContext(), 0));
        }


        // A resource id of 0 or less means no icon, and GONE removes the icon from layout.
        if (itemModel.iconRes > 0) {
            this.icon.setImageResource(itemModel.iconRes);
            this.icon.setVisibility(VISIBLE);
        } else {
            this.icon.setVisibility(GONE);
        }


        // A positive titleRes takes precedence; the plain title string is used only when no
        // resource id is set.
        if (itemModel.titleRes > 0) {
            this.title.setText(itemModel.titleRes);
        } else {
            this.title.setText(itemModel.title);
        }

        if (itemModel.titleTextSize > 0) {
            this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemModel.titleTextSize);
        }
        // titleColor is a colour resource id resolved through getResources, and only a negative
        // value skips it.
        if (itemModel.titleColor >= 0) {
            this.title.setTextColor(this.getResources().getColor(itemModel.titleColor));
        }
        if (itemModel.titleTypeface != null) {
            this.title.setTypeface(itemModel.titleTypeface);
        }


        String str = itemModel.subtitle;
        // Only null hides the subtitle line; an empty string still shows the view, with no text.
        if (str != null) {
            this.subTitle.setVisibility(VISIBLE);
            this.subTitle.setText(str);
            if (itemModel.subtitleTextSize > 0) {
                this.subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemModel.subtitleTextSize);
            }
            if (itemModel.subtitleColor >= 0) {
                this.subTitle.setTextColor(this.getResources().getColor(itemModel.subtitleColor));
            }
            if (itemModel.subtitleTypeface != null) {
                this.subTitle.setTypeface(itemModel.subtitleTypeface);
            }
        } else {
            this.subTitle.setVisibility(GONE);
        }

        // The right label is hidden only when it has neither text nor icon. With an icon and empty
        // text it stays visible, holding just the drawable.
        if (TextUtils.isEmpty(itemModel.rightText) && itemModel.rightIconRes <= 0) {
            this.rightText.setVisibility(GONE);
        } else {
            this.rightText.setVisibility(VISIBLE);
            this.rightText.setText(itemModel.rightText);
            if (itemModel.rightIconRes > 0) {
                Drawable drawable = ContextCompat.getDrawable(this.getContext(), itemModel.rightIconRes);

                // Without explicit bounds a drawable set through setCompoundDrawablesRelative is
                // not drawn, so size 0 uses the drawable's intrinsic size.
                if (itemModel.rightIconSize > 0 && drawable != null) {
                    // 设置图片大小
                    drawable.setBounds(0, 0, itemModel.rightIconSize, itemModel.rightIconSize);
                } else if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                // Relative placement puts the icon on the end side: right of the text in
                // left-to-right layouts, left of it in right-to-left layouts.
                this.rightText.setCompoundDrawablesRelative(null, null, drawable, null);
                this.rightText.setCompoundDrawablePadding(ActionConfig.dpToPx(this.getContext(), 4));
            }

            if (itemModel.rightTextSize > 0) {
                this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemModel.rightTextSize);
            }

            // Same colour-resource rule as the title: only a negative id keeps the current colour.
            if (itemModel.rightTextColor >= 0) {
                this.rightText.setTextColor(this.getResources().getColor(itemModel.rightTextColor));
            }

            if (itemModel.rightTypeface != null) {
                this.rightText.setTypeface(itemModel.rightTypeface);
            }
        }

        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // The row listener runs first with the model id, then the model's own listener, so
            // both fire when both are set.
            this.listener.onItemClick(((IconRowModel) model).id);
        }

        BillingLogger listener = ((IconRowModel) model).clickListener;
        if (listener != null) {
            listener.onRowClicked();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
