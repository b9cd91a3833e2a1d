package app.ui

import android.content.Context
import app.text.StringDecoder
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val context: Context) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
    }

    override fun b(tab: TabLayout.g_2) {
        TabStyler.styleSelectedTab(context, tab)
    }

    override fun c(tab: TabLayout.g_2?) {
        StringDecoder.decode("Q2Fi", "Zp57JMCR")
        TabStyler.styleUnselectedTab(context, tab)
    }
}
