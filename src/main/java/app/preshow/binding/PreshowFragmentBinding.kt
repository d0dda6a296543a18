/*
 * Wraps an already inflated view. getRoot narrows its return type to FragmentContainerView. bind
 * casts the given view and throws ClassCastException for any other view type.
 */
package app.preshow.binding

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of preshow_fragment: the container that holds the preshow player fragment.
 * Written by hand in place of the binding generator.
 */
class PreshowFragmentBinding private constructor(
    private val rootView: FragmentContainerView
) : ViewBinding {

    override fun getRoot(): FragmentContainerView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PreshowFragmentBinding = PreshowFragmentBinding(view as FragmentContainerView)
    }
}
