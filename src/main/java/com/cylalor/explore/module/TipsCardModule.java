/*
 * Registers a module of type 2 with its own value object type. initData stores the value object
 * and onCreateView returns null whether or not one was stored, so this module supplies no view of
 * its own.
 */
package com.cylalor.explore.module;

import action.ModuleCallback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.settings.proto.ExtensionProto;

import modulevo.BaseModuleVo;
import modulevo.TipInfo;

import org.json.JSONObject;

import style.TextBinder;

public final class TipsCardModule extends ExploreModuleBase<TipsCardModule.TipsModuleVo> {
    public static final int TYPE = 2;

    /**
     * Package-private, unlike the private baseVo fields of the other modules, so classes in the
     * same package can read it.
     */
    TipsModuleVo baseVo;

    public TipsCardModule(Activity activity) {
        super(activity);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        if (baseVo == null) {
            return null;
        }

        return null;

    }

    @Override
    public void initData(TipsModuleVo tipsModuleVo) {
        baseVo = tipsModuleVo;
    }

    public static class TipsModuleVo extends BaseModuleVo<ExtensionProto> {
        private TextBinder moduleName;
        private TextBinder moduleContent;
        private TextBinder moreLink;
        public int moduleId;
        private TipInfo mTipsInfo;
        public int marginBottom = 0;
        private ExtensionProto.ExtensionMarker tipsActionListener;

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int moduleId, JSONObject modData,
                            ModuleCallback clickc, ExtensionProto obj) {
            return false;
        }

    }
}
