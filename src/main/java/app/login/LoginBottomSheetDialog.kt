/*
 * Shows a bottom sheet with one of two panels. The sign-in panel offers Google and Facebook. When
 * d0_2.P() is true, the other panel shows the current account with logout and cancel actions
 * instead. The lazy binding inflates the layout and checks every required child view; if one is
 * missing, it throws with that view's resource name. The init block passes the root to
 * setContentView, whose override picks the visible panel, fills the name, avatar, subtitle and
 * provider icon, and attaches the click handlers. Every action dismisses the sheet first, then
 * either starts LoginUtils.login or opens a logout confirmation.
 */
package app.login

import account.LoginUtils
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.widget.CircleImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.compat.AppUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.LoginDialogBinding
import dialog.AlertDialogBuilder
import ixbelia.absworkout.abexercises.abs.R

class LoginBottomSheetDialog(@JvmField val activity: Activity) :
    BottomSheetDialog(activity, R.style.PickerBottomSheetDialog) {

    companion object {
        const val DEFAULT_MODE = 0
    }


    /**
     * Built on first access, which happens in init. The layout is inflated with no parent and is
     * not attached; setContentView attaches it later.
     */
    private val binding: LoginDialogBinding by lazy {
        val view = layoutInflater.inflate(R.layout.layout_login_dialog, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.bg_facebook
        // id always holds the view currently being looked up. When a lookup returns null,
        // return@missingId leaves this block, and the code below uses id to name the missing view.
        // If every lookup succeeds, return@lazy skips that code.
        run missingId@{
            val bgFacebook = d0_2.t<View>(view, R.id.bg_facebook) ?: return@missingId
            id = R.id.bg_google
            val bgGoogle = d0_2.t<View>(view, R.id.bg_google) ?: return@missingId
            id = R.id.iv_account_logout
            val ivAccountLogout = d0_2.t(view, R.id.iv_account_logout) as CircleImageView? ?: return@missingId
            id = R.id.iv_close
            val ivClose = d0_2.t(view, R.id.iv_close) as ImageView? ?: return@missingId
            id = R.id.iv_close_logout
            val ivCloseLogout = d0_2.t(view, R.id.iv_close_logout) as ImageView? ?: return@missingId
            id = R.id.iv_type
            val ivType = d0_2.t(view, R.id.iv_type) as ImageView? ?: return@missingId
            id = R.id.line_left
            // The four guidelines, tv_continue and tv_login must exist, but they are not passed
            // into the binding.
            d0_2.t(view, R.id.line_left) as Guideline? ?: return@missingId
            id = R.id.line_left_logout
            d0_2.t(view, R.id.line_left_logout) as Guideline? ?: return@missingId
            id = R.id.line_right
            d0_2.t(view, R.id.line_right) as Guideline? ?: return@missingId
            id = R.id.line_right_logout
            d0_2.t(view, R.id.line_right_logout) as Guideline? ?: return@missingId
            id = R.id.ly_login
            val lyLogin = d0_2.t(view, R.id.ly_login) as ConstraintLayout? ?: return@missingId
            id = R.id.ly_logout
            val lyLogout = d0_2.t(view, R.id.ly_logout) as ConstraintLayout? ?: return@missingId
            id = R.id.tv_account
            val tvAccount = d0_2.t(view, R.id.tv_account) as TextView? ?: return@missingId
            id = R.id.tv_cancel
            val tvCancel = d0_2.t(view, R.id.tv_cancel) as TextView? ?: return@missingId
            id = R.id.tv_continue
            d0_2.t(view, R.id.tv_continue) as TextView? ?: return@missingId
            id = R.id.tv_login
            d0_2.t(view, R.id.tv_login) as TextView? ?: return@missingId
            id = R.id.tv_logout
            val tvLogout = d0_2.t(view, R.id.tv_logout) as TextView? ?: return@missingId
            id = R.id.tv_sub_title
            val tvSubTitle = d0_2.t(view, R.id.tv_sub_title) as TextView? ?: return@missingId
            id = R.id.view_btn_divider
            val viewBtnDivider = d0_2.t<View>(view, R.id.view_btn_divider) ?: return@missingId
            return@lazy LoginDialogBinding(
                view as ConstraintLayout,
                bgFacebook, bgGoogle, ivAccountLogout, ivClose, ivCloseLogout,
                ivType, lyLogin, lyLogout, tvAccount, tvCancel,
                tvLogout, tvSubTitle, viewBtnDivider
            )
        }
        // Example: if iv_close is absent, id was set to R.id.iv_close just before its lookup, so
        // the exception message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        // This block must stay below the binding declaration. Property initializers and init
        // blocks run in source order, so above it the lazy delegate would not exist yet. This call
        // triggers inflation and runs the overridden setContentView below.
        setContentView(binding.root)
    }


    /**
     * Panel choice, texts and listeners all come from the state read during this call.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        val binding = binding
        if (d0_2.P()) { // 已登录
            binding.lyLogin.visibility = View.GONE
            binding.lyLogout.visibility = View.VISIBLE
            binding.ivCloseLogout.setOnClickListener { dismiss() }
            val guestAccount = if (d0_2.P()) {
                d0_2.s()?.f?.getAccountName()
            } else {
                ""
            }
            binding.tvAccount.text = guestAccount

            // The default user icon shows while the image loads and when no image arrives.
            Glide.with(context).load(d0_2.E())
                .placeholder(R.drawable.icon_user_default)
                .dontAnimate()
                .centerCrop()
                .into(binding.ivAccountLogout)

            // 账号姓名
            val s = if (d0_2.P()) {
                val auth = d0_2.s()
                var name = auth?.f?.getName()
                // 姓名为空时，取关联账号中第一个非空的姓名
                if (name.isNullOrEmpty()) {
                    // A null entry counts as an empty name. If no entry has a name, name ends
                    // empty and the subtitle is hidden. Example: the names "", null, "abc" give
                    // "abc".
                    for (info in auth?.f?.getUserInfos() ?: emptyList()) {
                        name = info?.getName() ?: ""
                        if (name.length > 0) break
                    }
                }
                name
            } else {
                ""
            }
            if (s.isNullOrEmpty()) {
                binding.tvSubTitle.visibility = View.GONE
            } else {
                binding.tvSubTitle.visibility = View.VISIBLE
                binding.tvSubTitle.text = s
            }

            // 登出
            AppUtils.setDebouncedClickListener(binding.tvLogout) {
                dismiss()
                val builder = AlertDialogBuilder(context)
                builder.params.message = context.getString(2131952026)
                builder.setPositiveButton(context.getString(2131951652), LogoutClickListener(this))
                builder.setNegativeButton(context.getString(2131951649), null)
                builder.show()
            }

            // 取消
            AppUtils.setDebouncedClickListener(binding.tvCancel) {
                dismiss()
            }
            // Any value other than 2 shows the Google icon. The value 2 matches the code the
            // Facebook button passes to LoginUtils.login.
            if (d0_2.y() == 2) { //facebook
                binding.ivType.setImageResource(R.drawable.icon_login_facebook_r)
            } else {
                binding.ivType.setImageResource(R.drawable.icon_login_google_r)
            }
        } else {
            binding.lyLogin.visibility = View.VISIBLE
            binding.lyLogout.visibility = View.GONE
            binding.ivClose.setOnClickListener { dismiss() }
            // Each sign-in button closes the sheet, then calls login with code 1 for Google or 2
            // for Facebook. Each call gets a new LoginCallback, which only records the result.
            AppUtils.setDebouncedClickListener(binding.bgGoogle) {
                dismiss()
                LoginUtils.login(
                    activity,
                    1,
                    LoginCallback()
                )
            }
            AppUtils.setDebouncedClickListener(binding.bgFacebook) {
                dismiss()
                LoginUtils.login(
                    activity,
                    2,
                    LoginCallback()
                )

            }


        }

    }


}
