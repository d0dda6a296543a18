/*
 * Binding that locates the player view, progress bar and overlay and hands them to PreshowBinding;
 * it has no variables, so no work is ever pending.
 */
package binding

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.talvelin.app.R
import com.talvelin.app.preshow.GraphicOverlay
import databinding.PreshowBinding

/**
 * Binding of fragment_preshow_v2; the layout tags the player view binding_1, the progress bar
 * binding_2 and the overlay binding_3. It binds no expressions.
 */
class FragmentPreshowV2Binding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any>
) : PreshowBinding(
    bindingComponent,
    view,
    bindings[1] as PlayerView,
    bindings[2] as ProgressBar,
    bindings[3] as GraphicOverlay
) {
    /**
     * mapBindings fills a four-slot array from the layout's binding tags; slots 1 to 3 are cast to
     * the three views, so a missing or changed tag fails here with a cast error.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(view, 4, null))

    init {
        view.setTag(R.id.dataBinding, this)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false
}
