package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ixbelia.absworkout.abexercises.abs.R;

public final class GuidePagerAdapter<T> extends PagerAdapter {
    public final List<T> items;

    public final GuideCallback host;

    public GuidePagerAdapter(ArrayList list, GuideCallback callback) {
        this.items = list;
        this.host = callback;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        List<T> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ViewGroup viewGroup2;
        // fails early when no host was given
        this.host.getClass();
        GuideItemHolder holder = new GuideItemHolder();
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pg_samsung_guide_viewpager_item_container, null);
        holder.container = (ViewGroup) inflate;
        viewGroup2 = holder.container;
        viewGroup2.setTag(Integer.valueOf(viewGroup2.getId()));
        List<T> items = this.items;
        if (items != null && items.size() > 0) {
            holder.bind(viewGroup.getContext(), items.get(i));
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
