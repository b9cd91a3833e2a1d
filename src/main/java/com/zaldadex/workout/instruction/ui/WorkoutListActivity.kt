/*
 * Shows a scrollable list of workouts passed in through the launching intent, under a collapsing
 * header with cover image, title and subtitle, and opens the download screen for a tapped workout.
 * initData reads the WorkoutListData extra into workoutListData, and both initViews and the lazy
 * adapter read that field, so initData must run before either of them. The header title fades as
 * the app bar collapses, and each list tap maps its position straight back into
 * workoutListData.workoutDataList.
 */
package com.zaldadex.workout.instruction.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionListAdapter
import com.google.android.material.appbar.AppBarLayout
import com.cylalor.explore.vo.WorkoutListData
import config.ActionConfig as ImageLoader
import kotterknife.bindView
import org.jetbrains.anko.startActivity
import ixbelia.absworkout.abexercises.abs.R
import statusbar.addStatusBarPadding

class WorkoutListActivity : BaseInstructionActivity(), BaseQuickAdapter.OnItemClickListener {
    private lateinit var workoutListData: WorkoutListData
    private val listRecyclerView: androidx.recyclerview.widget.RecyclerView by bindView(R.id.listRecyclerView)
    private val bgImageView: android.widget.ImageView by bindView(R.id.bgImageView)
    private val collapsingToolbar: com.google.android.material.appbar.CollapsingToolbarLayout by bindView(R.id.collapsingToolbar)
    private val back_iv_place_holder: View by bindView(R.id.back_iv_place_holder)
    private val titleView: android.widget.TextView by bindView(R.id.titleView)
    private val subtitleView: android.widget.TextView by bindView(R.id.subtitleView)
    private val headerImage: android.widget.ImageView by bindView(R.id.headerImage)
    private val appBarLayout: AppBarLayout by bindView(R.id.appBarLayout)
    /**
     * Built on first access from the same list that onItemClick indexes into, so adapter positions
     * and list indices line up.
     */
    private val mAdapter by lazy {
        InstructionListAdapter(workoutListData.workoutDataList)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_workout_list
    }

    override fun initViews() {
        listRecyclerView.layoutManager = LinearLayoutManager(this)
        listRecyclerView.adapter = mAdapter

        mAdapter.setOnItemClickListener(this)
        // A null or empty coverUrl skips this load, because TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(workoutListData.coverUrl)) {
            try {
                ImageLoader.load(this, workoutListData.coverUrl).into(bgImageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        collapsingToolbar.setContentScrimColor(resources.getColor(R.color.colorPrimary))

        back_iv_place_holder.addStatusBarPadding()

        titleView.text = workoutListData.title
        subtitleView.text = workoutListData.subtitle
        // Posted so the collapsing toolbar lays itself out again after the new title and subtitle
        // text have been measured.
        subtitleView.post {
            collapsingToolbar.requestLayout()
        }

        try {
            // With no cover, a bundled background image is drawn and the banner is shown in the
            // header. If there is no banner either, the header is hidden; INVISIBLE keeps its
            // space in the layout.
            if (TextUtils.isEmpty(workoutListData.coverUrl)) {
                Glide.with(this).asBitmap()
                    .load(R.drawable.instruction_bg)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(bgImageView)

                if (TextUtils.isEmpty(workoutListData.bannerUrl)) {
                    headerImage.visibility = View.INVISIBLE
                } else {
                    ImageLoader.load(this, workoutListData.bannerUrl).into(headerImage)
                }
            } else {
                ImageLoader.load(this, workoutListData.coverUrl).into(bgImageView)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val range = appBar.totalScrollRange
            // Guards the division when the app bar cannot scroll. Example: a range of 200 and an
            // offset of -50 give alpha 1 - 50/200 = 0.75, and full collapse at -200 gives 0.
            if (range > 0) {
                titleView.alpha = 1f - Math.abs(verticalOffset).toFloat() / range
            }
        })
    }

    override fun initData() {
        // A missing extra yields null, and the cast to the non-null type then throws.
        workoutListData = intent.getSerializableExtra("workout_list_data") as WorkoutListData
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val workoutData = workoutListData.workoutDataList[i]
        startActivity<WorkoutDownloadInsActivity>("workout_data" to workoutData)
    }
}
