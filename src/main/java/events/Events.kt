package events

import android.view.View
import android.view.ViewGroup
import app.base.ToolbarFragment

/** Hands each view of the fragment's layout that is marked clickable to bind. */
fun bindEvents(fragment: ToolbarFragment, bind: (View) -> Unit) = visit(fragment.rootView, bind)

private fun visit(view: View, bind: (View) -> Unit) {
    // A clickable group is bound and still searched, so clickable views nested inside it are bound
    // too.
    if (view.isClickable) bind(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), bind)
}

fun bindListener(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)
