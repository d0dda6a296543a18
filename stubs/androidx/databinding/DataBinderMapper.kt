// Stand-in for the androidx data-binding runtime (not served): maps a layout id to its binding class.
package androidx.databinding

import android.view.View

/**
 * Unlike the library's class, only the single-view getDataBinder exists here. There is no
 * view-array form, no tag-to-layout lookup and no BR-id conversion.
 */
abstract class DataBinderMapper {
    abstract fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?

    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}
