/*
 * Returns a view's parent, or null when that parent isn't a View.
 */
package androidx.activity

import android.view.View

object c0_2 : (View) -> View? {
    override fun invoke(receiver: View): View? = receiver.parent as? View
}
