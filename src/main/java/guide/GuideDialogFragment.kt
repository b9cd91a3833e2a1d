/*
 * Shows the name of the exercise at the given position of the plan's WorkoutVo as a plain
 * TextView, and a tap on it calls the listener's onClose.
 */
package guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.data.vo.WorkoutVo

/** An exercise's guide over a plan day's page: the exercise's name; a tap closes it. */
class GuideDialogFragment : Fragment() {
    interface Listener {
        fun onClose()
    }

    /**
     * When this is null, a tap does nothing.
     */
    var capacityListener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both ARG_WORKOUT_VO and ARG_POSITION must be set, or requireArguments or the cast
        // throws.
        val vo = requireArguments().getSerializable(ARG_WORKOUT_VO) as WorkoutVo
        val actionId = vo.dataList[requireArguments().getInt(ARG_POSITION)].actionId
        val view = TextView(requireContext())
        // The text is empty when the map has no exercise for that action id.
        view.text = vo.exerciseVoMap[actionId]?.name ?: ""
        view.setOnClickListener { capacityListener?.onClose() }
        return view
    }

    companion object {
        const val ARG_WORKOUT_VO = "workout_vo"
        const val ARG_POSITION = "position"
        const val ARG_MODE = "mode"
    }
}
