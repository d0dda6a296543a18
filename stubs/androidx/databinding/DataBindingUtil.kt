// Stand-in for the androidx data-binding runtime (not served): inflates a layout and binds it through
// the app's mapper, as the generated merged mapper does.
package androidx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup

object DataBindingUtil {
    private val mapper: DataBinderMapper = com.talvelin.app.DataBinderMapperImpl()

    @JvmStatic
    @JvmOverloads
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
        bindingComponent: DataBindingComponent? = null
    ): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        // With attachToParent the inflater returns the parent; the layout's root is its last child.
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else view
        // The library binds every child the inflation added, while this binds only the last one.
        @Suppress("UNCHECKED_CAST")
        return mapper.getDataBinder(bindingComponent, root, layoutId) as T
    }
}
