/*
 * Shows a fixed-width alert-style dialog built from the sync-success layout. The layout is
 * inflated and checked when the dialog is constructed. onCreate then sets it as content, sizes the
 * window, logs a show event and wires the two buttons. The positive button dismisses the dialog,
 * logs a click event and hands off to the ContinueWithGoogleCallback; the negative button only
 * dismisses it.
 */
package ui.sync

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import config.ActionConfig
import app.binding.FacebookSyncBinding
import loginui.ContinueWithGoogleCallback
import login.FacebookLoginUtils
import ud.logEvent
import app.compat.setDebouncedClickListener
import ixbelia.absworkout.abexercises.abs.R

class FacebookSyncSuccessDialog(
    context: Context,
    val continueWithGoogleCallback: ContinueWithGoogleCallback
) : Dialog(context, R.style.Theme_AppCompat_Dialog_Alert) {

    // 加载布局并和 FacebookSyncBinding 关联起来，缺少必需的视图时抛出异常
    val binding: FacebookSyncBinding =
        bindViews(layoutInflater.inflate(R.layout.dialog_facebook_sync_success, null, false))

    /**
     * Checks six view ids in a fixed order, setting missingId just before each lookup, so the
     * exception names the first view that is absent. Only the root, cast to ConstraintLayout, and
     * the two buttons go into the binding; the scroll view, status image, description and title
     * are checked for presence only.
     */
    private fun bindViews(view: View): FacebookSyncBinding {
        var missingId = R.id.btn_negative
        val btnNegative = ViewBindings.findChildViewById<TextView>(view, R.id.btn_negative)
        if (btnNegative != null) {
            missingId = R.id.btn_positive
            val btnPositive = ViewBindings.findChildViewById<TextView>(view, R.id.btn_positive)
            if (btnPositive != null) {
                missingId = R.id.des_scroll_view
                if (ViewBindings.findChildViewById<ScrollView>(view, R.id.des_scroll_view) != null) {
                    missingId = R.id.iv_sync_status
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_sync_status) != null) {
                        missingId = R.id.tv_des
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_des) != null) {
                            missingId = R.id.tv_title
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                return FacebookSyncBinding(
                                    view as ConstraintLayout,
                                    btnNegative,
                                    btnPositive
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding was already inflated and checked in the constructor, so a missing view fails
        // there rather than here.
        setContentView(binding.root)

        // Touching outside does not close the dialog, but the back key still can, since
        // setCancelable is not changed here.
        setCanceledOnTouchOutside(false)
        val window = window
        val dialogContext = context

        window?.apply {
            setBackgroundDrawable(null)
            setGravity(Gravity.CENTER)
            // Width is the screen width less a dp_24 margin on each side; for example, a 1080 px
            // screen with dp_24 at 72 px gives 1080 − 144 = 936 px, while the height follows the
            // content.
            attributes.width = ActionConfig.screenWidth(dialogContext) -
                    dialogContext.resources.getDimensionPixelSize(R.dimen.dp_24) * 2
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        context.logEvent("fb_restoresuccess_show", FacebookLoginUtils.getLogParams())

        // dismiss runs before the log call and the callback, so the dialog is already closing when
        // onContinue is invoked.
        binding.btnPositive.setDebouncedClickListener {
            dismiss()
            context.logEvent("fb_togoogle_click", FacebookLoginUtils.getLogParams())
            continueWithGoogleCallback.onContinue()
        }
        binding.btnNegative.setDebouncedClickListener {
            dismiss()
        }
    }
}
