/*
 * Builds a horizontally scrolling strip of cards for an explore screen from a JSON module
 * description. ModuleVo.init parses the titles, the sizes in dp, the row count, the text placement
 * mode and the child items. initData hands that object to the module. onCreateView then converts
 * the sizes to pixels and sets up a RecyclerView with a horizontal GridLayoutManager of rownum
 * rows, a spacing decoration and HorizontalListAdapter. The adapter reads the module's pixel
 * fields and baseVo.textInCoverImage to decide which text views each card shows and how large the
 * cover is. The calls must run in the order init, initData, onCreateView, because the view step
 * reads baseVo and rewrites it.
 */
package com.cylalor.explore.module;

import helper.EventTracker;
import helper.ModuleScrollListener;
import helper.ModuleStyleUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.j_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

import com.cylalor.explore.view.CoverView;
import com.cylalor.explore.view.IconView;

import java.util.ArrayList;
import java.util.List;

import modulevo.BaseModuleVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

import action.ClickEvent;
import action.ModuleCallback;

import style.CoverStyle;
import style.IconStyle;
import style.StringDecoder;
import style.TextBinder;

import static uiutil.DisplayUtils.dpToPxInt;

/**
 * 横向模块
 */
final public class HorizontalListModule extends ExploreModuleBase<HorizontalListModule.ModuleVo> {
    public final static int TYPE = 9;
    /**
     * Parsed data stored by initData. It is null until then, and onCreateView returns no view
     * while it is null. initSize rewrites its size fields in place, turning dp into px.
     */
    private ModuleVo baseVo;

    /**
     * These defaults apply only when the JSON style block leaves a key out. Like every size in
     * ModuleVo, they stay in dp until initSize converts them.
     */
    private final static int COVERIMAGE_WIDTH_DEFAULT = 130;//dp 默认封面图宽度
    private final static int COVERIMAGE_HEIGHT_DEFAULT = 95;//dp 默认封面图高度

    private final static int COVERIMAGE_LEFTMARGIN_DEFAULT = 0; //dp
    private final static int COVERIMAGE_RIGHTMARGIN_DEFAULT = 8;//dp 默认封面图右边空隙

    /**
     * Pixel sizes copied from baseVo by initSize and read by the adapter on every bind; all of
     * them stay 0 until onCreateView has run. itemWidth is the full slot width: the cover width
     * plus both side margins.
     */
    private int itemWidth = 0;
    private int coverImageHeight = 0;
    private int coverImageWidth = 0;
    private int coverImageMarginLeft = 0;
    private int coverImageMarginRight = 0;
    private HorizontalListAdapter horizontalListAdapter;

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public HorizontalListModule(Activity activity) {
        super(activity);
    }

    /**
     * Converts the dp sizes to px inside baseVo itself, then caches them in this module's fields.
     * Because it overwrites the dp values, it must run only once per baseVo. Example: if dpToPxInt
     * scales by a density of 2, the defaults of 130 wide, 0 left and 8 right become 260, 0 and 16
     * px, so itemWidth is 276.
     */
    private void initSize() {
        // Without an activity nothing is converted, and the cached pixel fields keep whatever
        // values they already held.
        if (mActivity == null) {
            return;
        }
        // dp 转为 px
        baseVo.coverImageHeight = dpToPxInt(mActivity, baseVo.coverImageHeight);

        baseVo.coverImageWidth = dpToPxInt(mActivity, baseVo.coverImageWidth);
        baseVo.coverImageMarginLeft = dpToPxInt(mActivity, baseVo.coverImageMarginLeft);
        baseVo.coverImageMarginRight = dpToPxInt(mActivity, baseVo.coverImageMarginRight);

        itemWidth = baseVo.coverImageWidth + baseVo.coverImageMarginLeft + baseVo.coverImageMarginRight;
        coverImageHeight = baseVo.coverImageHeight;
        coverImageWidth = baseVo.coverImageWidth;
        coverImageMarginLeft = baseVo.coverImageMarginLeft;
        coverImageMarginRight = baseVo.coverImageMarginRight;

    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Right-to-left locales get the mirrored layout.
        final View view = j_2.c(parent, AppUtils.getInstance().isRtlLocale(mActivity)
                ? R.layout.explore_module_horizontallist_rtl :
                R.layout.explore_module_horizontallist, parent, false);
        // Returns no view when the parsed data, its item list or the activity is missing; the
        // layout created just above is then dropped.
        if (baseVo == null || baseVo.itemList == null || mActivity == null) {
            return null;
        }
        EventTracker.trackModuleShow(baseVo.moduleId);

        // Either style may be null when the JSON had no modname or modcontent.
        ModuleStyleUtil.bindModuleTitle(view, baseVo.moduleNameStyle, baseVo.moduleContentStyle);
        // Must run before the adapter binds anything, because every bind reads the pixel fields
        // set here.
        initSize();
        final RecyclerView _RecyclerView = (RecyclerView) view.findViewById(R.id.explore_recycler);
        _RecyclerView.setNestedScrollingEnabled(false);
        // The span count is rownum. With HORIZONTAL orientation the grid fills each column top to
        // bottom and scrolls sideways. init keeps rownum at 1 or more, which GridLayoutManager
        // requires.
        GridLayoutManager flm = new GridLayoutManager(mActivity, baseVo.rownum);
        flm.setOrientation(LinearLayoutManager.HORIZONTAL);
        _RecyclerView.setLayoutManager(flm);
        // The adapter keeps baseVo.itemList itself, not a copy.
        horizontalListAdapter = new HorizontalListAdapter(mActivity, baseVo.itemList);
        _RecyclerView.setAdapter(horizontalListAdapter);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list takes the full width and its
        // height from its content. It also gets the module's bottom margin, converted from dp.
        final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
        llp.bottomMargin = dpToPxInt(mActivity, baseVo.marginBottom);
        _RecyclerView.setLayoutParams(llp);

        _RecyclerView.addOnScrollListener(new ModuleScrollListener(mActivity, baseVo.moduleId));
        // An index of -1 appends this decoration after any others. rowMargin becomes the gap
        // between rows, and the shared leftRightMargin becomes the inset before the first column;
        // both are converted from dp.
        _RecyclerView.addItemDecoration(new GridSpacingItemDecoration(baseVo.rownum, dpToPxInt(mActivity, baseVo.rowMargin),
                dpToPxInt(mActivity, StringDecoder.getInstance().leftRightMargin)), -1);
        return view;
    }

    /**
     * Only stores the parsed object; all view work waits for onCreateView.
     */
    @Override
    public void initData(ModuleVo baseVo) {
        this.baseVo = baseVo;
    }

    /**
     * Parsed module description. Its sizes and margins stay in dp here until initSize overwrites
     * them with px.
     */
    public static class ModuleVo extends BaseModuleVo {

        public int moduleId;
        private List<ItemVo> itemList = new ArrayList<>();

        public int coverImageHeight = COVERIMAGE_HEIGHT_DEFAULT; //dp
        public int coverImageWidth = COVERIMAGE_WIDTH_DEFAULT;
        public int coverImageMarginLeft = COVERIMAGE_LEFTMARGIN_DEFAULT;
        public int coverImageMarginRight = COVERIMAGE_RIGHTMARGIN_DEFAULT;
        public int marginBottom = 0;//dp
        private TextBinder moduleNameStyle;
        private TextBinder moduleContentStyle;
        /**
         * The adapter treats any value other than 2, 3 or 4 the same as 1.
         */
        public int textInCoverImage = 1;//文字显示位置 1=外部 2=内部 3=内部中间 4=内部上边
        public int rownum = 1;//默认一排一个
        public int rowMargin = 0;//dp

        @Override
        public int getModuleType() {
            return TYPE;
        }

        /**
         * One card. init always sets nameStyle and coverStyle, sets shortContentStyle and
         * iconStyle only when their keys exist, and never gives clickEvent a value other than
         * null.
         */
        public static class ItemVo {
            public CoverStyle coverStyle;
            public ClickEvent clickEvent;
            public TextBinder nameStyle;
            public TextBinder shortContentStyle;
            public IconStyle iconStyle;
        }

        /**
         * Reads the module JSON into this object and returns true only after walking the
         * data.childs.datavalue array to its end. A missing data object, an item without name or
         * icon, or any other JSONException stops parsing and returns false. Title and style
         * fields, and any items already added, keep what was read before the failure. The keys
         * rownum, rowmargin, submodname_position and style sit beside data, not inside it.
         */
        @Override
        public boolean init(int moduleId, JSONObject moduleObject,
                            ModuleCallback callback, Object tag) {
            try {
                this.moduleId = moduleId;

                JSONObject dataObject = moduleObject.getJSONObject("data");
                if (dataObject.has("modname")) {
                    JSONObject moduleName = dataObject.getJSONObject("modname");
                    moduleNameStyle = new TextBinder(moduleName);
                }

                if (dataObject.has("modcontent")) {
                    JSONObject modulecontent = dataObject.getJSONObject("modcontent");
                    moduleContentStyle = new TextBinder(modulecontent);
                }

                marginBottom = ModuleStyleUtil.getMarginBottom(moduleObject);

                // A rownum of 0 or less is forced back to 1, so the grid has at least one row and
                // the decoration's modulo never divides by zero. A value that is not a number also
                // falls back to 1 through optInt.
                if (moduleObject.has("rownum")) {
                    rownum = moduleObject.optInt("rownum", 1);
                    if (rownum <= 0) {
                        rownum = 1;
                    }
                }

                if (moduleObject.has("rowmargin")) {
                    rowMargin = moduleObject.optInt("rowmargin", 0);
                }

                if (moduleObject.has("submodname_position")) {
                    textInCoverImage = moduleObject.optInt("submodname_position", 1);
                }

                // Each key overrides only its own size; a value that is not a number falls back to
                // the matching default.
                if (moduleObject.has("style")) {
                    JSONObject styleObject = moduleObject.getJSONObject("style");
                    if (styleObject.has("itemheight")) {
                        coverImageHeight = styleObject.optInt("itemheight", COVERIMAGE_HEIGHT_DEFAULT);
                    }
                    if (styleObject.has("itemwidth")) {
                        coverImageWidth = styleObject.optInt("itemwidth", COVERIMAGE_WIDTH_DEFAULT);
                    }
                    if (styleObject.has("marginleft")) {
                        coverImageMarginLeft = styleObject.optInt("marginleft", COVERIMAGE_LEFTMARGIN_DEFAULT);
                    }
                    if (styleObject.has("marginright")) {
                        coverImageMarginRight = styleObject.optInt("marginright", COVERIMAGE_RIGHTMARGIN_DEFAULT);
                    }
                }

                // Without childs there are no items and init fails, though the fields set above
                // stay set.
                if (!dataObject.has("childs")) {
                    return false;
                }

                JSONObject childs = dataObject.getJSONObject("childs");
                JSONArray datavalue = childs.getJSONArray("datavalue");

                // Items keep their JSON order, which becomes their adapter position.
                for (int i = 0; i < datavalue.length(); i++) {
                    JSONObject jsonObject = datavalue.getJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }

                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data == null) {
                        continue;
                    }

                    ItemVo subVo = new ItemVo();
                    // name and icon are read with getJSONObject, so an item missing either one
                    // throws and ends the whole parse with false.
                    JSONObject nameObject = data.getJSONObject("name");
                    subVo.nameStyle = new TextBinder(nameObject);

                    if (data.has("shortcontent")) {
                        JSONObject shortcontent = data.getJSONObject("shortcontent");
                        subVo.shortContentStyle = new TextBinder(shortcontent);
                    }

                    JSONObject iconObject = data.getJSONObject("icon");
                    subVo.coverStyle = new CoverStyle(iconObject);

                    if (data.has("smallicon")) {
                        JSONObject smallicon = data.getJSONObject("smallicon");
                        subVo.iconStyle = new IconStyle(smallicon);
                    }

                    // An item's "clickevent" is read but kept as no click event, as in
                    // HorizontalListWithSublistModule.
                    if (jsonObject.has("clickevent")) {
                        jsonObject.getJSONObject("clickevent");
                        subVo.clickEvent = null;
                    }
                    //可用
                    itemList.add(subVo);
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Adds spacing to the horizontal grid. Position modulo spanCount gives the item's row (named
     * column here), because a horizontal GridLayoutManager fills the rows of one column before
     * moving on. Items outside the first row get spacing on top, and the first spanCount items,
     * which form the first column, get leftMargin on the left. Example with spanCount 2: position
     * 0 gets left only, 1 gets top and left, 2 gets nothing, 3 gets top only.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private int leftMargin;

        public GridSpacingItemDecoration(int spanCount, int spacing, int leftMargin) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.leftMargin = leftMargin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            try {
                // For a view being removed this can be NO_POSITION (-1). In Java, -1 % spanCount
                // is -1, so no top spacing is added, while -1 < spanCount still adds the left
                // margin.
                int position = parent.getChildAdapterPosition(view); // item position
                int column = position % spanCount;

                if (column > 0) {
                    outRect.top = spacing;
                }
                if (position < spanCount) {
                    outRect.left = leftMargin;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds ItemVo entries into cards whose size comes from the module's pixel fields and whose
     * text layout comes from baseVo.textInCoverImage.
     */
    public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.HorizontalListViewHolder> {

        private List<ModuleVo.ItemVo> list;
        private Activity activity;

        public int getItemCount() {
            return list.size();
        }

        public HorizontalListAdapter(Activity activity, List<ModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        /**
         * Empties and refills the same list object the adapter was built with, here
         * baseVo.itemList, then redraws every card.
         */
        public void update(List<ModuleVo.ItemVo> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(HorizontalListViewHolder holder, final int position) {

            if (activity == null) {
                return;
            }

            try {
                // Picks the visible text containers: 4 shows the top block, 3 the centred block, 2
                // the inner name, and any other value the outer name. Each branch sets visibility
                // explicitly because holders are reused between positions.
                if (baseVo == null) {

                } else if (baseVo.textInCoverImage == 4) {
                    holder.explore_name_tv_in.setVisibility(View.GONE);//内部的文字
                    holder.explore_name_tv_out.setVisibility(View.GONE);//外部的文字
                    holder.explore_text_ll_center.setVisibility(View.GONE);
                    holder.explore_text_ll_top.setVisibility(View.VISIBLE);
                } else if (baseVo.textInCoverImage == 3) {
                    holder.explore_name_tv_in.setVisibility(View.GONE);//内部的文字
                    holder.explore_name_tv_out.setVisibility(View.GONE);//外部的文字
                    holder.explore_text_ll_top.setVisibility(View.GONE);
                    holder.explore_text_ll_center.setVisibility(View.VISIBLE);
                } else if (baseVo.textInCoverImage == 2) {
                    holder.explore_name_tv_out.setVisibility(View.GONE);//外部的文字
                    holder.explore_name_tv_top.setVisibility(View.GONE);
                    holder.explore_text_ll_center.setVisibility(View.GONE);
                    holder.explore_name_tv_in.setVisibility(View.VISIBLE);//内部的文字
                } else {
                    holder.explore_name_tv_in.setVisibility(View.GONE);//内部的文字
                    holder.explore_text_ll_center.setVisibility(View.GONE);
                    holder.explore_text_ll_top.setVisibility(View.GONE);
                    holder.explore_name_tv_out.setVisibility(View.VISIBLE);//外部的文字
                }

                // The cover size comes from the cached px fields, so it is 0 by 0 if binding
                // happens before initSize.
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(coverImageWidth, coverImageHeight);
                lllp.leftMargin = coverImageMarginLeft;
                lllp.rightMargin = coverImageMarginRight;
                // Only in modes 2 and 3, where the name is drawn inside the cover, does the card
                // get a bottom margin equal to the explore_view_elevation dimension.
                if (baseVo != null && (baseVo.textInCoverImage == 2 || baseVo.textInCoverImage == 3)) {
                    if (mActivity != null) {
                        lllp.bottomMargin = (int) mActivity.getResources().getDimension(R.dimen.explore_view_elevation);
                    }
                }
                holder.explore_iconcard.setLayoutParams(lllp);

                // Every slot is itemWidth wide and takes its height from its content.
                ViewGroup.LayoutParams recyclerLlLp = new ViewGroup.LayoutParams(itemWidth, -2);
                holder.itemView.setLayoutParams(recyclerLlLp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final ModuleVo.ItemVo itemVo = list.get(position);
            if (itemVo == null) {
                return;
            }

            final Context context = mActivity;
            EventTracker.trackItemShow(baseVo.moduleId, position);

            // The small icon is shown only when a style exists and its bind reports success.
            // Otherwise it is hidden, so a reused holder does not keep an earlier item's icon.
            if (itemVo.iconStyle != null && itemVo.iconStyle.bind(holder.explore_smallIcon, -1, -1)) {
                holder.explore_smallIcon.setBackgroundColor(Color.TRANSPARENT);
                holder.explore_smallIcon.setVisibility(View.VISIBLE);
            } else {
                holder.explore_smallIcon.setVisibility(View.GONE);
            }

            // The name goes to the text view of the active mode. Short content is used only in
            // modes 3 and 4, and it is shown only when its bind succeeds.
            if (itemVo.nameStyle != null) {

                if (baseVo.textInCoverImage == 4) {
                    itemVo.nameStyle.bind(holder.explore_name_tv_top);
                    if (itemVo.shortContentStyle != null && itemVo.shortContentStyle.bind(holder.explore_shortcontent_tv_top)) {
                        holder.explore_shortcontent_tv_top.setVisibility(View.VISIBLE);
                    } else {
                        holder.explore_shortcontent_tv_top.setVisibility(View.GONE);
                    }
                } else if (baseVo.textInCoverImage == 3) {
                    itemVo.nameStyle.bind(holder.explore_name_tv_center);
                    if (itemVo.shortContentStyle != null && itemVo.shortContentStyle.bind(holder.explore_shortcontent_tv_center)) {
                        holder.explore_shortcontent_tv_center.setVisibility(View.VISIBLE);
                    } else {
                        holder.explore_shortcontent_tv_center.setVisibility(View.GONE);
                    }
                } else if (baseVo.textInCoverImage == 2) {
                    itemVo.nameStyle.bind(holder.explore_name_tv_in);
                } else {
                    itemVo.nameStyle.bind(holder.explore_name_tv_out);
                }
            }

            if (itemVo.coverStyle != null) {
                itemVo.coverStyle.bind(holder.explore_iconcard);
            }

            // The listener is set again on each bind so that it captures this position's ItemVo.
            holder.explore_iconcard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemVo != null && itemVo.clickEvent != null) {
                        itemVo.clickEvent.getClass();
                    }
                }
            });
        }

        /**
         * Both the normal and the mirrored item layout must contain every id the holder looks up.
         */
        @Override
        public HorizontalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HorizontalListViewHolder(j_2.c(parent,
                    AppUtils.getInstance().isRtlLocale(mActivity) ?
                            R.layout.explore_module_horizontallist_item_rtl :
                            R.layout.explore_module_horizontallist_item, parent, false));
        }

        /**
         * Looks up the item views once per holder. explore_name_tv_out maps to the explore_name_tv
         * id.
         */
        public class HorizontalListViewHolder extends RecyclerView.ViewHolder {
            CoverView explore_iconcard;
            TextView explore_name_tv_out;
            IconView explore_smallIcon;
            TextView explore_name_tv_in;
            LinearLayout explore_text_ll_center;
            TextView explore_name_tv_center;
            TextView explore_shortcontent_tv_center;
            LinearLayout explore_text_ll_top;
            TextView explore_name_tv_top;
            TextView explore_shortcontent_tv_top;

            public HorizontalListViewHolder(View itemView) {
                super(itemView);

                explore_iconcard = (CoverView) itemView.findViewById(R.id.explore_iconcard);
                explore_name_tv_out = (TextView) itemView.findViewById(R.id.explore_name_tv);
                explore_smallIcon = (IconView) itemView.findViewById(R.id.explore_smallicon);

                explore_name_tv_in = (TextView) itemView.findViewById(R.id.explore_name_tv_in);
                explore_text_ll_center = (LinearLayout) itemView.findViewById(R.id.explore_text_ll_center);
                explore_name_tv_center = (TextView) itemView.findViewById(R.id.explore_name_tv_center);
                explore_shortcontent_tv_center = (TextView) itemView.findViewById(R.id.explore_shortcontent_tv_center);

                explore_text_ll_top = (LinearLayout) itemView.findViewById(R.id.explore_text_ll_top);
                explore_name_tv_top = (TextView) itemView.findViewById(R.id.explore_name_tv_top);
                explore_shortcontent_tv_top = (TextView) itemView.findViewById(R.id.explore_shortcontent_tv_top);
            }
        }
    }

}
