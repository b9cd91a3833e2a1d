package com.zaldadex.workout.framework.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** One checked row per day of a WeekDaySelectLayout. */
public class WeekDaySelectLayoutAdapter extends BaseQuickAdapter<WeekDaySelectLayout.DayItem, BaseViewHolder> {
    public WeekDaySelectLayoutAdapter(List<WeekDaySelectLayout.DayItem> data) {
        super(android.R.layout.simple_list_item_checked, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekDaySelectLayout.DayItem item) {
        helper.setChecked(android.R.id.text1, item.selected);
    }
}
