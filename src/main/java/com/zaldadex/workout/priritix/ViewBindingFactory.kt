/*
 * Builds DebugBinding for an activity by finding the mContainerView ContainerView inside the
 * activity's content view, and fails fast when that view is absent.
 */
package com.zaldadex.workout.priritix

import android.widget.RelativeLayout

import androidx.activity.d0_2
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.setting.view.ContainerView

import app.binding.DebugBinding

import ixbelia.absworkout.abexercises.abs.R

class ViewBindingFactory : (ComponentActivity) -> DebugBinding {
    override operator fun invoke(activity: ComponentActivity): DebugBinding {
        val contentView = d0_2.u(activity) as RelativeLayout
        val viewId = R.id.mContainerView
        // A missing view raises NullPointerException naming the resource, instead of returning a
        // binding with a null container.
        val containerView = d0_2.t(contentView, viewId) as ContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(viewId)
            )
        return DebugBinding(containerView)
    }
}
