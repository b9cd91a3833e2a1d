package explore

import android.content.Context
import java.io.Serializable

/**
 * One row of an explore workout list: name, optional tag, length in seconds, subtitle, icon
 * address and icon gradient colours.
 */
open class ExploreItem(val tag: Tag? = null) : Serializable {
    var name: String? = null
    /**
     * The length is in seconds and is 0 when unset.
     */
    var time: Int = 0
    var subtitle: String? = null
    var icon: String? = null
    var gradient: IntArray? = null

    /** The label drawn on a row's corner. */
    class Tag(private val text: String?) : Serializable {
        /**
         * A null label gives an empty string, never null.
         */
        fun getText(context: Context): CharSequence = text ?: ""
    }
}
