/*
 * ViewBinding over a layout whose root is itself the FragmentContainerView, so the container
 * property returns the root. inflate never lets the inflater attach the view; it adds the root to
 * the parent itself, and only when asked and the parent is non-null.
 */
package app.preshow.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.talvelin.app.R

/**
 * View binding of notification_center_fragment: the container that holds the content-cards list.
 * Written by hand in place of the binding generator.
 */
class NotificationCenterFragmentBinding private constructor(
    private val rootView: FragmentContainerView
) : ViewBinding {

    val contentCardsContainer: FragmentContainerView get() = rootView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationCenterFragmentBinding {
            val root = inflater.inflate(R.layout.notification_center_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast throws ClassCastException if the layout's root is any other view type.
            return NotificationCenterFragmentBinding(root as FragmentContainerView)
        }
    }
}
