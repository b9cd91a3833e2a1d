/*
 * Supplies a pager with one page per title: position 0 is a TouchFragment, 1 is a HistoryFragment
 * and every later position is a ThirdPageFragment.
 */
package app.listeners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HistoryPagerAdapter(
    fm: FragmentManager,
    val titles: kotlin.Array<kotlin.String>
) : FragmentPagerAdapter(fm) {
    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> TouchFragment()
            1 -> HistoryFragment()
            else -> ThirdPageFragment()
        }
    }
}
