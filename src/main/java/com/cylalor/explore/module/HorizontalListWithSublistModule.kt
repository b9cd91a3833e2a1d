/*
 * Builds a horizontally scrolling grid of cards from a JSON module description, where each card
 * can carry a vertical list of sub-nodes and a "show all" link. ModuleVo.init parses the JSON into
 * sizes in dp and a list of ItemVo, each optionally holding NodeVo children. initData stores that
 * ModuleVo, and onCreateView converts its sizes to pixels, inflates the layout and attaches a
 * GridLayoutManager, the adapter and a spacing decoration. The adapter binds each ItemVo in
 * convert and rebuilds its sub-node views on every bind. The calls must come in the order init,
 * initData, onCreateView, because onCreateView returns null until a non-empty ModuleVo is stored.
 */
package com.cylalor.explore.module

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.j_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylalor.explore.view.CoverView
import uiutil.DisplayUtils.dpToPxInt
import action.ClickEvent
import action.ModuleCallback
import helper.EventTracker
import helper.ModuleScrollListener
import helper.ModuleStyleUtil
import modulevo.BaseModuleVo
import org.json.JSONObject
import ixbelia.absworkout.abexercises.abs.R
import style.CoverStyle
import style.IconStyle
import style.StringDecoder
import style.TextBinder
import com.cylalor.explore.view.SubNodeView

class HorizontalListWithSublistModule(activity: Activity) :
    ExploreModuleBase<HorizontalListWithSublistModule.ModuleVo>(
        activity
    ) {
    /**
     * Set by initData and read only by onCreateView; while it is null or has no items, no view is
     * built.
     */
    private var baseVo: ModuleVo? = null


    /**
     * Rewrites the vo's dp fields as pixels in place, so afterwards they hold pixels and the
     * adapter uses them without further conversion. For example, at a density of 2 the default
     * width of 250 becomes 500. The bottom margin is converted too, although the JSON never sets
     * it, so it starts at its default of 20 dp.
     */
    private fun initSize(vo: ModuleVo) {
        vo.coverImageHeight = dpToPxInt(mActivity, vo.coverImageHeight)
        vo.coverImageWidth = dpToPxInt(mActivity, vo.coverImageWidth)
        vo.coverImageMarginLeft = dpToPxInt(mActivity, vo.coverImageMarginLeft)
        vo.coverImageMarginRight = dpToPxInt(mActivity, vo.coverImageMarginRight)
        vo.coverImageMarginBottom = dpToPxInt(mActivity, vo.coverImageMarginBottom)
    }

    /**
     * Returns the same TYPE as ModuleVo.getModuleType, so the module and its data report one
     * matching type.
     */
    override fun getModuleType(): Int = TYPE

    override fun onCreateView(group: ViewGroup?): View? {
        // Chooses the mirrored layout when the locale reads right to left.
        val layid = if (AppUtils.instance.isRtlLocale(mActivity)) R.layout.explore_module_horizontallist_rtl else R.layout.explore_module_horizontallist
        // Returns null (the last line) when there is no parent, no stored data, an empty item list
        // or no activity.
        if (group != null && baseVo != null && !baseVo!!.itemList.isEmpty() && mActivity != null
        ) {
            // Takes a local non-null copy so the rest of the method can use vo without repeated
            // null assertions.
            val vo = baseVo ?: return null
            val convertView: View = j_2.c(group, layid, group, false)
            // The module-show event fires each time a view is created, not once per module.
            EventTracker.onModuleShow(vo.moduleId)
            //set title style
            ModuleStyleUtil.bindModuleTitle(
                convertView,
                vo.moduleNameStyle,
                vo.moduleContentStyle
            )

            //init size
            initSize(vo)

            //hlistview
            val recyclerView: RecyclerView =
                convertView.findViewById<View>(R.id.explore_recycler) as RecyclerView
            // With horizontal orientation the span count is the number of rows, and items fill
            // each column top to bottom. With rownum 2, positions 0 and 1 form the first column
            // and 2 and 3 the second. rownum is never below 1 because init clamps it.
            val layoutManager = GridLayoutManager(mActivity, vo.rownum)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recyclerView.setLayoutManager(layoutManager)
            val layidItem =
                if (AppUtils.instance.isRtlLocale(mActivity)) R.layout.explore_module_horizontallist_with_sublist_item_rtl else R.layout.explore_module_horizontallist_with_sublist_item
            // The adapter gets the same vo, which now holds pixel sizes, and the vo's own itemList
            // as its data.
            val adapter: HorizontalListWithSublistAdapter =
                HorizontalListWithSublistAdapter(
                    vo, layidItem,
                    vo.itemList
                )
            recyclerView.setAdapter(adapter)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // marginBottom is still in dp, so it is converted here rather than by initSize.
            params.bottomMargin = dpToPxInt(mActivity, vo.marginBottom)
            recyclerView.setLayoutParams(params)
            recyclerView.addOnScrollListener(ModuleScrollListener(mActivity, vo.moduleId))
            // An index of -1 appends the decoration after any already present. The row spacing and
            // the horizontal inset are both converted from dp here.
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    vo.rownum,
                    dpToPxInt(mActivity, vo.rowMargin),
                    dpToPxInt(mActivity, StringDecoder.getInstance().leftRightMargin)
                ), -1
            )
            return convertView
        }
        return null
    }

    /**
     * Keeps the reference as given; passing null makes a later onCreateView return null.
     */
    override fun initData(baseVo: ModuleVo?) {
        this.baseVo = baseVo
    }

    /**
     * Binds one ItemVo per card. The lazy sizes are read from baseVo on first use, which comes
     * after onCreateView has already converted them to pixels.
     */
    class HorizontalListWithSublistAdapter(val baseVo: ModuleVo, layoutResId: Int, data: List<ItemVo>) :
        BaseQuickAdapter<ItemVo, BaseViewHolder>(layoutResId, data) {
        /**
         * Each column is as wide as the cover plus its side margins. With the defaults that is 250
         * + 0 + 16 = 266 dp, held as pixels here.
         */
        private val itemWidth: Int by lazy {
            baseVo.coverImageWidth + baseVo.coverImageMarginLeft + baseVo.coverImageMarginRight
        }
        private val coverImageHeight: Int by lazy {
            baseVo.coverImageHeight
        }
        private val coverImageWidth: Int by lazy {
            baseVo.coverImageWidth
        }
        private val coverImageMarginLeft: Int by lazy {
            baseVo.coverImageMarginLeft
        }
        private val coverImageMarginRight: Int by lazy {
            baseVo.coverImageMarginRight
        }
        private val coverImageMarginBottom: Int by lazy {
            baseVo.coverImageMarginBottom
        }

        override fun convert(
            helper: BaseViewHolder,
            item: ItemVo
        ) {
            val coverView: CoverView = helper.getView(R.id.explore_banner)
            val nameTv: TextView = helper.getView(R.id.explore_name_tv)
            val nameLl: LinearLayout = helper.getView(R.id.explore_text_ll)
            val shortContentTv: TextView = helper.getView(R.id.explore_shortcontent_tv)
            val subListLl: LinearLayout = helper.getView(R.id.sub_list_container)
            val fl_show_all: FrameLayout = helper.getView(R.id.fl_show_all)
            val tv_show_all: TextView = helper.getView(R.id.tv_show_all)
            // The cover gets an exact size and margins. The bottom margin may be replaced below
            // before the params are applied.
            val params = LinearLayout.LayoutParams(coverImageWidth, coverImageHeight)
            params.leftMargin = coverImageMarginLeft
            params.rightMargin = coverImageMarginRight
            params.bottomMargin = coverImageMarginBottom
            // Fixes the card root to itemWidth so every column in the grid has the same width.
            helper.itemView.setLayoutParams(ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            // This runs on every bind, so rebinding a recycled holder while scrolling reports the
            // item again.
            EventTracker.onItemShow(
                baseVo.moduleId, helper.getLayoutPosition()
            )
            // Cards that don't show sub-nodes swap the cover's bottom margin for the elevation
            // dimension. Only showSubList == 1 keeps the configured margin.
            if (item.showSubList != 1) {
                params.bottomMargin = mContext.getResources()
                    .getDimension(R.dimen.explore_view_elevation).toInt()
            }
            coverView.setLayoutParams(params)
            //set name style
            item.nameStyle?.bindTo(nameTv)
            // The name container's params are changed in place, and no setLayoutParams call
            // follows. The cast expects the container's parent to be a FrameLayout.
            val nameLlLp = nameLl.getLayoutParams() as FrameLayout.LayoutParams
            // 15 dp is used only when the item has no nameStyle; otherwise the style's margins
            // apply. A margin of 0 or less leaves the layout's own value in place.
            var nameStartMargin = 15
            var nameEndMargin = 15
            // In right-to-left locales, startMargin goes to the right edge and endMargin to the
            // left. The else branch swaps the variables so that startMargin lands on the left.
            // With startMargin 10 and endMargin 20, RTL gives right 10 and left 20, while LTR
            // gives left 10 and right 20.
            if (AppUtils.instance.isRtlLocale(mContext)) {
                nameStartMargin = if (item.nameStyle != null) item.nameStyle!!.startMargin else nameStartMargin
                nameEndMargin = if (item.nameStyle != null) item.nameStyle!!.endMargin else nameEndMargin
                if (nameStartMargin > 0) {
                    nameLlLp.rightMargin = dpToPxInt(mContext, nameStartMargin)
                }
                if (nameEndMargin > 0) {
                    nameLlLp.leftMargin = dpToPxInt(mContext, nameEndMargin)
                }
            } else {
                nameStartMargin = if (item.nameStyle != null) item.nameStyle!!.endMargin else nameStartMargin
                nameEndMargin = if (item.nameStyle != null) item.nameStyle!!.startMargin else nameEndMargin
                if (nameEndMargin > 0) {
                    nameLlLp.leftMargin = dpToPxInt(mContext, nameEndMargin)
                }
                if (nameStartMargin > 0) {
                    nameLlLp.rightMargin = dpToPxInt(mContext, nameStartMargin)
                }
            }
            //set short content style
            if (item.shortContentStyle != null) {
                item.shortContentStyle!!.bindTo(shortContentTv)
            }
            //set iamge style
            item.coverStyle?.bindTo(coverView)
            // Reads the layout position at click time rather than bind time, so the reported
            // position reflects any later moves.
            coverView.setOnClickListener(View.OnClickListener {
                onBannerClick(item.clickEvent, helper.getLayoutPosition())
            })
            // Sub-list views are only filled when nodes exist. When nodeList is empty, the
            // container is cleared, and both it and "show all" are hidden.
            if (item.nodeList.isNotEmpty()) {
                subListLl.setVisibility(View.GONE)
                subListLl.setVisibility(View.VISIBLE)
                fl_show_all.setVisibility(View.VISIBLE)
                // Holders are recycled, so old node views must be removed before new ones are
                // added. Without this step, nodes from a previously bound item would pile up.
                subListLl.removeAllViews()
                // One params object is shared by the container and the "show all" frame, so both
                // get the cover's side margins.
                val subListLlLp = subListLl.getLayoutParams() as LinearLayout.LayoutParams
                subListLlLp.rightMargin = coverImageMarginRight
                subListLlLp.leftMargin = coverImageMarginLeft
                subListLl.setLayoutParams(subListLlLp)
                fl_show_all.setLayoutParams(subListLlLp)
                // The chevron points toward the reading direction: left in RTL, right otherwise.
                // It is bound only when the item has a link style.
                if (AppUtils.instance.isRtlLocale(mContext)) {
                    if (item.moreLinkStyle != null) {
                        item.moreLinkStyle!!.bindDrawable(
                            tv_show_all,
                            R.drawable.explore_ic_chevron_left_blue
                        )
                    }
                } else {
                    if (item.moreLinkStyle != null) {
                        item.moreLinkStyle!!.bindDrawable(
                            tv_show_all,
                            R.drawable.explore_ic_chevron_right_blue
                        )
                    }
                }
                // "Show all" forwards the same clickEvent as the cover image.
                tv_show_all.setOnClickListener(View.OnClickListener {
                    onBannerClick(item.clickEvent, helper.getLayoutPosition())
                })
                // Counts the node's index within nodeList, used as the position in click tracking.
                var dataPos = 0
                for (vo in item.nodeList) {
                    // A new SubNodeView is created for every node on every bind; node views are
                    // never reused.
                    val nodeView = SubNodeView(mContext)
                    val nodeImgStyle = vo.thumbnailStyle
                    val nodeNameStyle = vo.nameStyle
                    val nodeShortContentStyle = vo.shortContentStyle
                    // Every parsed node gets a nameStyle in getNodeList, so the assertion holds
                    // for nodes built by init.
                    nodeNameStyle!!.bindTo(nodeView.nameView)
                    if (nodeShortContentStyle != null) {
                        nodeShortContentStyle.bindTo(nodeView.shortContentView)
                    }
                    if (nodeImgStyle != null) {
                        nodeImgStyle.bindTo(nodeView.thumbnailView)
                    }
                    nodeView.setIconSize(item.nodeIconSize)
                    // Copies the counter so that each listener keeps its own index. If the lambda
                    // captured dataPos itself, it would see the final count; with three nodes,
                    // every click would report 3 instead of 0, 1 and 2.
                    val tmpdataPos = dataPos
                    nodeView.setOnClickListener(View.OnClickListener {
                        // Reports the module id with the node's index inside this card, not the
                        // card's adapter position.
                        EventTracker.onItemClick(
                            baseVo.moduleId,
                            tmpdataPos
                        )
                    })
                    subListLl.addView(nodeView)
                    dataPos++
                }
            } else {
                // For cards with no nodes, clears the container so a recycled holder shows no
                // stale nodes.
                subListLl.removeAllViews()
                subListLl.setVisibility(View.GONE)
                fl_show_all.setVisibility(View.GONE)
            }
        }

        // No-op click handler
        private fun onBannerClick(clickEvent: ClickEvent?, position: Int) {}
    }

    /**
     * Parsed form of the module JSON. Sizes stay in dp until onCreateView calls initSize on it.
     */
    class ModuleVo : BaseModuleVo<Any>() {
        override fun getModuleType(): Int = TYPE

        /**
         * Returns false for null JSON or a missing "childs" entry. Any exception thrown while
         * parsing is caught and also yields false, and fields set before the failure keep their
         * values.
         */
        override fun init(
            moduleId: Int,
            json: JSONObject?,
            callback: ModuleCallback?,
            extra: Any?
        ): Boolean {
            if (json == null) {
                return false
            }
            try {
                this.moduleId = moduleId
                // getJSONObject throws when "data" is absent, so the catch turns a missing key
                // into false.
                val data = json.getJSONObject("data")
                if (data.has("modname")) {
                    val modName = data.getJSONObject("modname")
                    moduleNameStyle = TextBinder(modName!!)
                }
                if (data.has("modcontent")) {
                    val desJson = data.getJSONObject("modcontent")
                    moduleContentStyle =
                        TextBinder(desJson)
                }
                marginBottom = ModuleStyleUtil.getMarginBottom(json)
                // Values of 0 or below are clamped to 1. A span count under 1 is rejected by
                // GridLayoutManager, and the decoration's position % spanCount would divide by
                // zero. For example, -2 becomes 1.
                if (json.has("rownum")) {
                    rownum = json.optInt("rownum", 1)
                    if (rownum <= 0) {
                        rownum = 1
                    }
                }
                if (json.has("rowmargin")) {
                    rowMargin = json.optInt("rowmargin", 0)
                }
                if (json.has("submodname_position")) {
                    textInCoverImage = json.optInt("submodname_position", 1)
                }
                // 抽象列表 style儿
                if (json.has("style")) {
                    // Card size and side margins come from "style" in dp; any key that is absent
                    // keeps its default.
                    val styleJson = json.getJSONObject("style")
                    if (styleJson.has("cardheight"))
                        coverImageHeight = styleJson.optInt("cardheight", COVERIMAGE_HEIGHT_DEFAULT)
                    if (styleJson.has("cardwidth"))
                        coverImageWidth = styleJson.optInt("cardwidth", COVERIMAGE_WIDTH_DEFAULT)
                    if (styleJson.has("marginleft"))
                        coverImageMarginLeft =
                            styleJson.optInt("marginleft", COVERIMAGE_LEFTMARGIN_DEFAULT)
                    if (styleJson.has("marginright"))
                        coverImageMarginRight =
                            styleJson.optInt("marginright", COVERIMAGE_RIGHTMARGIN_DEFAULT)
                }
                // Without "childs" the module has no cards, so init reports failure.
                if (!data.has("childs")) {
                    return false
                }
                val shortcutJson = data.getJSONObject("childs")
                val array = shortcutJson!!.getJSONArray("datavalue")
                for (i in 0 until array.length()) {
                    val itemJson = array.getJSONObject(i)
                    if (itemJson != null) {
                        val itemDataJson = itemJson.getJSONObject("data")
                        if (itemDataJson != null) {
                            val item = ItemVo()
                            // "name" is required: if it is missing, getJSONObject throws and the
                            // whole init returns false.
                            val nameJson = itemDataJson.getJSONObject("name")
                            item.nameStyle = TextBinder(
                                nameJson!!
                            )
                            if (itemDataJson.has("shortcontent")) {
                                val subtitleJson = itemDataJson.getJSONObject("shortcontent")
                                item.shortContentStyle =
                                    TextBinder(subtitleJson!!)
                            }
                            if (itemDataJson.has("coverimg")) {
                                val coverImgJson = itemDataJson.getJSONObject("coverimg")
                                item.coverStyle = CoverStyle(
                                    coverImgJson
                                )
                            }
                            if (itemDataJson.has("smallicon")) {
                                val smalliconJson = itemDataJson.getJSONObject("smallicon")
                                item.iconStyle = IconStyle(
                                    smalliconJson!!
                                )
                            }
                            if (itemDataJson.has("link")) {
                                val moreJson = itemDataJson.getJSONObject("link")
                                item.moreLinkStyle =
                                    if (moreJson != null) TextBinder(moreJson!!) else TextBinder("")
                            }
                            if (itemJson.has("clickevent")) {
                                item.clickEvent = null
                            }
                            // optInt returns 0 when "datavalue" is missing, which turns the
                            // sub-list off.
                            if (itemDataJson.has("shownodes")) {
                                val subListJson = itemDataJson.getJSONObject("shownodes")
                                item.showSubList = subListJson.optInt("datavalue")
                            }
                            // node style
                            if (itemJson.has("style")) {
                                val itemStyleJson = itemJson.getJSONObject("style")
                                if (itemStyleJson.has("cardheight"))
                                    item.nodeIconSize =
                                        itemStyleJson.optInt("cardheight", 35)
                            }
                            // Nodes are parsed only when the sub-list is switched on. Otherwise
                            // nodeList stays empty and the adapter hides the sub-list.
                            if (item.showSubList == 1 && itemDataJson.has("childs")) {
                                val itemDataJsonChild = itemDataJson.getJSONObject("childs")
                                val subList = getNodeList(itemDataJsonChild, callback)
                                item.nodeList.addAll(subList)
                            }
                            // Items are appended, so the list keeps the order of the JSON array.
                            itemList.add(item)
                        }
                    }
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Returns an empty list for null input. Each node requires a "name" object, and a missing
         * one throws to init's catch.
         */
        private fun getNodeList(
            itemJson: JSONObject?,
            callback: ModuleCallback?
        ): List<NodeVo> {
            val nodeList: MutableList<NodeVo> =
                ArrayList()
            if (itemJson != null) {
                val array = itemJson.getJSONArray("datavalue")
                for (i in 0 until array.length()) {
                    val jsonOb = array.getJSONObject(i)
                    if (jsonOb != null) {
                        val jsonObData = jsonOb.getJSONObject("data")
                        if (jsonObData != null) {
                            val node =
                                NodeVo()
                            val nameJson = jsonObData.getJSONObject("name")
                            node.nameStyle = TextBinder(nameJson)
                            if (jsonObData.has("shortcontent")) {
                                val subtitleJson = jsonObData.getJSONObject("shortcontent")
                                node.shortContentStyle = TextBinder(subtitleJson)
                            }
                            if (jsonObData.has("coverimg")) {
                                val coverImgJson = jsonObData.getJSONObject("coverimg")
                                node.thumbnailStyle = CoverStyle(coverImgJson)
                            }
                            //add click event
                            if (jsonOb.has("clickevent")) {
                                node.clickEvent = null
                            }
                            nodeList.add(node)
                        }
                    }
                }
            }
            return nodeList
        }

        /**
         * Size fields below are in dp after init and in pixels after initSize.
         */
        var moduleNameStyle: TextBinder? = null
        var marginBottom = 0
        var moduleContentStyle: TextBinder? = null
        val itemList: MutableList<ItemVo> =
            ArrayList()
        var moduleId = 0
        var rowMargin = 0

        //default item width/height
        var coverImageHeight = COVERIMAGE_HEIGHT_DEFAULT
        var coverImageWidth = COVERIMAGE_WIDTH_DEFAULT
        var coverImageMarginLeft = COVERIMAGE_LEFTMARGIN_DEFAULT
        var coverImageMarginRight = COVERIMAGE_RIGHTMARGIN_DEFAULT
        var coverImageMarginBottom = COVERIMAGE_BOTTOMMARGIN_DEFAULT
        var textInCoverImage = 1
        /**
         * Rows in the horizontal grid; at least 1 whenever "rownum" was given.
         */
        var rownum = 1

        /**
         * Defaults in dp, applied when the JSON leaves a size out.
         */
        companion object {
            const val COVERIMAGE_HEIGHT_DEFAULT = 100
            const val COVERIMAGE_WIDTH_DEFAULT = 250
            const val COVERIMAGE_LEFTMARGIN_DEFAULT = 0
            const val COVERIMAGE_RIGHTMARGIN_DEFAULT = 16
            const val COVERIMAGE_BOTTOMMARGIN_DEFAULT = 20
        }
    }

    /**
     * One card. showSubList equal to 1 turns on its nodes, and nodeList is filled only in that
     * case.
     */
    class ItemVo() {
        var clickEvent: ClickEvent? = null
        var nameStyle: TextBinder? = null
        var coverStyle: CoverStyle? = null
        var iconStyle: IconStyle? = null
        var showSubList = 0
        var moreLinkStyle: TextBinder? = null
        var shortContentStyle: TextBinder? = null
        val nodeList: MutableList<NodeVo> =
            ArrayList()
        var nodeIconSize =
            35 //default icon size
    }

    class NodeVo {
        var clickEvent: ClickEvent? = null
        var nameStyle: TextBinder? = null
        var shortContentStyle: TextBinder? = null
        var thumbnailStyle: CoverStyle? = null
    }

    /**
     * Adds row spacing and a leading inset for a horizontal grid. Because rows are spans, position
     * % spanCount gives an item's row and position < spanCount marks the first column.
     */
    inner class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val leftMargin: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * With spanCount 2 and spacing 8, position 0 gets only the left inset, 1 gets top 8 plus
         * the inset, 2 gets nothing and 3 gets top 8. If the view has no adapter position (-1), it
         * still gets the left inset.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            try {
                val position = parent.getChildAdapterPosition(view)
                if (position % spanCount > 0) {
                    outRect.top = spacing
                }
                if (position < spanCount) {
                    outRect.left = leftMargin
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Shared by the module and its ModuleVo through getModuleType.
         */
        const val TYPE = 18
    }
}
