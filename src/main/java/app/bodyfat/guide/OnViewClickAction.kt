/*
 * Click callback for a RestFragment view: it posts ActionSkipEvent on the default EventBus, or,
 * when a fragment with a fixed decoded tag is present, has CommonUtils post its default event
 * instead.
 */
package app.bodyfat.guide

import android.view.View
import androidx.fragment.app.FragmentManager
import app.util.CommonUtils
import org.greenrobot.eventbus.EventBus
import events.ActionSkipEvent
import strings.StringDecoder

class OnViewClickAction(private val fragment: RestFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val fragmentManager: FragmentManager? = fragment.getFragmentManager()
        // A null manager is treated like the tag being absent.
        if (fragmentManager == null || fragmentManager.findFragmentByTag(StringDecoder.decode("fm4ebw==", "gL5busTJ")) == null) {
            EventBus.getDefault().post(ActionSkipEvent())
        } else {
            CommonUtils.postDefaultEvent()
        }
    }
}
