/*
 * Shows a debug status panel as an explore module. onCreateView inflates a layout with two text
 * views and posts one message to a Handler, which sets the status text and copies the message from
 * the shared DebugConfig instance. DebugConfig.instance is created on demand with argument 2
 * wherever it is read, and onPause and onDistory drop pending Handler messages so no update runs
 * after the module stops.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.j_2;

import modulevo.BaseModuleVo;

import debugtools.DebugConfig;

import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

import action.ModuleCallback;

/**
 * uitest module
 **/
@Keep
public final class UiTestViewModule extends ExploreModuleBase<UiTestViewModule.UiTestViewVo> {
    /**
     * The only message code the Handler reacts to; other codes fall through with no effect.
     */
    private static final int HANLDER_UPDATE = 1;
    public static final int TYPE = 99999;

    public UiTestViewModule(Activity context) {
        super(context);
    }

    @Override
    public void initData(final UiTestViewVo baseVo) {
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * Created in onCreateView and null until then, so the lifecycle methods check it first.
     */
    private Handler mHanlder;
    @Override
    public View onCreateView(ViewGroup parentView) {
        View view = j_2.c(parentView, R.layout.explore_module_uitest, parentView,
                false);

        final TextView explore_statue_tv = view.findViewById(R.id.explore_statue_tv);
        final TextView explore_message_tv = view.findViewById(R.id.explore_message_tv);

        // The no-argument Handler binds to the looper of the thread running onCreateView, so the
        // texts are set on that thread in a later loop pass, after the view has been returned.
        mHanlder = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANLDER_UPDATE) {
                    // lazily create the shared debug config
                    if (DebugConfig.instance == null) {
                        DebugConfig.instance = new DebugConfig(2);
                    }
                    explore_statue_tv.setText("正在加载");

                    if (DebugConfig.instance == null) {
                        DebugConfig.instance = new DebugConfig(2);
                    }
                    // The message field is cast to String, so it must hold a String or null.
                    explore_message_tv.setText((String) DebugConfig.instance.message);
                }
            }
        };
        mHanlder.sendEmptyMessage(HANLDER_UPDATE);
        return view;
    }

    @Override
    public void onResume() {
        // Makes sure the shared config exists before the base resume logic runs.
        if (DebugConfig.instance == null) {
            DebugConfig.instance = new DebugConfig(2);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mHanlder != null) {
            // Dropping pending messages stops handleMessage from touching the views after a pause.
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onDistory() {
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onDistory();
    }

    public static class UiTestViewVo extends BaseModuleVo {

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int courseId, JSONObject moduleJo,
                            ModuleCallback moduleCallback, Object callback) {
            // Accepts any JSON without reading it and returns true; initData likewise ignores the
            // object.
            return true;
        }
    }
}
