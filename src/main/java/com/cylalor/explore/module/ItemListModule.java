/*
 * Shows a module's entries under the module title as a vertical list of rows, each a name with an
 * optional icon. initData stores an ItemListModuleVo. onCreateView builds the title, pads the list
 * on the start edge according to the locale direction, and attaches ItemListAdapter. The adapter
 * binds each ItemVo, records it as shown and wires a click handler on the whole row.
 */
package com.cylalor.explore.module;

import helper.EventTracker;
import helper.ModuleStyleUtil;
import helper.NoDoubleClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

import com.cylalor.explore.view.IconView;

import java.util.ArrayList;
import java.util.List;

import modulevo.BaseModuleVo;

import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

import action.ClickEvent;
import action.ModuleCallback;

import style.IconStyle;
import style.StringDecoder;
import style.TextBinder;

import static uiutil.DisplayUtils.dpToPxInt;

public final class ItemListModule extends ExploreModuleBase<ItemListModule.ItemListModuleVo> {
    public final static int TYPE = 13;
    /**
     * Set by initData; onCreateView returns no view while it is null.
     */
    private ItemListModuleVo baseVo;
    private ItemListAdapter itemListAdapter;
    private RecyclerView explore_recycler;

    public ItemListModule(Activity activity) {
        super(activity);
    }


    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * Data holder for the list. marginBottom is in dp and is converted only when the view is
     * built.
     */
    public static class ItemListModuleVo extends BaseModuleVo {

        public int moduleId;
        public TextBinder moduleName;
        public TextBinder moduleContent;
        public List<ItemVo> listItemVos = new ArrayList<>();
        public int marginBottom = 0;//dp

        @Override
        public int getModuleType() {
            return TYPE;
        }

        public static class ItemVo {
            public TextBinder name;
            public IconStyle icon;
            public ClickEvent event;
        }


        @Override
        public boolean init(int moduleId, JSONObject moduleObject, ModuleCallback listener, Object tag) {
            return false;
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Returns no view without data, an activity or an item list. Here the check comes before
        // the layout is created and before the show is tracked.
        if (baseVo == null || mActivity == null || baseVo.listItemVos == null) {
            return null;
        }
        EventTracker.trackModuleShow(baseVo.moduleId);
        final View view = j_2.c(parent, AppUtils.getInstance().isRtlLocale(mActivity)
                        ? R.layout.explore_module_itemlist_rtl :
                        R.layout.explore_module_itemlist,
                parent, false);
        ModuleStyleUtil.bindModuleTitle(view, baseVo.moduleName, baseVo.moduleContent);
        explore_recycler = (RecyclerView) view.findViewById(R.id.explore_recycler);
        explore_recycler.setNestedScrollingEnabled(false);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
        // The shared side margin goes on the start edge, which is the right side in RTL locales
        // and the left side otherwise; the end edge gets none.
        if (AppUtils.getInstance().isRtlLocale(mActivity)) {
            llp.rightMargin = dpToPxInt(mActivity, StringDecoder.getInstance().leftRightMargin);
        } else {
            llp.leftMargin = dpToPxInt(mActivity, StringDecoder.getInstance().leftRightMargin);
        }
        llp.bottomMargin = dpToPxInt(mActivity, baseVo.marginBottom);
        explore_recycler.setLayoutParams(llp);

        explore_recycler.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The adapter holds baseVo.listItemVos itself, not a copy.
        itemListAdapter = new ItemListAdapter(mActivity, baseVo.listItemVos);
        explore_recycler.setAdapter(itemListAdapter);
        return view;
    }

    @Override
    public void initData(ItemListModuleVo baseVo) {
        this.baseVo = baseVo;
    }

    public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemListHolder> {

        private Activity activity;
        private List<ItemListModuleVo.ItemVo> list;

        public ItemListAdapter(Activity activity, List<ItemListModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * name is bound without a null check, so every ItemVo must carry one. The icon is shown
         * only when it exists and its bind succeeds, and it is hidden otherwise so a reused row
         * drops an earlier icon.
         */
        @Override
        public void onBindViewHolder(ItemListHolder holder, int position) {
            if (activity == null) {
                return;
            }

            final ItemListModuleVo.ItemVo itemVo = list.get(position);
            if (itemVo == null) {
                return;
            }

            final Context context = mActivity;
            itemVo.name.bind(holder.name_tv);
            if (itemVo.icon != null && itemVo.icon.bind(holder.icon_iv, -1, -1)) {
                holder.icon_iv.setVisibility(View.VISIBLE);
            } else {
                holder.icon_iv.setVisibility(View.GONE);
            }

            EventTracker.trackItemShow(baseVo.moduleId, position);
            // The whole row is the click target, and the listener captures this position's ItemVo.
            holder.v.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (itemVo != null && itemVo.event != null) {
                        itemVo.event.getClass();
                    }
                }
            });
        }

        @Override
        public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemListHolder(j_2.c(parent,
                    AppUtils.getInstance().isRtlLocale(mActivity) ?
                            R.layout.explore_module_itemlist_item_rtl :
                            R.layout.explore_module_itemlist_item, parent, false));
        }

        /**
         * v is the row's root view, used as the click target.
         */
        public class ItemListHolder extends RecyclerView.ViewHolder {
            View v;
            TextView name_tv;
            IconView icon_iv;

            public ItemListHolder(View itemView) {
                super(itemView);
                v = itemView;
                icon_iv = (IconView) itemView.findViewById(R.id.icon_iv);
                name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            }
        }
    }
}
