package tts

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import strings.StringDecoder

abstract class BaseFragment : Fragment() {
    var rootView: View? = null

    protected abstract val layoutId: Int

    protected open fun onFragmentCreated() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onFragmentCreated()
    }

    override fun onAttach(activity: Activity) {
        StringDecoder.decode("", "")
        super.onAttach(activity)
        StringDecoder.decode("", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(layoutId, container, false)
        StringDecoder.decode("", "")
        rootView = inflate
        return inflate
    }
}
