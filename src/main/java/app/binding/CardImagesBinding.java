/*
 * Groups three rounded images and three text views of the stage picker. The static bind method
 * finds each of them by id under a given root view, and the constructor only stores what it is
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

import ixbelia.absworkout.abexercises.abs.R;
import layout.LayoutBinding;

public final class CardImagesBinding implements LayoutBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public CardImagesBinding(@NonNull RoundedImageView avatar, @NonNull RoundedImageView cover,
      @NonNull RoundedImageView thumbnail, @NonNull TextView caption, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.avatar = avatar;
    this.cover = cover;
    this.thumbnail = thumbnail;
    this.caption = caption;
    this.subtitle = subtitle;
    this.title = title;
  }

  /** The stage picker's views: a card per stage (avatar, thumbnail, cover) and its progress line. */
  @NonNull
  public static CardImagesBinding bind(@NonNull View root) {
    // Ids do not follow field order: iv_stage_1 goes to avatar, iv_stage_3 to cover and iv_stage_2
    // to thumbnail, while tv_stage_progress_3, _2 and _1 go to caption, subtitle and title.
    // Reordering either the ids or the arguments moves views between fields. If an id points at
    // another widget type, its cast throws ClassCastException.
    return new CardImagesBinding((RoundedImageView) root.findViewById(R.id.iv_stage_1),
        (RoundedImageView) root.findViewById(R.id.iv_stage_3), (RoundedImageView) root.findViewById(R.id.iv_stage_2),
        (TextView) root.findViewById(R.id.tv_stage_progress_3), (TextView) root.findViewById(R.id.tv_stage_progress_2),
        (TextView) root.findViewById(R.id.tv_stage_progress_1));
  }
}
