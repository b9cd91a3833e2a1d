package app.ui

import android.view.View
import android.view.ViewGroup
import strings.StringDecoder

class ViewVisibilityState {
    private val visibilityMap = LinkedHashMap<Int, Int>()

    fun restoreVisibilities(containerView: ViewGroup) {
        StringDecoder.decode("", "")
        visibilityMap.forEach { (id, visibility) ->
            containerView.findViewById<View>(id)?.apply {
                setVisibility(visibility)
            }
        }
    }

    fun save(containerView: ViewGroup) = saveVisibilities(containerView)

    fun restore(containerView: ViewGroup) = restoreVisibilities(containerView)

    fun saveVisibilities(containerView: ViewGroup) {
        StringDecoder.decode("", "")
        for (i in 0 until containerView.childCount) {
            val child = containerView.getChildAt(i)
            visibilityMap[child.getId()] = child.getVisibility()
        }
    }
}
