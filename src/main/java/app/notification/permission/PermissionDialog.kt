/*
 * Shows the notification-permission prompt as a bottom sheet that stays open at full height and
 * reports the user's choice when it closes. The layout is inflated once through a lazy binding,
 * and init calls the overridden setContentView, which attaches the sheet behavior and click
 * listeners. On dismissal, isAllowed picks which DialogListener method is called.
 */
package app.notification.permission

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.d0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickActionListener
import app.click.ClickDispatchListener
import app.click.ViewClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.PermissionDialogBinding
import app.ui.picker.BasePickerDialog
import ixbelia.absworkout.abexercises.abs.R
import config.ActionConfig

class PermissionDialog(context: Context) : BasePickerDialog(context) {

    @JvmField
    val binding = lazy {
        val view = layoutInflater.inflate(R.layout.dialog_activity_permission_notification, null, false)
        // Holds the id being looked up so a missing view can be reported by name
        var id = R.id.icon_close
        val iconClose = d0_2.t(view, R.id.icon_close) as ImageView?
        if (iconClose != null) {
            id = R.id.icon_iphone_return
            if ((d0_2.t(view, R.id.icon_iphone_return) as ImageView?) != null) {
                id = R.id.icon_splash_logo
                if ((d0_2.t(view, R.id.icon_splash_logo) as ImageView?) != null) {
                    id = R.id.img_iphone
                    if ((d0_2.t(view, R.id.img_iphone) as ImageView?) != null) {
                        id = R.id.permission_operation
                        if ((d0_2.t(view, R.id.permission_operation) as ConstraintLayout?) != null) {
                            id = R.id.show_notifications
                            if ((d0_2.t(view, R.id.show_notifications) as ConstraintLayout?) != null) {
                                id = R.id.switch_track
                                if ((d0_2.t(view, R.id.switch_track) as ImageView?) != null) {
                                    id = R.id.tv_confirm_button
                                    val tvConfirmButton = d0_2.t(view, R.id.tv_confirm_button) as TextView?
                                    if (tvConfirmButton != null) {
                                        id = R.id.tv_later
                                        val tvLater = d0_2.t(view, R.id.tv_later) as TextView?
                                        if (tvLater != null) {
                                            id = R.id.tv_sub_title
                                            if ((d0_2.t(view, R.id.tv_sub_title) as TextView?) != null) {
                                                id = R.id.tvTitle
                                                if ((d0_2.t(view, R.id.tvTitle) as TextView?) != null) {
                                                    return@lazy PermissionDialogBinding(
                                                        view as ConstraintLayout,
                                                        iconClose,
                                                        tvConfirmButton,
                                                        tvLater
                                                    )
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
        // Reached only when a lookup returns null, so id names the first missing view in the
        // checked order.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    interface DialogListener {
        fun onConfirm()
        fun onLater()
    }

    @JvmField
    var listener: DialogListener? = null

    /**
     * Read when the dialog is dismissed: true reports onConfirm, false reports onLater.
     */
    @JvmField
    var isAllowed = false

    /**
     * This has to come after the property declarations, because setContentView reads binding, and
     * the first access to binding.value inflates the layout.
     */
    init {
        setContentView(binding.value.root)
    }

    /**
     * Each dismissal calls the listener once, after the dialog has closed. With no listener set,
     * nothing is reported.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.let {
            if (isAllowed) {
                it.onConfirm()
            } else {
                it.onLater()
            }
        }
    }

    class SheetStateCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {}
        /**
         * Switches the sheet back to state 3, the value of STATE_EXPANDED, whenever a drag begins,
         * so the user cannot drag it closed or smaller.
         */
        override fun onStateChanged(view: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(3)
            }
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The cast and BottomSheetBehavior.from assume the view already sits inside the sheet
        // container that super.setContentView created.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        val callback = SheetStateCallback(behavior)
        behavior.addBottomSheetCallback(callback)
        // Converting 10000 dp gives a peek height taller than any screen, so the sheet opens fully
        // expanded.
        behavior.setPeekHeight(ActionConfig.dpToPx(context, 10000f))

        // The dialog itself is handed to each click listener along with an integer argument.
        binding.value.tvConfirmButton.setOnClickListener(ViewClickDispatcher(this, 5))
        binding.value.tvLater.setOnClickListener(ClickActionListener(this, 5))
        binding.value.iconClose.setOnClickListener(ClickDispatchListener(this, 3))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
