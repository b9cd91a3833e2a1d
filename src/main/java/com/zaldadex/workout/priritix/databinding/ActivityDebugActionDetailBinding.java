package com.zaldadex.workout.priritix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;

/**
 * The views of layout activity_debug_action_detail (DebugActionDetailActivity), found by
 * BindingInflater.
 */
public final class ActivityDebugActionDetailBinding implements ViewBinding {

    public final ScrollView rootView;
    public final TextView actionNameTv;
    public final FrameLayout actionVideoView;
    public final CardView cardGif;
    public final Guideline guideLineLeft;
    public final Guideline guideLineRight;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivGif;
    public final RecyclerView tipRecycler;
    public final TextView tvBack;
    public final TextView tvDetail;
    public final TextView tvFemale;
    public final TextView tvMale;
    public final TextView tvNext;
    public final TextView tvOpenVideo;
    public final TextView tvPre;
    public final TextView tvTipTitle;
    public final ExercisePlayView videoView;
    public final View viewNameLine;

    public ActivityDebugActionDetailBinding(ScrollView rootView, TextView actionNameTv, FrameLayout actionVideoView,
            CardView cardGif, Guideline guideLineLeft, Guideline guideLineRight, ImageView ivBack, ImageView ivCover,
            ImageView ivGif, RecyclerView tipRecycler, TextView tvBack, TextView tvDetail, TextView tvFemale,
            TextView tvMale, TextView tvNext, TextView tvOpenVideo, TextView tvPre, TextView tvTipTitle,
            ExercisePlayView videoView, View viewNameLine) {
        this.rootView = rootView;
        this.actionNameTv = actionNameTv;
        this.actionVideoView = actionVideoView;
        this.cardGif = cardGif;
        this.guideLineLeft = guideLineLeft;
        this.guideLineRight = guideLineRight;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivGif = ivGif;
        this.tipRecycler = tipRecycler;
        this.tvBack = tvBack;
        this.tvDetail = tvDetail;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvNext = tvNext;
        this.tvOpenVideo = tvOpenVideo;
        this.tvPre = tvPre;
        this.tvTipTitle = tvTipTitle;
        this.videoView = videoView;
        this.viewNameLine = viewNameLine;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
