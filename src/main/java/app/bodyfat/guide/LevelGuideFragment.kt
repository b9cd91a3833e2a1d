/*
 * Shows three difficulty rows inflated from layout_guide_2 and highlights the one that matches the
 * stored difficulty level. The binding block resolves the layout's views and throws an error
 * naming the first missing resource in check order. initData makes a call to d0_2.W, wraps each
 * row's views in a LevelView held in items, clears all rows, fills the subtitles, selects
 * WorkoutPrefs.difficultyLevel and attaches a listener to each row background. resetItems and
 * selectLevel both work on items, so initData must run before either can change anything.
 */
package app.bodyfat.guide

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.util.DailyClickListener
import app.binding.LevelGuideBinding
import app.listeners.SwitchClickListener
import clicks.TaggedClickListener
import delegate.ViewBindingDelegate
import workout.config.WorkoutPrefs
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder
import app.compat.AppUtils

class LevelGuideFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.layout_guide_2

    // Looks up every view of the layout; a missing one fails with its resource name.
    private val binding by ViewBindingDelegate bind@{ fragment: Fragment ->
        val view = fragment.requireView()
        // id is updated before each lookup, so a null result breaks out with id naming the missing
        // view for the message built after the loop.
        var id = R.id.bg_advance
        missing@ do {
            val bgAdvance = d0_2.t<View>(view, R.id.bg_advance) ?: break@missing
            id = R.id.bg_beginner
            val bgBeginner = d0_2.t<View>(view, R.id.bg_beginner) ?: break@missing
            id = R.id.bg_inter
            val bgInter = d0_2.t<View>(view, R.id.bg_inter) ?: break@missing
            id = R.id.iv_advance
            val ivAdvance = d0_2.t(view, R.id.iv_advance) as ImageView? ?: break@missing
            id = R.id.iv_beginner
            val ivBeginner = d0_2.t(view, R.id.iv_beginner) as ImageView? ?: break@missing
            id = R.id.iv_check_advance
            val ivCheckAdvance = d0_2.t(view, R.id.iv_check_advance) as ImageView? ?: break@missing
            id = R.id.iv_check_beginner
            val ivCheckBeginner = d0_2.t(view, R.id.iv_check_beginner) as ImageView? ?: break@missing
            id = R.id.iv_check_inter
            val ivCheckInter = d0_2.t(view, R.id.iv_check_inter) as ImageView? ?: break@missing
            id = R.id.iv_inter
            val ivInter = d0_2.t(view, R.id.iv_inter) as ImageView? ?: break@missing
            id = R.id.tv_advance
            val tvAdvance = d0_2.t(view, R.id.tv_advance) as AppCompatTextView? ?: break@missing
            id = R.id.tv_advance_sub_title
            val tvAdvanceSubTitle =
                d0_2.t(view, R.id.tv_advance_sub_title) as AppCompatTextView? ?: break@missing
            id = R.id.tv_beginner
            val tvBeginner = d0_2.t(view, R.id.tv_beginner) as AppCompatTextView? ?: break@missing
            id = R.id.tv_beginner_sub_title
            val tvBeginnerSubTitle =
                d0_2.t(view, R.id.tv_beginner_sub_title) as AppCompatTextView? ?: break@missing
            id = R.id.tv_inter
            val tvInter = d0_2.t(view, R.id.tv_inter) as AppCompatTextView? ?: break@missing
            id = R.id.tv_inter_sub_title
            val tvInterSubTitle =
                d0_2.t(view, R.id.tv_inter_sub_title) as AppCompatTextView? ?: break@missing
            id = R.id.tv_title
            // tv_title must exist but is not passed to the binding.
            d0_2.t(view, R.id.tv_title) as TextView? ?: break@missing
            // Throws ClassCastException when the root is not a ConstraintLayout.
            view as ConstraintLayout
            return@bind LevelGuideBinding(
                bgAdvance,
                bgBeginner,
                bgInter,
                ivAdvance,
                ivBeginner,
                ivCheckAdvance,
                ivCheckBeginner,
                ivCheckInter,
                ivInter,
                tvAdvance,
                tvAdvanceSubTitle,
                tvBeginner,
                tvBeginnerSubTitle,
                tvInter,
                tvInterSubTitle
            )
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.decode("emkLcz5uBiBHZUl1LnIoZE52AWUCIDlpAWhUSXI6IA==", "ut6bRHjS") + resourceName
        )
    }

    /**
     * Holds the rows in the order beginner, intermediate, advanced. selectLevel treats the list
     * position as the level, so index 0 is beginner and 2 is advanced. The list stays empty until
     * initData fills it.
     */
    var items = ArrayList<LevelView>()

    override fun initData() {
        d0_2.W(requireContext(), StringDecoder.decode("P3UFZDdfEjI4czpvdw==", "yEz3bxAk"), "")
        val binding = this.binding
        // Each LevelView groups one row's views and drawables; the order of this list fixes which
        // index means which level.
        items = AppUtils.arrayListOfVarargs(
            LevelView(
                requireActivity(),
                binding.bgBeginner,
                binding.tvBeginner,
                binding.tvBeginnerSubTitle,
                binding.ivCheckBeginner,
                binding.ivBeginner,
                R.drawable.icon_newuser_lv1_w,
                R.drawable.icon_newuser_lv1_w
            ), LevelView(
                requireActivity(),
                binding.bgInter,
                binding.tvInter,
                binding.tvInterSubTitle,
                binding.ivCheckInter,
                binding.ivInter,
                R.drawable.icon_newuser_lv2_w,
                R.drawable.icon_newuser_lv2_w
            ), LevelView(
                requireActivity(),
                binding.bgAdvance,
                binding.tvAdvance,
                binding.tvAdvanceSubTitle,
                binding.ivCheckAdvance,
                binding.ivAdvance,
                R.drawable.icon_newuser_lv3_w,
                R.drawable.icon_newuser_lv3_w
            )
        )

        // Puts all three rows into the unselected look before the texts and the saved level are
        // applied.
        resetItems()
        // Any exception while formatting the subtitles is printed and swallowed, so the saved
        // level is still highlighted and the listeners are still attached.
        try {
            updateTexts()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The stored difficulty is used directly as an index. For example, 1 highlights the
        // intermediate row, and any value outside 0..2 throws IndexOutOfBoundsException.
        selectLevel(WorkoutPrefs.difficultyLevel)
        // The listeners are attached only after the rows have their initial look.
        binding.bgBeginner.setOnClickListener(TaggedClickListener(this, 11))
        binding.bgInter.setOnClickListener(SwitchClickListener(this, 11))
        binding.bgAdvance.setOnClickListener(DailyClickListener(this, 7))
    }

    /**
     * Highlights row i after clearing all rows: only the chosen row gets the gradient background,
     * a visible check mark and its checkedRes icon. Text stays white in both states, because
     * resetItems also sets it white. items must already be filled by initData; otherwise even i =
     * 0 throws.
     */
    fun selectLevel(i: Int) {
        if (!isAdded()) {
            return
        }
        resetItems()
        val levelView = items[i]
        levelView.bg.setBackgroundResource(R.drawable.bg_round_gradient_r_18)
        val context = levelView.context
        levelView.textView.setTextColor(context.resources.getColor(R.color.white))
        levelView.textView2.setTextColor(context.resources.getColor(R.color.white))
        levelView.check.setVisibility(View.VISIBLE)
        levelView.icon.setImageResource(levelView.checkedRes)
    }

    /**
     * Fills the three subtitles from formatted string resources: beginner and advanced take one
     * argument each, and intermediate takes two. Does nothing while the fragment is detached.
     */
    fun updateTexts() {
        if (!isAdded()) {
            return
        }
        val binding = this.binding
        val textView = binding.tvBeginnerSubTitle
        // The ?. skips a subtitle whose binding field is null.
        textView?.text = getString(2131952476, StringDecoder.decode("Mg==", "Ggs1h2y3"))
        val textView2 = binding.tvInterSubTitle
        textView2?.text =
            getString(2131952303, StringDecoder.decode("Mg==", "mOJ5lorw"), StringDecoder.decode("Mw==", "eIwJ65uP"))
        val textView3 = binding.tvAdvanceSubTitle
        textView3?.text =
            getString(2131952182, StringDecoder.decode("NA==", "Zn7IQpaT"))
    }

    /**
     * Returns every row to the unselected state: white rounded background, white title and
     * subtitle, hidden check mark and unCheckedRes icon. While items is still empty this does
     * nothing.
     */
    fun resetItems() {
        for (levelView in items) {
            val bg = levelView.bg
            bg.setBackgroundResource(R.drawable.bg_btn_white_r_18)
            val context = levelView.context
            levelView.textView.setTextColor(context.resources.getColor(R.color.white))
            levelView.textView2.setTextColor(context.resources.getColor(R.color.white))
            val checkedImageView = levelView.check
            checkedImageView.visibility = View.GONE
            val levelIcon = levelView.icon
            levelIcon.setImageResource(levelView.unCheckedRes)
        }
    }
}
