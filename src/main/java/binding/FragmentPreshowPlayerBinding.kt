/*
 * Binding with no variables or child views: it does no binding work and is never pending, and the
 * R.id.dataBinding tag on the root lets DataBindingUtil.getBinding return it later.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.talvelin.app.R

/**
 * Binding of fragment_preshow_player; it binds no expressions and no views beyond its root.
 */
class FragmentPreshowPlayerBinding(bindingComponent: DataBindingComponent?, view: View) :
    ViewDataBinding(bindingComponent, view, 0) {

    init {
        view.setTag(R.id.dataBinding, this)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false
}
