/*
 * Toggles a weekday in a WeekDaySelectLayout when its adapter item is tapped, but never clears the
 * last selected day. After a toggle it redraws that row and passes the layout's reminder to its
 * selection listener.
 */
package app.login;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.widget.WeekDaySelectLayout;

import java.util.ArrayList;

public final class WeekDayClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final WeekDaySelectLayout layout;

    public WeekDayClickListener(WeekDaySelectLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        WeekDaySelectLayout selectLayout = this.layout;
        ArrayList<WeekDaySelectLayout.DayItem> list = selectLayout.dayItems;
        // Collects the currently selected days before toggling. With only Monday selected, tapping
        // Monday changes nothing, while tapping Tuesday selects it.
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            if (((WeekDaySelectLayout.DayItem)next).selected) {
                arrayList.add(next);
            }
        }
        WeekDaySelectLayout.DayItem item = list.get(i);
        // At least one day has to stay selected.
        if (arrayList.size() > 1 || !item.selected) {
            boolean toggled = !item.selected;
            item.selected = toggled;
            list.set(i, item);
            // Only position i is redrawn; the listener is called after the item changes, so
            // getReminder already sees the new state.
            baseQuickAdapter.notifyItemChanged(i);
            WeekDaySelectLayout.SelectionListener listener = selectLayout.selectionListener;
            if (listener != null) {
                listener.onSelectionChanged(selectLayout.getReminder());
            }
        }
    }
}
