package app.ui

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import app.font.FontLoader
import com.google.android.material.tabs.TabLayout
import ixbelia.absworkout.abexercises.abs.R

object TabStyler {

    var textSize = 0f

    fun styleSelectedTab(context: Context, tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        if (tab.customView == null) {
            tab.setCustomView(R.layout.design_layout_tab_text)
        }
        val customView = tab.customView
        val textView = customView!!.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(context.resources.getColor(R.color.white))
        if (textSize != 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        textView.setTypeface(
            Typeface.create(
                FontLoader.getFont(
                    context,
                    R.font.montserrat_regular
                ),
                Typeface.BOLD
            )
        )
    }

    fun styleUnselectedTab(context: Context, tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        if (tab.customView == null) {
            tab.setCustomView(R.layout.design_layout_tab_text)
        }
        val customView = tab.customView
        val textView = customView!!.findViewById<TextView>(android.R.id.text1)
        if (textSize != 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        textView.setTextColor(context.resources.getColor(R.color.gray_888))
        textView.setTypeface(
            Typeface.create(
                FontLoader.getFont(
                    context,
                    R.font.montserrat_regular
                ),
                Typeface.NORMAL
            )
        )
    }
}
