/*
 * Shows one card with a module title, an optional title line, an optional square icon and a cover
 * image, sized and spaced by values from the module's JSON. SimpleCardModuleVo.init parses that
 * JSON and reports whether the card can be shown, requiring a "data" object and a valid cover
 * image; initData then hands the value object to the module and onCreateView binds it to views.
 * The card takes taps but does nothing with them.
 */
package com.cylalor.explore.module;

import action.ClickEvent;
import action.ModuleCallback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.j_2;

import util.AppUtils;

import com.cylalor.explore.view.CoverView;
import com.cylalor.explore.view.IconView;

import helper.EventTracker;
import helper.ModuleStyleUtil;
import helper.NoDoubleClickListener;

import modulevo.BaseModuleVo;

import org.json.JSONException;
import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

import style.CoverStyle;
import style.IconStyle;
import style.TextBinder;

import uiutil.DisplayUtils;

public final class SimpleCardModule extends ExploreModuleBase<SimpleCardModule.SimpleCardModuleVo> {

    public static final int TYPE = 14;
    private SimpleCardModuleVo baseVo;

    public SimpleCardModule(Activity activity) {
        super(activity);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        if (viewGroup == null || mActivity==null||baseVo==null){
            return null;
        }
        EventTracker.logModuleShow(baseVo.moduleId);
        int catetoryId = 0;
        EventTracker.logItemShow(baseVo.moduleId, catetoryId); //模块曝光

        View v = null;
        int ly_id = R.layout.explore_module_simple_card;
        if (AppUtils.getInstance().isRtlLocale(mActivity)) {
            ly_id = R.layout.explore_module_simple_card_rtl;
        }
        v = j_2.c(viewGroup, ly_id , viewGroup, false);
        CoverView bgcardview = (CoverView)v.findViewById(R.id.bgcardview);
        TextView explore_title_tv = (TextView)v.findViewById(R.id.explore_title_tv);
        IconView icon_iv = (IconView)v.findViewById(R.id.explore_icon);

        // Card height and bottom margin come from init, with height 88 and margin 0 when the JSON
        // gives no override.
        ModuleStyleUtil.setupCard(baseVo.cardHeight, baseVo.marginBottom, mActivity, bgcardview);

        ModuleStyleUtil.bindModuleTitle(v, baseVo.modName, baseVo.modContent);
        // The title line and the icon each show only when their binder reports success, and are
        // GONE otherwise so they take no space.
        if (baseVo.name != null && baseVo.name.bind(explore_title_tv)){
            explore_title_tv.setVisibility(View.VISIBLE);
        }else{
            explore_title_tv.setVisibility(View.GONE);
        }
        if (baseVo.iconStyle != null && baseVo.iconStyle.applyIcon(icon_iv, -1, -1)){
            icon_iv.setVisibility(View.VISIBLE);
            // Colour 0 is fully transparent, clearing any background behind the icon image.
            icon_iv.setBackgroundColor(0);
            // The resize is posted to run after the work already queued for the view; both sides
            // are set to iconSize converted from dp, so a size of 24 gives a 24 dp square.
            icon_iv.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (icon_iv==null){
                            return;
                        }
                        if (baseVo==null){
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = icon_iv.getLayoutParams();
                        if (layoutParams == null){
                            return;
                        }
                        layoutParams.height = layoutParams.width = DisplayUtils.dpToPxInt(mActivity, baseVo.iconSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            icon_iv.setVisibility(View.GONE);
        }

        if (baseVo.coverStyle != null){
            CoverStyle coverStyle = baseVo.coverStyle;
            coverStyle.applyTo(bgcardview);
        }
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The card has no click action.
            }
        });
        return v;
    }



    @Override
    public void initData(SimpleCardModuleVo moduleBaseVo) {
        this.baseVo = moduleBaseVo;
    }



    public static class SimpleCardModuleVo extends BaseModuleVo {
        public int cardHeight = 88;
        public int iconSize = 24;
        public int moduleId;
        public int marginBottom = 0;
        public TextBinder modName;
        public TextBinder modContent;
        public TextBinder name;
        public CoverStyle coverStyle;
        public ClickEvent event;
        public IconStyle iconStyle;

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int moduleId, JSONObject modData, ModuleCallback clickc, Object obj) {

            // A null payload is rejected before any field is set; later failures return false with
            // moduleId, marginBottom and any text or style fields parsed so far kept.
            if (modData == null) {
                return false;
            }

            this.moduleId = moduleId;
            try {
                this.marginBottom = ModuleStyleUtil.getMarginBottom(modData);
                if (modData.has("style")) {
                    JSONObject jsonObject = modData.getJSONObject("style");
                    // optInt keeps the current value when the key holds something that is not a
                    // number, so cardHeight stays 88 unless a usable number is given.
                    if (jsonObject.has("cardheight")) {
                        this.cardHeight = jsonObject.optInt("cardheight", this.cardHeight);
                    }
                }
                // Unlike the other keys, "data" is required: getJSONObject throws JSONException
                // when it is missing, which ends the method with false.
                JSONObject jsonObject = modData.getJSONObject("data");
                if (jsonObject.has("modname")) {
                    JSONObject modname  = jsonObject.getJSONObject("modname");
                    this.modName = new TextBinder(modname);
                }
                if (jsonObject.has("modcontent")) {
                    JSONObject c  = jsonObject.getJSONObject("modcontent");
                    this.modContent = new TextBinder(c);
                }
                if (jsonObject.has("name")) {
                    JSONObject c = jsonObject.getJSONObject("name");
                    this.name = new TextBinder(c);
                }
                if (jsonObject.has("icon")) {
                    JSONObject c = jsonObject.getJSONObject("icon");
                    this.iconStyle = new IconStyle(c);
                    // Icon size defaults to 24 dp and is read from the same icon object that
                    // builds the style.
                    this.iconSize = c.optInt("size", this.iconSize);
                }
                if (jsonObject.has("coverimage")) {
                    JSONObject c = jsonObject.getJSONObject("coverimage");
                    this.coverStyle = new CoverStyle(c);
                }
                // The cover is the one required part: data holding only "name" makes init return
                // false, while a valid cover and no click event give true.
                if (coverStyle == null || !coverStyle.isValid()) {
                    return false;
                }
                if (!modData.has("clickevent")) {
                    return true;
                }
                // If "clickevent" holds something that is not an object, JSONException is thrown
                // and the method returns false; a valid object is read but kept as no click event.
                modData.getJSONObject("clickevent");
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                return false;
            }
            return true;
        }
    }
}
