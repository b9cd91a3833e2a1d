/*
 * Shows the card ids as rows, each with a name and an on/off switch, and lets the drag library
 * reorder them. Order changes go into the caller's list and switch changes into the caller's map.
 * Both edits happen in place and call the listener, so the screen only has to read its own
 * collections.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import ixbelia.absworkout.abexercises.abs.R

/**
 * The Daily card list of the newer settings screen (android.app.dly.DailyNewSettingActivity): one
 * row per card id (1 weight, 2 workouts chart, 3 calories chart, 4 steps, 5 water) with a switch
 * for whether it is shown; dragging reorders. [configList] and [cardStatusMap] are changed in place.
 */
class DailyNewCardAdapter(
    private val configList: ArrayList<Int>,
    private val cardStatusMap: HashMap<Int, Boolean>,
    private val listener: OrderChangeListener
) : RecyclerView.Adapter<DailyNewCardAdapter.CardHolder>(), DraggableItemAdapter<DailyNewCardAdapter.CardHolder> {

    interface OrderChangeListener {
        fun updateSaveButtonVisibility()
    }

    class CardHolder(view: View) : AbstractDraggableItemViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_card_name)
        val status: CompoundButton = view.findViewById(R.id.sw_card_status)
    }

    init {
        // Each row's id is its card id, so every id may appear only once in the list.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = configList.size

    override fun getItemId(position: Int): Long = configList[position].toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_new_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val cardId = configList[position]
        holder.name.setText(
            when (cardId) {
                1 -> R.string.daily_weight
                2 -> R.string.daily_workouts
                3 -> R.string.daily_calories
                4 -> R.string.daily_steps
                else -> R.string.daily_water
            }
        )
        // A recycled holder still carries the previous row's switch listener. Without clearing it
        // first, setting isChecked below would write this row's state into the previous card's map
        // entry.
        holder.status.setOnCheckedChangeListener(null)
        // A card missing from the map reads as null, which is not true, so its switch shows off.
        holder.status.isChecked = cardStatusMap[cardId] == true
        holder.status.setOnCheckedChangeListener { _, isChecked ->
            cardStatusMap[cardId] = isChecked
            listener.updateSaveButtonVisibility()
        }
    }

    override fun onCheckCanStartDrag(holder: CardHolder, position: Int, x: Int, y: Int): Boolean = true

    override fun onGetItemDraggableRange(holder: CardHolder, position: Int): ItemDraggableRange? = null

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        // The id is removed and then inserted at the target. For example, [4,5] moved from 1 to 0
        // becomes [5,4].
        configList.add(toPosition, configList.removeAt(fromPosition))
        listener.updateSaveButtonVisibility()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = true

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }
}
