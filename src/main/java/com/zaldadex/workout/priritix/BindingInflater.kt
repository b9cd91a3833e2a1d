/*
 * Builds the ActivityDebugActionDetailBinding for a ComponentActivity and serves as the inflater
 * behind DebugActionDetailActivity's binding delegate. invoke takes one root from the activity and
 * runs nineteen null checks in a fixed nested chain, one per child id, in the same order as the
 * binding's constructor arguments. The first null stops the chain and records its id, and the
 * binding is returned only when every check passes. Leaving the chain always means some id was
 * recorded, so the method ends by throwing with that id's resource name and never returns a
 * partial binding.
 */
package com.zaldadex.workout.priritix

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.d0_2
import androidx.activity.ComponentActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.priritix.databinding.ActivityDebugActionDetailBinding
import ixbelia.absworkout.abexercises.abs.R

// Looks up every view of the layout and fails with the id of the first one that is missing
class BindingInflater : (ComponentActivity) -> ActivityDebugActionDetailBinding {
    /**
     * Holds no state, so one instance can serve any number of calls. Each call either returns a
     * fully populated binding or throws. The checks run in the same order every time, so the same
     * missing view is always the one reported.
     */
    override fun invoke(activity: ComponentActivity): ActivityDebugActionDetailBinding {
        // root is used three ways: as the scope of every d0_2.t call below, cast to ScrollView as
        // the binding's root, and for its resources when naming a missing id.
        val root = d0_2.u(activity)
        // The 0 is only a placeholder. Every null branch overwrites it before the chain is left
        // and every other path returns, so 0 never reaches getResourceName.
        var missingId = 0


        // Each level declares its own viewId, which shadows the outer one, so the value written to
        // missingId is always the id of the check that failed at that level and not an earlier
        // one.
        val viewId = R.id.actionNameTv
        // Results are typed nullable so they can be tested. After each null test, Kotlin treats
        // the value as non-null in the else branch, where the next check runs.
        val actionNameTv = d0_2.t<TextView?>(root, viewId)
        // Example: if actionNameTv is absent, missingId becomes R.id.actionNameTv and none of the
        // eighteen later checks run.
        if (actionNameTv == null) {
            missingId = viewId
        } else {
            val viewId = R.id.actionVideoView
            val actionVideoView = d0_2.t<FrameLayout?>(root, viewId)
            if (actionVideoView == null) {
                missingId = viewId
            } else {
                // The checks follow the alphabetical order of the id names, from actionNameTv to
                // viewNameLine, which is also the order of the constructor arguments. Adding a
                // view means adding a level here and an argument at the same position below.
                val viewId = R.id.cardGif
                val cardGif = d0_2.t<CardView?>(root, viewId)
                if (cardGif == null) {
                    missingId = viewId
                } else {
                    // Guideline results are kept and passed to the binding like any other view,
                    // and a missing guideline fails the call just as a missing text view does.
                    val viewId = R.id.guideLineLeft
                    val guideLineLeft = d0_2.t<Guideline?>(root, viewId)
                    if (guideLineLeft == null) {
                        missingId = viewId
                    } else {
                        val viewId = R.id.guideLineRight
                        val guideLineRight = d0_2.t<Guideline?>(root, viewId)
                        if (guideLineRight == null) {
                            missingId = viewId
                        } else {
                            val viewId = R.id.ivBack
                            val ivBack = d0_2.t<ImageView?>(root, viewId)
                            if (ivBack == null) {
                                missingId = viewId
                            } else {
                                val viewId = R.id.ivCover
                                val ivCover = d0_2.t<ImageView?>(root, viewId)
                                if (ivCover == null) {
                                    missingId = viewId
                                } else {
                                    val viewId = R.id.ivGif
                                    val ivGif = d0_2.t<ImageView?>(root, viewId)
                                    if (ivGif == null) {
                                        missingId = viewId
                                    } else {
                                        // tipRecycler is required here because
                                        // DebugActionDetailActivity sets its layout manager and
                                        // adapter on every action load.
                                        val viewId = R.id.tipRecycler
                                        val tipRecycler = d0_2.t<RecyclerView?>(root, viewId)
                                        if (tipRecycler == null) {
                                            missingId = viewId
                                        } else {
                                            val viewId = R.id.tvBack
                                            val tvBack = d0_2.t<TextView?>(root, viewId)
                                            if (tvBack == null) {
                                                missingId = viewId
                                            } else {
                                                val viewId = R.id.tvDetail
                                                val tvDetail = d0_2.t<TextView?>(root, viewId)
                                                if (tvDetail == null) {
                                                    missingId = viewId
                                                } else {
                                                    val viewId = R.id.tvFemale
                                                    val tvFemale = d0_2.t<TextView?>(root, viewId)
                                                    if (tvFemale == null) {
                                                        missingId = viewId
                                                    } else {
                                                        val viewId = R.id.tvMale
                                                        val tvMale = d0_2.t<TextView?>(root, viewId)
                                                        if (tvMale == null) {
                                                            missingId = viewId
                                                        } else {
                                                            val viewId = R.id.tvNext
                                                            val tvNext = d0_2.t<TextView?>(root, viewId)
                                                            if (tvNext == null) {
                                                                missingId = viewId
                                                            } else {
                                                                val viewId = R.id.tvOpenVideo
                                                                val tvOpenVideo = d0_2.t<TextView?>(root, viewId)
                                                                if (tvOpenVideo == null) {
                                                                    missingId = viewId
                                                                } else {
                                                                    val viewId = R.id.tvPre
                                                                    val tvPre = d0_2.t<TextView?>(root, viewId)
                                                                    if (tvPre == null) {
                                                                        missingId = viewId
                                                                    } else {
                                                                        val viewId = R.id.tvTipTitle
                                                                        val tvTipTitle = d0_2.t<TextView?>(root, viewId)
                                                                        if (tvTipTitle == null) {
                                                                            missingId = viewId
                                                                        } else {
                                                                            // videoView must be an ExercisePlayView, because the
                                                                            // activity calls stopPlay and playVideo on it for
                                                                            // each action.
                                                                            val viewId = R.id.videoView
                                                                            val videoView = d0_2.t<ExercisePlayView?>(root, viewId)
                                                                            if (videoView == null) {
                                                                                missingId = viewId
                                                                            } else {
                                                                                // viewNameLine is the last check and the only one
                                                                                // typed as a plain View. Passing it is the only way
                                                                                // to reach the return.
                                                                                val viewId = R.id.viewNameLine
                                                                                val viewNameLine = d0_2.t<View?>(root, viewId)
                                                                                if (viewNameLine == null) {
                                                                                    missingId = viewId
                                                                                } else {
                                                                                    // root is cast, not checked, so a root that is not a
                                                                                    // ScrollView throws ClassCastException here instead
                                                                                    // of the missing-view error below. All nineteen
                                                                                    // other arguments are already known to be non-null
                                                                                    // at this point.
                                                                                    return ActivityDebugActionDetailBinding(root as ScrollView,
                                                                                        actionNameTv,
                                                                                        actionVideoView,
                                                                                        cardGif,
                                                                                        guideLineLeft,
                                                                                        guideLineRight,
                                                                                        ivBack,
                                                                                        ivCover,
                                                                                        ivGif,
                                                                                        tipRecycler,
                                                                                        tvBack,
                                                                                        tvDetail,
                                                                                        tvFemale,
                                                                                        tvMale,
                                                                                        tvNext,
                                                                                        tvOpenVideo,
                                                                                        tvPre,
                                                                                        tvTipTitle,
                                                                                        videoView,
                                                                                        viewNameLine)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/entry form, so a missing tvNext is reported with
        // a name ending in id/tvNext. It throws Resources.NotFoundException if these resources do
        // not know the id.
        val missingName = root.resources.getResourceName(missingId)
        // The missing view reaches the caller as a NullPointerException, and no binding object is
        // created when any view is missing.
        throw NullPointerException("Missing required view with ID: " + missingName)
    }
}
