/*
 * Builds the "Me" settings screen as four SettingGroups inside one ContainerView. It then handles
 * row clicks and toggles, named app events, and the Google Fit auth result. Rows are looked up
 * later by id through mContainerView, so initData must build them before updateAccountRow,
 * updateGoogleFitRow or onEvent touch the account, fit or remove-ads rows. One GoogleFitAuth is
 * created lazily and shared with MeFitController. Toggle and auth flows use the single
 * progressDialog field, which showProgressDialog replaces and dismissProgressDialog clears.
 */
package app.me

import app.util.CommonUtils
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.c0_2
import androidx.activity.d0_2
import androidx.appcompat.widget.setting.view.ContainerView
import androidx.appcompat.widget.setting.view.SettingGroup
import app.base.ActivityFragment
import billing.PurchaseManager
import config.ActionConfig
import app.download2.MultiCallbackAdapter
import feedback.FeedbackEventLiveData
import app.fit.GoogleFitAuth
import app.font.FontLoader
import iap.SkuRegistry
import launcher.ActivityLauncher
import app.language.LocaleHolder
import app.log.LogRouter
import app.login.LoginBottomSheetDialog
import app.sync.SyncCallback
import sync.DataSync
import app.ui.rows.IconRowModel
import app.ui.rows.RowItemListener
import app.ui.rows.TextRowModel
import app.ui.rows.ToggleRowModel
import settingview.ContainerViewListener
import ixbelia.absworkout.abexercises.abs.R
import toast.ToastHelper
import app.compat.AppUtils
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.zaldadex.workout.framework.feature.me.LanguageSetActivity
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import kotlin.reflect.KProperty

open class MeFragment : ActivityFragment(), ContainerViewListener, RowItemListener {

    companion object {
        @JvmField
        val delegates: Array<KProperty<*>> = arrayOf(MeFragment::mContainerView)
    }

    val mContainerView: ContainerView by AppUtils.bindView(R.id.container_view, this)

    /**
     * Creation is deferred until first use, so mActivity is read when the helper is first needed,
     * not when the fragment is built.
     */
    val googleFitHelperLazy: Lazy<GoogleFitAuth> = AppUtils.createLazy { GoogleFitAuth(mActivity) }

    /**
     * The controller reads googleFitHelperLazy.value, so the controller and the fragment work with
     * the same GoogleFitAuth instance.
     */
    val googleFitControllerLazy: Lazy<MeFitController> = AppUtils.createLazy { MeFitController(this, googleFitHelperLazy.value) }

    /**
     * Holds at most one dialog, because showProgressDialog dismisses any previous one before
     * creating the next.
     */
    var progressDialog: ProgressDialog? = null

    final override fun getLayoutResId(): Int {
        return R.layout.fragment_me
    }
    /**
     * Adds the groups in display order: account, settings, info, then app version. It then styles
     * the container and subscribes the two observers.
     */
    final override fun initData() {
        val groups = ArrayList<SettingGroup>()
        val syncRow = SyncDescriptor().apply {
            avatarUrl = d0_2.E()
            // When d0_2.P() holds, the title is a nullable chained lookup and may end up null.
            // Otherwise it is a string resource. The login branch of onEvent repeats this choice
            // with an empty-string fallback.
            title = if (d0_2.P()) d0_2.s()?.f?.w() else mActivity.getString(2131952308)
            syncStatus = d0_2.D()
        }
        val accountGroup = SettingGroup().apply {
            showTopDivider = false
            showBottomDivider = false
            viewFactory = MultiCallbackAdapter(this@MeFragment, 1)
            addItem(syncRow)
            marginTop = 12
        }
        groups.add(accountGroup)
        val settingsGroup = SettingGroup().apply {
            titleRes = 2131952050
            showBottomDivider = true
            headerMarginBottom = 5
            showTopDivider = true
            marginTop = 12
            val profileRow = IconRowModel(R.id.me_profile).apply {
                iconRes = R.drawable.icon_setting_myprofile
                titleRes = 2131952151
            }

            // Each c0_2.l call is passed the previous row, so profile, workout, general and
            // language form one chain added to the group by addItem(language).
            val workoutSetting = c0_2.l(this, profileRow, R.id.me_workout_settings).apply {
                iconRes = R.drawable.icon_setting_wset
                titleRes = 2131952475
            }

            val generalSettings = c0_2.l(this, workoutSetting, R.id.me_general_settings).apply {
                iconRes = R.drawable.icon_setting_gset
                titleRes = 2131952315
            }

            val language = c0_2.l(this, generalSettings, R.id.me_language).apply {
                iconRes = R.drawable.icon_setting_language
                titleRes = 2131951728
            }
            addItem(language)
            // The toggle starts checked according to d0_2.O(mActivity). Afterwards it changes
            // through updateGoogleFitRow.
            val googleFit = ToggleRowModel(R.id.me_fit).apply {
                iconRes = R.drawable.icon_setting_gfit
                titleRes = 2131951762
                checked = d0_2.O(mActivity)
                hasArrow = false
            }
            addItem(googleFit)
        }
        groups.add(settingsGroup)
        val infoGroup = SettingGroup().apply {
            showTopDivider = true
            marginTop = 12
            // Checking the count first avoids indexing an empty SKU list. With no SKUs, or with
            // the first one purchased, no remove-ads row is added.
            if (SkuRegistry.inAppSkus.count() > 0){
                val notPurchased = PurchaseManager.isNotPurchased(SkuRegistry.inAppSkus[0])
                if (notPurchased) {
                    val removeAdRow = IconRowModel(R.id.me_remove_ad).apply {
                        iconRes = R.drawable.icon_setting_removead
                        titleRes = 2131952242
                    }
                    addItem(removeAdRow)
                }
            }
            val rateUsRow = IconRowModel(R.id.me_rate_us).apply {
                iconRes = R.drawable.icon_setting_rateus
                titleRes = 2131952227
            }

            // Uses the same chaining as the settings group. The rate-us row reaches the group only
            // through feedbackRow.
            val feedbackRow = c0_2.l(this, rateUsRow, R.id.me_feedback).apply {
                iconRes = R.drawable.icon_setting_feedback
                titleRes = 2131951907
                hasArrow = false
            }
            addItem(feedbackRow)

        }
        groups.add(infoGroup)

        val appInfoGroup = SettingGroup().apply {
            showBottomDivider = false
            backgroundColorRes = R.color.activity_bg_color
            val context: Context = mActivity
            // The version text comes from the package info of the app's own package name.
            val info = AppUtils.getPackageInfo(context, context.packageName)
            val versionRow = TextRowModel().apply { text = "Version ${info?.versionName}" }
            addItem(versionRow)
        }
        groups.add(appInfoGroup)

        mContainerView.apply {
            this.groups = groups
            // Setting the listener routes row clicks to onItemClick and toggle changes to
            // onToggle.
            listener = this@MeFragment
            setItemHeight(60)
            setItemPadding(15)
            setDividerMarginLeft(65)
            setDividerMarginRight(10)
            setHeaderSize(18)
            setHeaderColor(R.color.me_group_header_text_color)
            setTitleColor(R.color.white)
            setRightTextColor(R.color.gray_ccc)
            setDividerColor(R.color.common_divider_color)
            // If the font fails to load, only the stack trace is printed and the container keeps
            // its default header style. The title font below is handled the same way.
            try {
                val boldStyle = FontLoader.getFont(mActivity, R.font.montserrat_extra_bold)
                setHeaderStyle(boldStyle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setTitleSize(16)
            try {
                val style = FontLoader.getFont(mActivity, R.font.montserrat_regular)
                setTitleStyle(style)
                setSubTitleStyle(style)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Refresh runs last so that every group and style setting above is applied in one
            // redraw.
            refresh()
        }

        // Both observers are tied to this fragment's lifecycle through observe(this, ...).
        FeedbackEventLiveData().observe(this, SyncStatusObserver(this))
        GoogleFitAuth.resultEvent.observe(this, GoogleFitResultObserver(this))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Upper-casing with LocaleHolder.currentLocale makes the case mapping follow the app's
        // chosen locale, not the device default.
        val me = mActivity.getString(R.string.mine).uppercase(LocaleHolder.currentLocale)
        setToolbarTitle(me)
    }
    /**
     * Refreshes the account row's sync status. The early return skips all view work when the
     * fragment is not added. "sync_data_event" calls it with toasts and onSupportVisible calls it
     * without.
     */
    fun updateAccountRow(showToastError: Boolean) {
        if (!isAdded) {
            return
        }
        val row = mContainerView.getRow(R.id.setting_account) as SyncDescriptor
        val syncStatus = d0_2.D()
        row.syncStatus = syncStatus

        if (showToastError) {
            // Only two statuses produce a toast: status 2 shows a tip and status 3 shows an error.
            // Any other value only updates the row. Both checks read the same object that was just
            // assigned to the row.
            if (syncStatus.status == 2) {
                ToastHelper.showTip(mActivity, rootView as ViewGroup, getStringById(2131952377))
            } else if (row.syncStatus.status == 3) {
                ToastHelper.showError(mActivity, rootView as ViewGroup, getStringById(2131952373))
            }
        }

        mContainerView.updateRow(R.id.setting_account, row)
    }

    /**
     * The field is cleared only when the dialog was still showing. A dialog that was already
     * closed stays referenced until the next showProgressDialog replaces it.
     */
    fun dismissProgressDialog() {
        try {
            if (!isAdded) {
                return
            }
            val dialog = progressDialog
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss()
                    this.progressDialog = null
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Changes only the checked state of the fit row and redraws it by id. The "account_logout"
     * event calls this with false.
     */
    fun updateGoogleFitRow(enabled: Boolean) {
        val row = mContainerView.getRow(R.id.me_fit) as ToggleRowModel
        row.checked = enabled
        mContainerView.updateRow(R.id.me_fit, row)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fitHelper = googleFitHelperLazy.value
        // Request code 3 is the Google Fit auth result. A resultCode of -1 (Activity.RESULT_OK) is
        // reported as 0 and every other code as 1. For example, a cancelled screen with resultCode
        // 0 reports 1.
        if (requestCode == 3) {
            try {
                if (resultCode == -1) {
                    fitHelper.onAuthResult(0)
                } else {
                    fitHelper.onAuthResult(1)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Responds only to the fit row. The progress dialog is shown through
     * controller.parentFragment, which is this fragment.
     */
    final override fun onToggle(id: Int, enabled: Boolean) {
        if (id == R.id.me_fit) {
            val controller = googleFitControllerLazy.value
            CommonUtils.logEvent(getAppContext(), "Setting-\u70b9\u51fbGoogleFit")
            controller.parentFragment.showProgressDialog()
            val gf = controller.googleFitHelper
            try {
                // A false value starts gf.login(this) with this fragment, and a true value calls
                // gf.logout().
                if (!enabled) {
                    gf.login(this)
                } else {
                    gf.logout()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            } catch (error: Error) {
                error.printStackTrace()
            }
        }
    }

    final override fun refreshRemoveAdsRow() {
        super.refreshRemoveAdsRow()
        // Reads inAppSkus[0] without the count check that initData uses, so this relies on at
        // least one SKU being registered.
        val notPurchased = PurchaseManager.isNotPurchased(SkuRegistry.inAppSkus[0])

        // Drops the remove-ads row from every group once it no longer applies
        if (!notPurchased && mContainerView.getRow(R.id.me_remove_ad) != null) {
            mContainerView.run {
                // The row is removed from the rows of every group, not just one, and a single
                // refresh follows.
                getRow(R.id.me_remove_ad)?.let { row ->
                    groups.forEach { g -> g.rows.remove(row) }
                }
                refresh()
            }

        }
    }

    final override fun showProgressDialog() {
        // Dismissing first keeps a second tap from stacking dialogs.
        dismissProgressDialog()
        val context = mActivity
        progressDialog = ProgressDialog.show(
            context,
            null,
            getStringById(2131952022))
        // The dialog is cancelable, so the user can close it with back while login or logout is
        // pending.
        progressDialog?.setCancelable(true)
    }

    /**
     * The names handled here are the same four that listEvents returns.
     */
    final override fun onEvent(name: String, vararg args: Any) {
        when (name) {
            "google_fit_event" -> {
                googleFitHelperLazy.value.logout()
            }

            "account_login" -> {
                // args[0] carries the success flag. On failure, args[1] may hold an Exception. The
                // safe cast means any other value just logs a null message.
                val success = args[0] as Boolean

                if (success) {
                    LogRouter.broadcaster.info("login success")
                    ToastHelper.showWithIcon(
                        mActivity, rootView as ViewGroup, getStringById(2131952405),
                        R.drawable.icon_toast_success)
                    mContainerView.run {
                        val syncRow = getRow(R.id.setting_account) as SyncDescriptor
                        syncRow.run {
                            avatarUrl = d0_2.E()
                            placeholderRes = R.drawable.icon_user_default
                            // After login the title falls back to an empty string, not the
                            // signed-out string resource.
                            title = if (d0_2.P()) d0_2.s()?.f?.w() else ""
                            syncStatus = d0_2.D()
                        }
                        updateRow(R.id.setting_account, syncRow)
                    }
                    // The listener is set before sync starts, so the SyncCallback is in place when
                    // results arrive.
                    DataSync.listener = SyncCallback()
                    DataSync.sync(mActivity)
                } else {
                    ToastHelper.showError(mActivity, rootView as ViewGroup,
                        getStringById(2131952406))
                    val message = (args[1] as? Exception)?.message
                    LogRouter.broadcaster.error("login error " + message)

                }
            }

            "account_logout" -> {
                mContainerView.run {
                    val syncRow = getRow(R.id.setting_account) as SyncDescriptor
                    syncRow.run {
                        // Logging out clears the avatar and restores the signed-out title. It then
                        // unchecks the Google Fit row below.
                        avatarUrl = null
                        title = mActivity.getString(2131952308)
                        syncStatus = d0_2.D()
                    }
                    updateRow(R.id.setting_account, syncRow)

                }
                updateGoogleFitRow(false)

            }

            "sync_data_event" -> {
                updateAccountRow(true)
            }
        }
    }

    final override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the screen becomes visible, a "me_show" event is recorded. The account row is
        // then refreshed without any toast.
        d0_2.W(mActivity, "me_show", "")
        updateAccountRow(false)
    }

    /**
     * Only these event names reach onEvent, so a new branch there also needs its name added here.
     */
    final override fun listEvents(): Array<String> {
        return arrayOf("account_login", "account_logout", "sync_data_event", "google_fit_event")

    }

    override fun onItemClick(id: Int) {
        val activity = mActivity
        // Creates the Google Fit controller on first use
        val fitCtl = googleFitControllerLazy.value
        when (id) {
            R.id.me_profile -> {
                ActivityLauncher.startActivity(activity, ProfileActivity::class.java)
            }
            R.id.me_general_settings -> {
                ActivityLauncher.startActivity(activity, GeneralSettingsActivity::class.java)
            }
            R.id.me_workout_settings -> {
                ActivityLauncher.startActivity(activity, WorkoutSettingsActivity::class.java)
            }
            R.id.me_language -> {
                ActivityLauncher.startActivity(activity, LanguageSetActivity::class.java)
            }

            R.id.me_feedback -> {
                ActivityLauncher.startActivity(activity, FeedbackActivity::class.java)
            }
            R.id.me_rate_us -> {
                // If the device has no activity that can handle the URL, ActivityNotFoundException
                // is caught and the tap does nothing.
                try {
                    ActionConfig.openUrl(activity, "https://play.google.com/store/apps/details?id=ixbelia.absworkout.abexercises.abs")
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            R.id.setting_account -> {
                // The login result comes back later as the "account_login" event.
                LoginBottomSheetDialog(activity).show()
            }
            R.id.me_remove_ad->{
                ActivityLauncher.startActivity(activity, RemoveAdsActivity::class.java)
            }
        }
    }
}
