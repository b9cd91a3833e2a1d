package app.ui

import android.content.Context
import strings.StringDecoder
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val context: Context) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        TabStyler.styleSelectedTab(context, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        StringDecoder.decode("Q2Fi", "Zp57JMCR")
        TabStyler.styleUnselectedTab(context, tab)
    }
}
