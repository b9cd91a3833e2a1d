package app.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.instruction.DayInstructionFragment
import app.instruction.RestFragment
import strings.StringDecoder

/**
 * The pages of one stage's 30 days: a day's exercise list, or the rest page where the day's title
 * is not its number (StageIndexFragment titles rest days with R.string.stage_rest).
 */
class StagePagerAdapter(fm: FragmentManager, private val titleList: List<String>, private val startTime: Long) :
    FragmentPagerAdapter(fm) {

    /** The page made or restored at each position; null until the pager asks for it. */
    val fragments = arrayOfNulls<Fragment>(titleList.size)

    override fun getItem(position: Int): Fragment {
        // A title that isn't a plain integer marks a rest day, e.g. "12" gets a day page and the
        // rest title a RestFragment.
        val page = if (titleList[position].toIntOrNull() == null) RestFragment() else DayInstructionFragment()
        page.arguments = Bundle().apply {
            putLong(StringDecoder.decode("", ""), startTime)
            putInt(StringDecoder.decode("", ""), position)
        }
        return page
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A restored page can come back here without getItem running, so the array is filled where
        // every page passes.
        val page = super.instantiateItem(container, position) as Fragment
        fragments[position] = page
        return page
    }

    override fun getCount(): Int = titleList.size

    override fun getPageTitle(position: Int): CharSequence = titleList[position]
}
