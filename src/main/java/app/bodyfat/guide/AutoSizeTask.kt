package app.bodyfat.guide

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** After layout, autosizes the text again between the bounds read before (in px, 1 px steps). */
class AutoSizeTask(private val fragment: RestFragment, private val textView: TextView, private val minSize: Int, private val maxSize: Int) :
    Runnable {

    override fun run() {
        // The task runs posted, so it stops if the fragment is no longer added.
        if (!fragment.isAdded) return
        // maxSize must exceed minSize and both must be positive, or the platform throws.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_PX)
    }
}
