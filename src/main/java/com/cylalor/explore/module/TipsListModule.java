/*
 * Builds an explore-feed module that shows a list of tips in a vertical RecyclerView. initData
 * must run before onCreateView, which inflates an RTL or LTR layout, binds the module title,
 * records a show event and attaches TipsListAdapter. The adapter shows the first tips as separate
 * rows with a like button and puts the last subListSize tips into one closing sublist row made of
 * SubTipView children. The module and the adapter read the same baseVo, so subListSize and the
 * sublist labels affect both the row count and the binding.
 */
package com.cylalor.explore.module;

import helper.EventTracker;
import helper.ModuleStyleUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

import com.cylalor.explore.view.SubTipView;

import modulevo.BaseModuleVo;
import modulevo.TipInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cylalor.likebutton.LikeButton;

import uiutil.DisplayUtils;

import java.util.List;

import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

import imageoptions.GlideImageOptions;

import action.ModuleCallback;

import app.settings.proto.EnumProto;

import style.StringDecoder;
import style.TextBinder;

/**
 * tips listview module
 **/
public class TipsListModule extends ExploreModuleBase<TipsListModule.TipsListModuleVo> {

    /**
     * Module type id, returned by both the module and its value object so the two always report
     * the same type.
     */
    public static final int TYPE = 16;

    private RecyclerView explore_recycler;
    private TipsListAdapter mAdapter;
    /**
     * Set by initData; onCreateView returns null while it is null, and the adapter reads
     * subListSize, the sublist labels and moduleId from it.
     */
    private TipsListModuleVo baseVo;

    public TipsListModule(Activity context) {
        super(context);
    }

    @Override
    public void initData(TipsListModuleVo baseVo) {
        this.baseVo = baseVo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public View onCreateView(ViewGroup parentView) {
        // Without data or an activity no view can be built, so callers get null rather than an
        // empty module.
        if (baseVo == null || mActivity == null) {
            return null;
        }

        // Right-to-left locales get a mirrored layout; the row and sublist layouts in the adapter
        // make the same choice.
        int resourceId = AppUtils.getInstance().isRtlLocale(mActivity) ?
                R.layout.explore_module_tipslist_rtl : R.layout.explore_module_tipslist;
        View itemView = j_2.c(parentView, resourceId, parentView, false);

        ModuleStyleUtil.bindModuleTitle(itemView, baseVo.moduleName, baseVo.moduleContent);
        // The show event fires each time the view is created, not once per data load.
        EventTracker.trackModuleShow(baseVo.moduleId);

        explore_recycler = itemView.findViewById(R.id.explore_recycler);
        // With nested scrolling off, the list does not scroll by itself and leaves scrolling to
        // the enclosing container.
        explore_recycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        explore_recycler.setLayoutManager(layoutManager);
        mAdapter = new TipsListAdapter(mActivity, baseVo.mTipsInfoList);
        explore_recycler.setAdapter(mAdapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (baseVo != null && baseVo.mTipsInfoList != null) {
            // Side margins are 4dp narrower than the shared leftRightMargin; for example, 16 gives
            // 12dp on each side, converted to pixels.
            layoutParams.leftMargin = layoutParams.rightMargin =
                    DisplayUtils.dpToPx(mActivity,
                            StringDecoder.getInstance().leftRightMargin - 4);
            // The bottom margin comes from marginBottom in dp, which is 0 unless set.
            layoutParams.bottomMargin = DisplayUtils.dpToPx(mActivity,
                    baseVo.marginBottom);
            explore_recycler.setLayoutParams(layoutParams);
        }
        return itemView;
    }

    /**
     * Data for one tips module: title texts, tracking id, sublist labels, margins and the tip list
     * that the adapter splits into rows and a sublist.
     */
    public static class TipsListModuleVo extends BaseModuleVo<EnumProto> {
        private TextBinder moduleName;
        private TextBinder moduleContent;
        public int moduleId;
        public String subListTitle;
        public String subListDes;
        public int marginBottom = 0;
        /**
         * Number of trailing tips shown inside the sublist row rather than as separate rows.
         */
        public int subListSize = 4;

        private List<TipInfo> mTipsInfoList;

        private EnumProto.EnumMarker tipsListActionListener;

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int courseId, JSONObject moduleJo,
                            ModuleCallback moduleCallback,
                            EnumProto callback) {
            // Reads nothing from moduleJo and returns false, so every field keeps its default.
            return false;
        }
    }

    /**
     * Inner (non-static) class because it reads the enclosing module's baseVo and mActivity while
     * counting and binding rows.
     */
    public class TipsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Activity activity;
        private List<TipInfo> tipsInfoList;

        /**
         * View type of the single sublist row; all other rows use the default type 0 from
         * RecyclerView.Adapter.
         */
        private static final int TYPE_TIPS_LIST = 2;

        public TipsListAdapter(Activity activity, List<TipInfo> tipsInfoList) {
            this.activity = activity;
            this.tipsInfoList = tipsInfoList;
        }

        @Override
        public int getItemCount() {
            // A null list shows nothing, not even the sublist row.
            if (tipsInfoList == null) {
                return 0;
            }
            // When every tip fits in the sublist, only that one row is shown; an empty list also
            // gives one row.
            if (tipsInfoList.size() <= baseVo.subListSize) {
                return 1;
            }
            // Example: 6 tips with subListSize 4 give 6 - 4 + 1 = 3 rows: positions 0 and 1 for
            // tips 0 and 1, and position 2 for the sublist holding tips 2 to 5.
            return tipsInfoList.size() - baseVo.subListSize + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the sublist row, so regular rows map position directly
            // to a list index.
            if (position == getItemCount() - 1) {
                return TYPE_TIPS_LIST;
            } else {
                return super.getItemViewType(position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TIPS_LIST) {
                RecyclerView.ViewHolder holder;
                View itemView;
                // The sublist row also switches to a mirrored layout for right-to-left locales.
                int resourceId = AppUtils.getInstance().isRtlLocale(mActivity) ?
                        R.layout.explore_module_tipslist_sublist_rtl : R.layout.explore_module_tipslist_sublist;
                itemView = j_2.c(parent, resourceId, parent, false);
                holder = new TipsListHolder(itemView);
                return holder;
            } else {
                int resourceId = AppUtils.getInstance().isRtlLocale(mActivity) ?
                        R.layout.explore_module_tipslist_item_rtl : R.layout.explore_module_tipslist_item;
                final View itemView = j_2.c(parent, resourceId, parent, false);
                return new TipsItemHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_TIPS_LIST) {
                TipsListHolder holder = (TipsListHolder) baseHolder;
                String subListTitle = baseVo.subListTitle;
                new TextBinder(subListTitle).bindTo(holder.subListTitleTv);
                String subListDes = baseVo.subListDes;
                new TextBinder(subListDes).bindTo(holder.subListdesTv);
                // Walks backwards from the last tip and skips negative indexes, so a list shorter
                // than subListSize adds fewer views; 2 tips with size 4 add only 2.
                for (int i = 0; i < baseVo.subListSize; i++) {
                    int index = tipsInfoList.size() - i - 1;
                    if (index >= 0) {
                        final TipInfo info = tipsInfoList.get(index);
                        SubTipView subTipView = new SubTipView(activity);
                        // Each view is inserted at child index 2, after the container's first two
                        // children, so walking backwards leaves the tips in list order: with 6
                        // tips, tip 5 goes in first and tip 4 goes above it, ending as 2, 3, 4, 5.
                        // The container must already hold at least two children, or addView
                        // throws.
                        holder.container.addView(subTipView, 2);
                        subTipView.setData(info);
                        subTipView.setOnSubTipClickListener(new SubTipView.SubTipClickListener() {
                            @Override
                            public void onLiked(int id, int isLike) {
                                baseVo.getClass();
                            }

                            @Override
                            public void onClick(int id) {
                                baseVo.getClass();
                            }
                        });
                        // An item show event is sent for every sublist tip on each bind.
                        EventTracker.trackItemShow(baseVo.moduleId,
                                info.id);
                    }
                }
            } else {
                final TipsItemHolder holder = (TipsItemHolder) baseHolder;
                // Regular rows come before the sublist row, so position indexes tipsInfoList
                // directly.
                final TipInfo info = tipsInfoList.get(position);
                String title = null;
                new TextBinder(title).bindTo(holder.tvTitle);
                if (TextUtils.isEmpty(null)) {
                    holder.tvExcerpt.setVisibility(View.GONE);
                } else {
                    holder.tvExcerpt.setVisibility(View.VISIBLE);
                    new TextBinder((String) null).bindTo(holder.tvExcerpt);
                }
                // Only likeStatus 1 counts as liked; animation is off here so a bound or recycled
                // row shows its state without playing the like effect.
                holder.likeButton.checked = info.likeStatus == 1;
                holder.likeButton.animateChange = false;
                holder.likeButton.refresh();
                holder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles between 1 and 0 on the shared TipInfo so the new state survives
                        // rebinding; any value other than 1 becomes 1.
                        if (info.likeStatus == 1) {
                            info.likeStatus = 0;
                            baseVo.getClass();
                        } else {
                            info.likeStatus = 1;
                            baseVo.getClass();
                        }
                        holder.likeButton.checked = info.likeStatus == 1;
                        // Unlike the initial bind, a user click plays the change animation.
                        holder.likeButton.animateChange = true;
                        holder.likeButton.refresh();
                    }
                });
                baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseVo.getClass();
                    }
                });
                String cover = null;
                if (!TextUtils.isEmpty(cover)) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                            .load(cover).apply(GlideImageOptions.DEFAULT))
                            .placeholder(R.drawable.explore_tips_default_image))
                            .centerCrop())
                            .into(holder.ivCover);
                }
                // Fires on every bind, so scrolling a row back into view records it again.
                EventTracker.trackItemShow(baseVo.moduleId,
                        info.id);
            }
        }

        /**
         * Holds one regular tip row: cover image, title, excerpt and like button.
         */
        public class TipsItemHolder extends RecyclerView.ViewHolder {
            ImageView ivCover;
            TextView tvTitle;
            TextView tvExcerpt;
            LikeButton likeButton;

            public TipsItemHolder(@NonNull View view) {
                super(view);
                ivCover = view.findViewById(R.id.cover_image);
                tvTitle = view.findViewById(R.id.title);
                tvExcerpt = view.findViewById(R.id.excerpt);
                likeButton = view.findViewById(R.id.prise_lbt);
            }
        }

        /**
         * Holds the sublist row; container receives the SubTipView children added during binding.
         */
        public class TipsListHolder extends RecyclerView.ViewHolder {
            TextView subListTitleTv;
            TextView subListdesTv;
            LinearLayout container;

            public TipsListHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.sub_list_container);
                subListTitleTv = itemView.findViewById(R.id.sub_list_title);
                subListdesTv = itemView.findViewById(R.id.sub_list_des);
            }
        }
    }
}
