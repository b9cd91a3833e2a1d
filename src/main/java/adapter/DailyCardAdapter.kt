/*
 * Shows the card ids as text rows and lets the drag library reorder them by moving the ids inside
 * the caller's own list. Because the adapter keeps that list by reference, the caller sees each
 * drop without any copy. Each real move also calls the listener so the screen can update its save
 * button.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import ixbelia.absworkout.abexercises.abs.R

/**
 * The Daily card order list of the settings screen: one row per card id (1 weight, 2 workouts
 * chart, 3 calories chart), reordered by dragging; [configList] is changed in place.
 */
class DailyCardAdapter(private val configList: ArrayList<Int>, private val listener: OrderChangeListener) :
    RecyclerView.Adapter<DailyCardAdapter.CardHolder>(), DraggableItemAdapter<DailyCardAdapter.CardHolder> {

    interface OrderChangeListener {
        fun updateSaveButtonVisibility()
    }

    class CardHolder(val name: TextView) : AbstractDraggableItemViewHolder(name)

    init {
        /**
         * Each row's id is its card id, so the list must hold each id only once. With stable ids
         * the drag library can follow a row while it moves.
         */
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = configList.size

    override fun getItemId(position: Int): Long = configList[position].toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_card, parent, false) as TextView)

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.name.setText(
            when (configList[position]) {
                1 -> R.string.daily_weight
                2 -> R.string.daily_workouts
                else -> R.string.daily_calories
            }
        )
    }

    /**
     * Every row can be dragged and dropped anywhere. A null range sets no limit.
     */
    override fun onCheckCanStartDrag(holder: CardHolder, position: Int, x: Int, y: Int): Boolean = true

    override fun onGetItemDraggableRange(holder: CardHolder, position: Int): ItemDraggableRange? = null

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // A drop on its own place is not a change, so the listener is not called.
        if (fromPosition == toPosition) return
        // The id is removed first and then inserted at the target. For example, [1,2,3] moved from
        // 0 to 2 becomes [2,3] and then [2,3,1].
        configList.add(toPosition, configList.removeAt(fromPosition))
        listener.updateSaveButtonVisibility()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = true

    override fun onItemDragStarted(position: Int) {
        // All rows are rebound when a drag starts and again when it ends.
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }
}
