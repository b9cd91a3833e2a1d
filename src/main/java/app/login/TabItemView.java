/*
 * Builds a bottom-tab cell in code: a centered column with a 24dp icon over a 10sp label, plus a
 * hidden badge bubble for an unread count, layered in one FrameLayout. Selection swaps the icon
 * between two drawable resources and the label between two color resources. The badge text also
 * serves as the stored unread count, which getUnreadCount parses back.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import ixbelia.absworkout.abexercises.abs.R;

public final class TabItemView extends FrameLayout {
    public Context context;
    /**
     * -1 means no position has been assigned yet.
     */
    public int tabPosition = -1;
    public int unselectedIcon;
    public int selectedIcon;
    public ImageView icon;
    public TextView label;
    public TextView badge;
    /**
     * These hold color resource ids, which setSelected resolves through ContextCompat.
     */
    public int unselectedColor;
    public int selectedColor;

    public TabItemView(Activity activity, int iconUnselectedId, int iconSelectedId, String labelText) {
        super(activity, null, 0);
        context = activity;
        unselectedIcon = iconUnselectedId;
        selectedIcon = iconSelectedId;
        unselectedColor = R.color.gray_888;
        selectedColor = R.color.white;

        // The theme's borderless selectable background becomes this view's background, and the
        // TypedArray is recycled after index 0 is read.
        TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(a.getDrawable(0));
        a.recycle();


        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // -2 is WRAP_CONTENT, so the column sizes to its children and sits in the center of the
        // frame.
        LayoutParams containerParams = new LayoutParams(-2, -2);
        containerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        container.setLayoutParams(containerParams);

        icon = new ImageView(activity);
        // 24dp is converted with the current display metrics; at density 3.0 this gives 72px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        icon.setImageResource(iconUnselectedId);
        icon.setLayoutParams(iconParams);
        container.addView(icon);

        label = new TextView(activity);
        label.setText(labelText);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        labelParams.topMargin = topMargin;

        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        // If loading the font throws, the exception is printed and the label keeps its default
        // typeface.
        try {
            label.setTypeface(ResourcesCompat.getFont(getContext(), R.font.montserrat_extra_bold));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The starting color comes from tab_unselect, not unselectedColor; the label changes to
        // gray_888 or white only once setSelected runs.
        label.setTextColor(ContextCompat.getColor(activity, R.color.tab_unselect));
        label.setLayoutParams(labelParams);
        container.addView(label);
        addView(container);

        int badgeHeight = dpToPx(activity, 20.0f);
        int badgePaddingHorizontal = dpToPx(activity, 5.0f);

        badge = new TextView(activity);
        badge.setBackgroundResource(R.drawable.bg_msg_bubble);
        // A minimum width equal to the 20dp height keeps a one-digit badge at least square; -1 as
        // a text color is opaque white.
        badge.setMinWidth(badgeHeight);
        badge.setTextColor(-1);
        badge.setPadding(badgePaddingHorizontal, 0, badgePaddingHorizontal, 0);
        badge.setGravity(Gravity.CENTER);
        LayoutParams badgeParams = new LayoutParams(-2, badgeHeight);
        // Both children are centered, so these margins shift the badge: FrameLayout moves it 17dp
        // right and 14dp up from the center.
        badgeParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        badgeParams.leftMargin = dpToPx(activity, 17.0f);
        badgeParams.bottomMargin = dpToPx(activity, 14.0f);
        badge.setLayoutParams(badgeParams);
        // It stays hidden until setUnreadCount receives a positive count.
        badge.setVisibility(View.GONE);
        addView(badge);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Position 0 is selected when assigned, so the first tab starts highlighted; other positions
     * leave the selection unchanged.
     */
    public void setTabPosition(int position) {
        tabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    /**
     * Reverses setUnreadCount: empty text gives 0, "99+" gives 99 even if the real count was
     * larger, and non-numeric text gives 0.
     */
    public int getUnreadCount() {
        if (TextUtils.isEmpty(badge.getText())) {
            return 0;
        }
        if (badge.getText().toString().equals("99+")) {
            return 99;
        }
        try {
            return (int) Integer.valueOf(badge.getText().toString());
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Zero or negative counts store "0" and hide the badge. A count of 150 shows "99+" and reads
     * back as 99.
     */
    public void setUnreadCount(int count) {
        if (count <= 0) {
            badge.setText(String.valueOf(0));
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        if (count > 99) {
            badge.setText("99+");
        } else {
            badge.setText(String.valueOf(count));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The base state is updated first, then the icon and label color are swapped to match.
        super.setSelected(selected);
        if (selected) {
            icon.setImageResource(selectedIcon);
            label.setTextColor(ContextCompat.getColor(context, selectedColor));
            return;
        }
        icon.setImageResource(unselectedIcon);
        label.setTextColor(ContextCompat.getColor(context, unselectedColor));
    }

    /**
     * The int cast truncates toward zero, so 2.7px becomes 2.
     */
    public static int dpToPx(Activity activity, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
