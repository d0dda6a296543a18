/*
 * Data-binding base that holds the three views handed in by its subclass plus a spot field. It
 * passes 0 as the local observable field count to ViewDataBinding, and leaves storing and
 * rebinding the spot to setSpot in the subclass.
 */
package app.preshow.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.talvelin.app.presentation.models.preshow.Spot

/**
 * The views and the spot variable of item_spot_v2; SpotItemBinding binds them.
 */
abstract class BaseSpotItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val titleView: TextView,
    val container: ConstraintLayout,
    val thumbnailView: ImageView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var spot: Spot? = null

    abstract fun setSpot(spot: Spot?)
}
