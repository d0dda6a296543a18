/*
 * Binds a Spot to a list item, putting its title in a TextView and loading its thumbnail URL into
 * an ImageView through Glide with a placeholder drawable. The mapped views are handed to the base
 * binding class. A bit mask records what needs rebinding. The constructor sets one bit and setSpot
 * another, then both request a rebind. executeBindings takes and clears the mask under a lock
 * before applying the values.
 */
package app.preshow.binding

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.talvelin.app.R
import com.talvelin.app.presentation.models.preshow.Spot

/**
 * The array from mapBindings holds the root ConstraintLayout at 0, the image at 1 and the title at
 * 2.
 */
class SpotItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any>
) : BaseSpotItemBinding(
    bindingComponent,
    view,
    bindings[2] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[1] as ImageView
) {

    /**
     * Bit 1 marks a changed spot and bit 2 the first bind, and every read and write locks on this
     * binding.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(view, 3, null))

    init {
        titleView.tag = null
        container.tag = null
        thumbnailView.tag = null

        view.setTag(R.id.dataBinding, this)
        // Setting bit 2 makes the first executeBindings pass bind even while the spot is still
        // null.
        synchronized(this) { dirtyFlags = 2L }

        requestRebind()
    }

    override fun setSpot(spot: Spot?) {
        this.spot = spot
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        synchronized(this) {}
        requestRebind()
    }

    public override fun executeBindings() {
        // Reading and resetting in one lock means a setSpot call made during binding is kept for
        // the next pass.
        var dirty = synchronized(this) {
            val temp = dirtyFlags
            dirtyFlags = 0L
            temp
        }

        val s = spot
        var title: String? = null
        var thumbnailUrl: String? = null

        // Mask 3 covers both bits, so with dirty equal to 2 and no spot, title and thumbnailUrl
        // both stay null.
        if (dirty and 3L != 0L) {
            if (s != null) {
                title = s.title
                thumbnailUrl = s.thumbnailUrl
            }
        }

        if (dirty and 3L != 0L) {
            val currentText = titleView.text
            // Only replace the text when its contents actually differ
            if (title !== currentText && !(title == null && currentText.isEmpty())) {
                if ((title as Any?) is Spanned) {
                    if (title != currentText) {
                        titleView.text = title
                    }
                } else if (title != currentText.toString()) {
                    titleView.text = title
                }
            }

            // Glide is called on every dirty pass, unlike the title, which is set only when it
            // differs.
            Glide.with(thumbnailView.context)
                .load(thumbnailUrl)
                .placeholder(ContextCompat.getDrawable(thumbnailView.context, R.drawable.moviex4))
                .fitCenter()
                .into(thumbnailView)
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }
}
