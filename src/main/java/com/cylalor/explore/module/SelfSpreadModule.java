/*
 * Shows a header and a container that become visible only once the container has child views,
 * polling once a second until then. onCreateView stores both views, sets the container's margins
 * and a default module name, then runs the check; onStart and onUpdateView run it again. onStop
 * and onRecycledView drop the pending poll and onDistory drops every message, so polling only
 * continues while the module is active.
 */
package com.cylalor.explore.module;

import action.ModuleCallback;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.j_2;

import util.AppUtils;

import app.settings.proto.OneofProto;

import helper.EventTracker;
import helper.ModuleStyleUtil;

import modulevo.BaseModuleVo;

import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

import style.StringDecoder;
import style.TextBinder;

import uiutil.DisplayUtils;

public final class SelfSpreadModule extends ExploreModuleBase<SelfSpreadModule.SelfSpreadModuleVo> {
  public static final int TYPE = 5;

  private SelfSpreadModuleVo baseVo;
  private static final int HANDLER_UPDATEADS = 1;
  /**
   * Built with the no-argument constructor, so it runs messages on the looper of the thread that
   * creates the module; its one message repeats the visibility check.
   */
  private Handler mHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(msg.what == HANDLER_UPDATEADS) {
        checkShowSelfSpread();
      }
    }
  };

  private RelativeLayout explore_selfspread_rl;
  private TextView head;

  public SelfSpreadModule(Activity activity) {
    super(activity);
  }


  /**
   * Removing the pending message first keeps at most one poll queued even when start, update and
   * the timer all call in. Before onCreateView sets the views it does nothing. With children both
   * views show and polling stops; with none both are GONE and the check runs again after 1000 ms.
   */
  private void checkShowSelfSpread(){
    if(mHandler != null){
      mHandler.removeMessages(HANDLER_UPDATEADS);
    }
    if(head == null || explore_selfspread_rl == null){
      return;
    }
    if(explore_selfspread_rl.getChildCount() > 0){
      head.setVisibility(View.VISIBLE);
      explore_selfspread_rl.setVisibility(View.VISIBLE);
    }else{
      head.setVisibility(View.GONE);
      explore_selfspread_rl.setVisibility(View.GONE);
      if(mHandler != null){
        mHandler.sendEmptyMessageDelayed(HANDLER_UPDATEADS, 1000);
      }
    }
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
    if (mActivity == null) return null;


    EventTracker.logModuleShow(baseVo.moduleId);
    EventTracker.logItemShow(baseVo.moduleId, 0);
    LinearLayout view;
    int res = R.layout.explore_module_selfspread;
    if (AppUtils.getInstance().isRtlLocale(mActivity)) {
      res = R.layout.explore_module_selfspread_rtl;
    }
    view = (LinearLayout) j_2.c(viewGroup,res, viewGroup, false);
    head = (TextView) view.findViewById(R.id.explore_selfspread_tv);
    explore_selfspread_rl = (RelativeLayout) view.findViewById(R.id.explore_selfspread_rl);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
    int leftright_margin = StringDecoder.getInstance().leftRightMargin;
    if (AppUtils.getInstance().isRtlLocale(mActivity)) {
      layoutParams.rightMargin = DisplayUtils.dpToPxInt(mActivity, leftright_margin);
    } else {
      layoutParams.leftMargin = DisplayUtils.dpToPxInt(mActivity, leftright_margin);
    }
    layoutParams.bottomMargin = DisplayUtils.dpToPxInt(mActivity, baseVo.marginBottom);
    explore_selfspread_rl.setLayoutParams(layoutParams);
    // Fills in a name from a string resource when the value object has none or its text is empty;
    // this writes into the value object itself, so the name stays for later views.
    if (baseVo.moduleName == null) {
      baseVo.moduleName = new TextBinder(mActivity.getString(2131951888));
    }
    if (TextUtils.isEmpty(baseVo.moduleName.text)) {
      baseVo.moduleName.text = mActivity.getString(2131951888);
    }

    checkShowSelfSpread();

    return view;
  }

  @Override
  public void onDistory() {
    super.onDistory();
    if(mHandler != null){
      mHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onRecycledView() {
    super.onRecycledView();
    if(mHandler != null){
      mHandler.removeMessages(HANDLER_UPDATEADS);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    checkShowSelfSpread();
  }

  @Override
  public void onStop() {
    super.onStop();
    if(mHandler != null){
      mHandler.removeMessages(HANDLER_UPDATEADS);
    }
  }
  @Override
  public void onUpdateView() {
    super.onUpdateView();
    checkShowSelfSpread();
  }
  @Override
  public void initData(SelfSpreadModuleVo obj) {
    this.baseVo = obj;
  }


  public static class SelfSpreadModuleVo extends BaseModuleVo<OneofProto> {
    private TextBinder moduleName;
    public int moduleId;
    private int marginBottom = 0;

    private OneofProto.OneofMarker selfSpreadNativeConfigListener;

    @Override
    public int getModuleType() {
      return TYPE;
    }

    @Override
    public boolean init(int moduleId, JSONObject modData, ModuleCallback clickc,
                        OneofProto obj) {
      // A null payload is rejected before any field is set; otherwise moduleId and marginBottom
      // are stored from the arguments.
      if (obj == null) {
        return false;
      }
      this.moduleId = moduleId;
      this.marginBottom = ModuleStyleUtil.getMarginBottom(modData);

      return false;
    }


  }

}
