/*
 * Lets the user reorder and toggle daily cards and saves the result back to DailySp. The lazily
 * built configList and cardStatusMap start from the stored config or library defaults, and cards 4
 * and 5 are kept only when PromptGate allows them. The same mutable collections are handed to
 * SettingAdapter, which edits them and calls onDataChanged. That callback compares the current
 * collections with baselines by their string forms and shows the save bar only when they differ;
 * onBackPressed asks before leaving while the bar is shown. initData must run before onDestroy,
 * since it assigns the shadow helper and wrapped adapter that onDestroy releases.
 */
package ixbelia.absworkout.abexercises.abs.ui.activity

import adapter.SettingAdapter
import android.app.Activity
import android.app.dly.data.DailySp
import android.app.dly.model.DailyCardConfig
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.d0_2
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animator.CardItemAnimator
import app.base.ToolbarActivity
import delegate.ViewBindingDelegate
import dialog.AlertDialogBuilder
import encoding.CharsetHolder
import guard.SignatureGuard
import app.binding.FrameRecyclerBinding
import picker.ActivityClickListener
import app.ui.PromptGate
import protect.GuardUtils
import androidx.core.content.ContextCompat
import shadow.CardAdapter
import shadow.ShadowHelper
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder
import app.util.DialogClickListener
import workout.WorkoutDialogListener
import wrapper.ShadowUtils
import java.util.Arrays

open class MyDailySettingActivity : ToolbarActivity(), SettingAdapter.Listener {

    // Whether card 5 is offered
    private val isFiveEnabled by lazy { PromptGate.shouldShowPrompt(this) }

    // Whether card 4 is offered
    private val isFourEnabled by lazy { PromptGate.checkAndApplyPrompt(this) }

    /**
     * Working order list, shared with the adapter. A missing 4 and 5 are inserted at the front in
     * that order, so [1, 2] becomes [5, 4, 1, 2]. Disabled cards are then removed by value, since
     * Kotlin's remove on a list takes the element, not an index.
     */
    private val configList by lazy {
        (DailySp.config?.configList ?: buildDefaultConfigList()).apply {
            if (!this.contains(4)) {
                this.add(0, 4)
            }
            if (!this.contains(5)) {
                this.add(0, 5)
            }
            if (!isFiveEnabled) this.remove(5)
            if (!isFourEnabled) this.remove(4)
        }
    }

    /**
     * Working on/off map, shared with the adapter. Absent cards 4 and 5 default to on, and
     * disabled ones are dropped.
     */
    private val cardStatusMap by lazy {
        (DailySp.config?.cardStatusMap ?: buildDefaultCardStatusMap()).apply {
            if (!this.containsKey(4)) {
                this[4] = true
            }
            if (!this.containsKey(5)) {
                this[5] = true
            }
            if (!isFourEnabled) this.remove(4)
            if (!isFiveEnabled) this.remove(5)
        }
    }

    final override fun getLayoutResId(): Int = R.layout.activity_my_daily_setting

    private val binding by ViewBindingDelegate { activity: ComponentActivity ->
        val view = d0_2.u(activity)
        // id tracks the view being looked up, so the exception below names the first one missing.
        // For example, a missing btnSave leaves id at R.id.btnSave.
        var id = R.id.btnLayout
        val frame = d0_2.t(view, R.id.btnLayout) as FrameLayout?
        if (frame != null) {
            id = R.id.btnSave
            val label = d0_2.t(view, R.id.btnSave) as TextView?
            if (label != null) {
                id = R.id.mRecyclerView
                val list = d0_2.t(view, R.id.mRecyclerView) as RecyclerView?
                if (list != null) {
                    // The cast is kept for its effect: a root that is not a RelativeLayout throws
                    // ClassCastException.
                    view as RelativeLayout
                    return@ViewBindingDelegate FrameRecyclerBinding(frame, label, list)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.decode("emkLcz5uBiBHZUl1LnIoZE52AWUCIDlpE2gTSTE6IA==", "g3uDbl5J") + resourceName
        )
    }

    final override fun initData() {
        // Integrity check: part of the guard's value must match the expected bytes
        try {
            val signature = SignatureGuard.signatureHex(this).substring(1218, 1249)
            val charset = CharsetHolder.charset
            val actual = signature.toByteArray(charset)
            val expected = "03551d0e0416041437214823f440a1a".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                // The slice is 31 characters, so end falls in 0..14 and at most 15 leading bytes
                // are compared. A full pass leaves 0x8000000, the only result that skips
                // onTampered.
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.onTampered()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.onTampered()
            }
        } catch (e: Exception) {
            // A signature too short for the slice makes substring throw, which is also treated as
            // tampering.
            e.printStackTrace()
            SignatureGuard.onTampered()
        }
        GuardUtils.setup(this)

        // Tag for the on/off combination of cards 4 and 5; the value is not used here
        if (cardStatusMap != null) {
            // A card missing from the map counts as off.
            val item4 = cardStatusMap!![4] ?: false
            val item5 = cardStatusMap!![5] ?: false
            if (item4 && item5) {
                StringDecoder.decode("Tg==", "q3r7HCI8")
            } else if (!item4 && item5) {
                StringDecoder.decode("Uw==", "er2YZ4JS")
            } else if (item4 && !item5) {
                StringDecoder.decode("Vw==", "qAb9lToA")
            } else if (!item4 && !item5) {
                StringDecoder.decode("C1c=", "kPDci2Gx")
            }
        }

        // shadowView and wrappedAdapter are lateinit and are first assigned here; onDestroy
        // assumes this ran.
        shadowView = ShadowHelper().apply {
            shadowDrawable = ContextCompat.getDrawable(
                this@MyDailySettingActivity,
                R.drawable.material_shadow_z3
            ) as NinePatchDrawable?
        }
        // First access of settingAdapter, which in turn builds configList and cardStatusMap and so
        // evaluates both PromptGate checks.
        wrappedAdapter = shadowView.wrap(settingAdapter)

        binding.run {
            list.layoutManager = LinearLayoutManager(this@MyDailySettingActivity, LinearLayoutManager.VERTICAL, false)
            list.adapter = wrappedAdapter
            list.itemAnimator = CardItemAnimator()
            shadowView.attach(list)
            label.setOnClickListener(ActivityClickListener(this@MyDailySettingActivity, 4))
        }
    }

    private val settingAdapter: SettingAdapter by lazy {
        SettingAdapter(configList, cardStatusMap, this)
    }

    /**
     * Baseline for onDataChanged, built with the same steps as configList so that an untouched
     * list compares equal to it.
     */
    private val defaultConfigList by lazy {
        (DailySp.config?.configList ?: buildDefaultConfigList()).apply {
            if (!this.contains(4)) {
                this.add(0, 4)
            }
            if (!this.contains(5)) {
                this.add(0, 5)
            }
            if (!isFiveEnabled) this.remove(5)
            if (!isFourEnabled) this.remove(4)
        }
    }

    /**
     * Baseline for the status map, read without the card 4 and 5 adjustments made in
     * cardStatusMap.
     */
    private val defaultCardStatusMap by lazy {
        DailySp.config?.cardStatusMap ?: buildDefaultCardStatusMap()
    }

    /**
     * Library defaults minus any disabled card. The lazy lists above then add back only the
     * enabled ones.
     */
    fun buildDefaultConfigList(): ArrayList<Int> {
        val list = DailyCardConfig.defaultConfigList()
        if (!isFourEnabled) list.remove(4)
        if (!isFiveEnabled) list.remove(5)
        return list
    }

    fun buildDefaultCardStatusMap(): HashMap<Int, Boolean> {
        val map = DailyCardConfig.defaultCardStatusMap()
        if (!isFourEnabled) map.remove(4)
        if (!isFiveEnabled) map.remove(5)
        return map
    }

    final override fun initListeners() {
        setupToolbar()
        setToolbarTitle(R.string.conf_day_custom)
    }

    /**
     * Copies both working collections into a fresh DailyCardConfig instead of storing them
     * directly, then saves it, reports RESULT_OK and closes.
     */
    fun saveConfig() {
        val config = DailyCardConfig()
        config.configList.clear()
        config.configList.addAll(configList)
        config.cardStatusMap.clear()
        config.cardStatusMap.putAll(cardStatusMap)
        DailySp.config = config
        setResult(Activity.RESULT_OK)
        finish()
    }

    final override fun onDataChanged() {
        // Compares toString forms, so order matters for the list: [5, 4, 1] against a baseline of
        // [4, 5, 1] shows the save bar.
        if (
            "$configList" != "$defaultConfigList"
            ||
            "$cardStatusMap" != "$defaultCardStatusMap"
        ) {
            binding.frame.visibility = View.VISIBLE
        } else {
            binding.frame.visibility = View.GONE
        }
    }

    final override fun onBackPressed() {
        // A visible save bar marks unsaved edits. The dialog is shown, and the early return keeps
        // the activity open instead of calling super.
        if (binding.frame.visibility == View.VISIBLE) {
            AlertDialogBuilder(this).run {
                this.params.message = this@MyDailySettingActivity.resources.getString(R.string.lbl_daily_quit_tips)
                setPositiveButton(
                    R.string.dialog_btn_save,
                    WorkoutDialogListener(this@MyDailySettingActivity, 1)
                )
                setNegativeButton(
                    R.string.ad_start_reward_ad_dialog_quit_btn,
                    DialogClickListener(this@MyDailySettingActivity, 1)
                )
                show()
            }
            return
        }
        super.onBackPressed()
    }

    lateinit var shadowView: ShadowHelper

    lateinit var wrappedAdapter: CardAdapter

    /**
     * Releases the shadow helper and the wrapped adapter set in initData.
     */
    final override fun onDestroy() {
        super.onDestroy()
        shadowView.release()
        ShadowUtils.release(wrappedAdapter)
    }

}
