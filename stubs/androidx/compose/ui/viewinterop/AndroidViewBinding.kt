// Stand-in for Compose's view-binding interop (androidx.compose.ui:ui-viewbinding, not served): the inflated binding's root shown as an Android view.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            // Inflated against a throwaway parent for its layout params, then handed over unattached.
            factory(LayoutInflater.from(context), FrameLayout(context), false).also { holder[0] = it }.root
        },
        modifier = modifier,
        onRelease = { root ->
            // As the library does: a fragment hosted in the binding's container leaves with the view.
            val fragment = (root as? FragmentContainerView)?.getFragment<Fragment?>()
            if (fragment != null && fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                // Only a root that is itself a FragmentContainerView is checked here. The library
                // also removes fragments held in containers nested deeper in the binding.
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        },
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T).update()
        },
    )
}
