/*
 * Shows a module title over a horizontal strip of cards, each with a name, cover, progress bar,
 * optional progress text and a check mark for the selected item. initData must run before
 * onCreateView, which builds the strip and hands the item list to SelectHListAdapter; updateDate
 * later pushes a new list into that adapter. The adapter holds the same list object as
 * baseVo.listItemVos, so a tap that changes selection writes into the module's data and redraws
 * every card. A tap only moves the check mark onto an item whose state is SELECT_OFF.
 */
package com.cylalor.explore.module;

import action.ClickEvent;
import action.ModuleCallback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

import com.cylalor.explore.view.CoverView;

import helper.EventTracker;
import helper.ModuleScrollListener;
import helper.ModuleStyleUtil;
import helper.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import modulevo.BaseModuleVo;

import org.json.JSONObject;

import ixbelia.absworkout.abexercises.abs.R;

import style.CoverStyle;
import style.StringDecoder;
import style.TextBinder;

import uiutil.DisplayUtils;

public final class SelectHListModule extends ExploreModuleBase<SelectHListModule.SelectHListModuleVo> {
  public static final int TYPE = 8;
  private SelectHListModuleVo baseVo;
  private SelectHListAdapter selectHListAdapter;
  private RecyclerView explore_recycler;

  public SelectHListModule(Activity activity) {
    super(activity);
  }

  @Override
  public int getModuleType() {
    return TYPE;
  }


  @Override
  public View onCreateView(ViewGroup viewGroup) {
    // initData must have stored a value object with a list; otherwise no view is built, adapter
    // and explore_recycler stay null, and later updateDate calls return early.
    if (baseVo == null) {
      return null;
    }
    if (mActivity == null) return null;
    if (baseVo.listItemVos == null) return null;
    EventTracker.logModuleShow(baseVo.moduleId);
    View view;
    // RTL locales get the mirrored layout here and the margin on the right below; other locales
    // get the margin on the left.
    int res = AppUtils.getInstance().isRtlLocale(mActivity) ? R.layout.explore_module_selecthlist_rtl : R.layout.explore_module_selecthlist;
    view = j_2.c(viewGroup,res, viewGroup, false);
    ModuleStyleUtil.bindModuleTitle(view, baseVo.moduleName, baseVo.moduleContent);
    explore_recycler = (RecyclerView) view.findViewById(R.id.explore_recycler);

    // Created vertical, then switched to horizontal on the next line, so the strip scrolls
    // sideways.
    LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    explore_recycler.setLayoutManager(manager);
    explore_recycler.setNestedScrollingEnabled(false);
    // The adapter keeps a reference to baseVo.listItemVos rather than a copy, so adapter updates
    // and tap handling change this module's list.
    selectHListAdapter = new SelectHListAdapter(mActivity, baseVo.listItemVos);
    explore_recycler.setAdapter(selectHListAdapter);
    // MATCH_PARENT width and WRAP_CONTENT height; margins are given in dp and converted to pixels.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
    int leftright_margin = StringDecoder.getInstance().leftRightMargin;
    if (AppUtils.getInstance().isRtlLocale(mActivity)) {
      layoutParams.rightMargin = DisplayUtils.dpToPxInt(mActivity, leftright_margin);
    } else {
      layoutParams.leftMargin = DisplayUtils.dpToPxInt(mActivity, leftright_margin);
    }
    layoutParams.bottomMargin = DisplayUtils.dpToPxInt(mActivity, baseVo.marginBottom);
    explore_recycler.setLayoutParams(layoutParams);

    // Scrolls to the first SELECT_ON item so the selection is in view; for states [0, 2, 1] the
    // strip scrolls to index 2, and with none on it stays at the start.
    for (int i = 0; i < baseVo.listItemVos.size(); i++) {
      if (baseVo.listItemVos.get(i).isSelected == SelectHListModuleVo.ItemVo.SELECT_ON) {
        explore_recycler.scrollToPosition(i);
        break;
      }
    }
    explore_recycler.addOnScrollListener(
            new ModuleScrollListener(mActivity, baseVo.moduleId)
    );
    return view;
  }

  @Override
  public void initData(SelectHListModuleVo obj) {
    this.baseVo = obj;
  }

  @Override
  public void updateDate(SelectHListModuleVo vo) {
    // Does nothing until onCreateView has built the adapter, or when the new data or its list is
    // missing.
    if (selectHListAdapter == null) {
      return;
    }
    if (vo == null) return;
      if (vo.listItemVos == null) return;
      if (explore_recycler == null) return;
      selectHListAdapter.update(vo.listItemVos);
  }

  public static class SelectHListModuleVo extends BaseModuleVo {


    public int moduleId;
    public List<ItemVo> listItemVos = new ArrayList<>();
    public TextBinder moduleName;
    public TextBinder moduleContent;
    public int marginBottom = 0;

    public static class ItemVo {
      public TextBinder name;
      public CoverStyle coverStyle;
      public ClickEvent event;
      public int progress;
      public TextBinder progressString;
      /**
       * Starts as SELECT_NONE; only SELECT_ON shows the check mark and only SELECT_OFF items react
       * to taps.
       */
      public int isSelected = 0;
      public final static int SELECT_NONE = 0;
      public final static int SELECT_ON = 1;
      public final static int SELECT_OFF = 2;
    }

    @Override
    public int getModuleType() {
      return TYPE;
    }

    @Override
    public boolean init(int moduleId, JSONObject modData, ModuleCallback clickc, Object obj) {
      return false;
    }
  }


  public class SelectHListAdapter extends RecyclerView.Adapter<SelectHListAdapter.SelectHViewHolder> {

    private List<SelectHListModuleVo.ItemVo> list;
    private Activity activity;

    public SelectHListAdapter(Activity activity, List<SelectHListModuleVo.ItemVo> list) {
      this.list = list;
      this.activity = activity;
    }

    @Override
    public int getItemCount() {
      return list.size();
    }

    /**
     * Clears and refills the list shared with baseVo.listItemVos, so the module's own data holds
     * the new items too, then redraws every card.
     */
    public void update(List<SelectHListModuleVo.ItemVo> update) {
      this.list.clear();
      this.list.addAll(update);
      notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SelectHViewHolder holder, int pos) {
      if (activity == null) return;
      SelectHListModuleVo.ItemVo vo = list.get(pos);
      if (vo == null) return;
      // Runs on every bind, so cards rebound after scrolling or notifyDataSetChanged are logged
      // again.
      EventTracker.logItemShow(baseVo.moduleId, pos);
      vo.name.bind(holder.explore_name);
      holder.explore_progress.setProgress(vo.progress);
      // INVISIBLE rather than GONE keeps the text's space when bind reports no text, so cards keep
      // the same layout.
      if (vo.progressString != null && vo.progressString.bind(holder.explore_progress_text)) {
        holder.explore_progress_text.setVisibility(View.VISIBLE);
      } else {
        holder.explore_progress_text.setVisibility(View.INVISIBLE);
      }
      vo.coverStyle.applyTo(holder.explore_cardview);
      if (vo.isSelected == SelectHListModuleVo.ItemVo.SELECT_ON) {
        holder.explore_selected_iv.setVisibility(View.VISIBLE);
      } else {
        holder.explore_selected_iv.setVisibility(View.GONE);
      }

      holder.explore_cardview.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
          // Taps on SELECT_NONE or already selected items are ignored. For an off item, every
          // SELECT_ON item becomes SELECT_OFF and the tapped one becomes SELECT_ON; with states
          // [1, 2, 0] a tap on index 1 gives [2, 1, 0].
          if (vo.isSelected == SelectHListModuleVo.ItemVo.SELECT_OFF) {
            if (baseVo != null && baseVo.listItemVos != null) {
              for (SelectHListModuleVo.ItemVo item : baseVo.listItemVos) {
                if (item != null && item.isSelected == SelectHListModuleVo.ItemVo.SELECT_ON) {
                  item.isSelected = SelectHListModuleVo.ItemVo.SELECT_OFF;
                }
              }
            }
            vo.isSelected = SelectHListModuleVo.ItemVo.SELECT_ON;
            // A full redraw is needed because the previously selected card, at any position, must
            // lose its check mark.
            notifyDataSetChanged();
          }
        }
      });
    }

    @Override
    public SelectHViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
      int res = AppUtils.getInstance().isRtlLocale(mActivity) ? R.layout.explore_module_selecthlist_item_rtl : R.layout.explore_module_selecthlist_item;
      return new SelectHViewHolder(j_2.c(viewGroup, res, viewGroup, false));
    }


    public class SelectHViewHolder extends RecyclerView.ViewHolder {

      CoverView explore_cardview;
      ProgressBar explore_progress;
      TextView explore_progress_text;
      TextView explore_name;
      ImageView explore_selected_iv;

      public SelectHViewHolder(View contentView) {
        super(contentView);
        explore_cardview = (CoverView) contentView.findViewById(R.id.explore_cardview);
        explore_progress = (ProgressBar) contentView.findViewById(R.id.explore_progress);
        explore_progress_text = (TextView) contentView.findViewById(R.id.explore_progress_text);
        explore_name = (TextView) contentView.findViewById(R.id.explore_name);
        explore_selected_iv = (ImageView) contentView.findViewById(R.id.explore_selected_iv);
      }
    }
  }
}
