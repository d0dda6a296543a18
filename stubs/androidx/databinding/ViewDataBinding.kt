// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime is not served):
// the base of the hand-written binding classes; the views are found by the tags the layouts carry.
package androidx.databinding

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding protected constructor(
    protected val bindingComponent: DataBindingComponent?,
    private val rootView: View,
    localFieldCount: Int
) : ViewBinding {

    var lifecycleOwner: LifecycleOwner? = null
        private set

    override fun getRoot(): View = rootView

    /**
     * This only stores the owner. The library also observes the owner's lifecycle and ties
     * LiveData fields to it.
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    protected abstract fun executeBindings()

    abstract fun hasPendingBindings(): Boolean

    /** Runs the pending bindings on the root's next frame, or at once when it has no handler. */
    protected fun requestRebind() {
        if (!rootView.post { executePendingBindings() }) executePendingBindings()
    }

    fun executePendingBindings() {
        if (hasPendingBindings()) executeBindings()
    }

    companion object {
        /**
         * Index 0 is the root (tag "layout/..."); index n is the view tagged "binding_n".
         */
        @JvmStatic
        fun mapBindings(root: View, numBindings: Int, viewsWithIds: Any?): Array<Any> {
            // viewsWithIds is ignored here, whereas the library also fills slots for views found
            // by id.
            val bindings = arrayOfNulls<Any>(numBindings)
            fun walk(view: View) {
                val tag = view.tag as? String
                if (tag != null && tag.startsWith("layout/")) bindings[0] = view
                else if (tag != null && tag.startsWith("binding_")) {
                    val index = tag.removePrefix("binding_").toInt()
                    if (index < numBindings) bindings[index] = view
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            @Suppress("UNCHECKED_CAST")
            return bindings as Array<Any>
        }
    }
}
