/*
 * Holds fifteen views, five per level row (background, icon, check icon, title and subtitle), all
 * set once in the constructor; the root is not stored but found by walking up from the beginner
 * row's background.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout layout_guide_2: the three level rows (beginner, intermediate, advanced).
 */
public final class LevelGuideBinding implements ViewBinding {
  /**
   * The row names are Beginner, Inter and Advance; each kind of field exists once per row.
   */
  @NonNull public final View bgAdvance;
  @NonNull public final View bgBeginner;
  @NonNull public final View bgInter;
  @NonNull public final ImageView ivAdvance;
  @NonNull public final ImageView ivBeginner;
  @NonNull public final ImageView ivCheckAdvance;
  @NonNull public final ImageView ivCheckBeginner;
  @NonNull public final ImageView ivCheckInter;
  @NonNull public final ImageView ivInter;
  @NonNull public final AppCompatTextView tvAdvance;
  @NonNull public final AppCompatTextView tvAdvanceSubTitle;
  @NonNull public final AppCompatTextView tvBeginner;
  @NonNull public final AppCompatTextView tvBeginnerSubTitle;
  @NonNull public final AppCompatTextView tvInter;
  @NonNull public final AppCompatTextView tvInterSubTitle;

  /**
   * Parameters run in alphabetical order of the field names, which interleaves the three rows, so
   * a caller must pass each view in that order, not row by row.
   */
  public LevelGuideBinding(@NonNull View bgAdvance, @NonNull View bgBeginner, @NonNull View bgInter,
      @NonNull ImageView ivAdvance, @NonNull ImageView ivBeginner, @NonNull ImageView ivCheckAdvance,
      @NonNull ImageView ivCheckBeginner, @NonNull ImageView ivCheckInter, @NonNull ImageView ivInter,
      @NonNull AppCompatTextView tvAdvance, @NonNull AppCompatTextView tvAdvanceSubTitle,
      @NonNull AppCompatTextView tvBeginner, @NonNull AppCompatTextView tvBeginnerSubTitle,
      @NonNull AppCompatTextView tvInter, @NonNull AppCompatTextView tvInterSubTitle) {
    this.bgAdvance = bgAdvance;
    this.bgBeginner = bgBeginner;
    this.bgInter = bgInter;
    this.ivAdvance = ivAdvance;
    this.ivBeginner = ivBeginner;
    this.ivCheckAdvance = ivCheckAdvance;
    this.ivCheckBeginner = ivCheckBeginner;
    this.ivCheckInter = ivCheckInter;
    this.ivInter = ivInter;
    this.tvAdvance = tvAdvance;
    this.tvAdvanceSubTitle = tvAdvanceSubTitle;
    this.tvBeginner = tvBeginner;
    this.tvBeginnerSubTitle = tvBeginnerSubTitle;
    this.tvInter = tvInter;
    this.tvInterSubTitle = tvInterSubTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Each call reads bgBeginner's direct parent, so this holds only while that background sits
    // directly inside the layout's root; getParent gives a ViewParent, hence the cast.
    return (View) bgBeginner.getParent();
  }
}
