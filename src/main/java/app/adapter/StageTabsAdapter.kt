/*
 * Binds one tab per titleList entry to the stage's ViewPager through RecyclerTabLayout. Each tab
 * shows its title in white when it is at the indicator's position and in gray otherwise. Each tab
 * also fills a ProgressBar from WorkoutProgressSp for that day index and the stage's startTime,
 * and tapping a tab moves the pager to it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.nshmura.recyclertablayout.RecyclerTabLayout
import ixbelia.absworkout.abexercises.abs.R

/**
 * The day tabs over a stage's pager: each day's title and how far the day has got; a tap opens
 * the day's page.
 */
class StageTabsAdapter(private val context: Context, private val startTime: Long, viewPager: ViewPager, private val titleList: List<String>) :
    RecyclerTabLayout.Adapter<StageTabsAdapter.TabViewHolder>(viewPager) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder =
        TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stage_tab, parent, false))

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.tvDay.text = titleList[position]
        val color = if (position == currentIndicatorPosition) R.color.white else R.color.gray_ccc
        holder.tvDay.setTextColor(ContextCompat.getColor(context, color))
        // The day index is the tab position, so tab 0 shows day 0's stored percent for this
        // startTime.
        holder.dayProgress.progress = WorkoutProgressSp.getDayProgressPercent(position, startTime)
        // bindingAdapterPosition is read when the tap happens, not captured at bind time, so the
        // tab opens the page at its current position.
        holder.itemView.setOnClickListener { viewPager.currentItem = holder.bindingAdapterPosition }
    }

    override fun getItemCount(): Int = titleList.size

    class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDay: TextView = view.findViewById(R.id.tv_day)
        val dayProgress: ProgressBar = view.findViewById(R.id.day_progress)
    }
}
