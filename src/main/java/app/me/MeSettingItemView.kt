/*
 * Draws the account row: inflateLayout builds the layout and keeps its avatar, title and status
 * views, bind fills them from a SyncDescriptor, and any click reports the row's id. bind reads
 * those lateinit views, so inflateLayout must have run first.
 */
package app.me

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.RowModel
import base.RowView
import com.bumptech.glide.Glide
import config.ActionConfig
import ixbelia.absworkout.abexercises.abs.R

/**
 * Shows a [SyncDescriptor]: avatar, title and, after a sync, its result.
 */
class MeSettingItemView(context: Context) : RowView(context), View.OnClickListener {
    lateinit var avatar: ImageView
    lateinit var title: TextView
    lateinit var status: TextView

    override fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.widget_account_row, this)
        avatar = findViewById(R.id.iv_avatar)
        title = findViewById(R.id.tv_account)
        status = findViewById(R.id.tv_sync_status)
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun bind(model: RowModel) {
        // Any model other than a SyncDescriptor throws ClassCastException here.
        val item = model as SyncDescriptor
        this.model = item
        prepareRow()
        // Sizes are stored in dp and converted to pixels; one padding value is used on all four
        // sides.
        minimumHeight = ActionConfig.dpToPx(context, item.minHeight.toFloat())
        val padding = ActionConfig.dpToPx(context, item.horizontalPadding.toFloat())
        setPadding(padding, padding, padding, padding)
        title.text = item.title
        Glide.with(context).load(item.avatarUrl).placeholder(item.placeholderRes).into(avatar)
        // 2 synced, 3 sync failed; other states show no line.
        when (item.syncStatus.status) {
            2 -> status.setText(2131952377)
            3 -> status.setText(2131952373)
            else -> status.text = null
        }
        // With no status text the line is removed from layout, so the title alone takes the space.
        status.visibility = if (status.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        setOnClickListener(this)
    }

    override fun onClick(view: View) {
        onItemClick()
    }

    /** Reports the row's id to the container's listener (also reached via the click dispatchers' case 4). */
    fun onItemClick() {
        // With no listener attached the click does nothing.
        listener?.onItemClick(model.id)
    }
}
