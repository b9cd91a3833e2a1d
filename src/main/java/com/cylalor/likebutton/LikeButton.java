package com.cylalor.likebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like (heart) button of the explore tips: shows the checked state set in {@link #checked};
 * refresh() applies it, with a small pop when {@link #animateChange} is on.
 */
public class LikeButton extends AppCompatImageView {
    public boolean checked;
    public boolean animateChange;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied once here so the unchecked star shows before any state is set.
        refresh();
    }

    public void refresh() {
        setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        setSelected(checked);
        // Only turning on with animateChange pops, scaling from 0.6 to full size over 200 ms;
        // unchecking or a plain bind just swaps the image.
        if (animateChange && checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}
