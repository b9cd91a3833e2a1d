package ixbelia.absworkout.abexercises.abs.ui.adapter

import callback.ResultCallback
import result.ResultListener

/**
 * The result screen's list: its buttons' clicks (ButtonClickListener case 8, SwitchClickListener
 * case 7) go to the host through these two callbacks; an unset one ignores the click.
 */
class ResultAdapter {
    @JvmField
    var listener: ResultListener? = null

    /**
     * Plain fields, so Java callers set them directly.
     */
    @JvmField
    var callback: ResultCallback? = null
}
