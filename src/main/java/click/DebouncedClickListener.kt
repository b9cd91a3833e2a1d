package click

import android.view.View

/**
 * Passes a click on only when the view's interval (tag 1123461123, ms) has gone by since the last
 * one it passed (tag 1123460103).
 */
class DebouncedClickListener(private val view: View, private val onDebouncedClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Defaults are 600 ms and a last time of -601, so the first click passes.
        val interval = view.getTag(1123461123) as? Long ?: 600L
        val last = view.getTag(1123460103) as? Long ?: -601L
        if (now - last >= interval) {
            // Tags are kept on the constructor's view, not on the clicked v.
            view.setTag(1123460103, now)
            onDebouncedClick(v)
        }
    }
}
