/*
 * Makes one ImageView per image resource when ViewPager asks, keeps the live ones by position, and
 * lets setRatio change which one is fully opaque; a page made later takes its alpha from the
 * stored selection.
 */
package app.bodyfat.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The body-fat figures of the guide's last step, one image a page; the selected one is shown whole,
 * the others dimmed.
 */
class BodyFatPagerAdapter(private val context: Context?, private val images: List<Int>) : PagerAdapter() {
    private var selected = 0
    private val views = HashMap<Int, ImageView>()

    /**
     * Re-dims only the live pages: with pages 1 to 3 alive, setRatio(2) gives page 2 alpha 1 and
     * pages 1 and 3 alpha 0.4.
     */
    fun setRatio(position: Int) {
        selected = position
        for ((index, view) in views) {
            view.alpha = if (index == selected) 1f else 0.4f
        }
    }

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ImageView(context ?: container.context)
        view.setImageResource(images[position])
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.alpha = if (position == selected) 1f else 0.4f
        views[position] = view
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        views.remove(position)
        container.removeView(obj as View)
    }
}
