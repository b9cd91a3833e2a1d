/*
 * A horizontal row with a title text taking the spare width and a like button at its end. setData
 * binds a TipInfo and syncs the button to it without animation, and setOnSubTipClickListener
 * stores the receiver of taps. Tapping the row reports the tip's id. Tapping the button flips the
 * tip's like status in place, pops the heart and reports the new status. Both tap handlers do
 * nothing until a tip is bound.
 */
package com.cylalor.explore.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.likebutton.LikeButton;

import modulevo.TipInfo;

/** One tip in the sub-list row of the explore tips list, with its like button. */
public class SubTipView extends LinearLayout {

    /**
     * Callbacks for the row's owner; onLiked receives the status after the flip, 1 for liked and 0
     * otherwise.
     */
    public interface SubTipClickListener {
        void onLiked(int id, int isLike);

        void onClick(int id);
    }

    private final TextView titleView;
    private final LikeButton likeButton;
    private TipInfo info;
    private SubTipClickListener listener;

    public SubTipView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        likeButton = new LikeButton(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(likeButton);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && info != null) {
                    listener.onClick(info.id);
                }
            }
        });
        likeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) {
                    return;
                }
                // Any value other than 1 becomes 1, and 1 becomes 0; the change is written into
                // the bound TipInfo object, so whoever holds it sees the new status too.
                info.likeStatus = info.likeStatus == 1 ? 0 : 1;
                likeButton.checked = info.likeStatus == 1;
                // Animation is turned on only for a real tap, while setData turns it off, so
                // rebinding a row never pops the heart.
                likeButton.animateChange = true;
                likeButton.refresh();
                if (listener != null) {
                    listener.onLiked(info.id, info.likeStatus);
                }
            }
        });
    }

    public void setData(TipInfo info) {
        this.info = info;
        // A null tip shows the unchecked heart.
        likeButton.checked = info != null && info.likeStatus == 1;
        likeButton.animateChange = false;
        likeButton.refresh();
    }

    public void setOnSubTipClickListener(SubTipClickListener listener) {
        this.listener = listener;
    }
}
