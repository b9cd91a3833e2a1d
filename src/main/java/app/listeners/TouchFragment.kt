package app.listeners

import androidx.fragment.app.Fragment

/** The workouts screen's first tab (summary); its page is not in the sources, so it is blank. */
class TouchFragment : Fragment() {
    companion object {
        /**
         * Always 0; JvmField exposes it to Java as a static field.
         */
        @JvmField
        val stable = 0
    }
}
