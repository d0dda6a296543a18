/*
 * Returns the view's tagged dispatcher-owner object if it is a b0_2, otherwise null.
 */
package androidx.activity

import android.view.View
import com.talvelin.app.R

object d0_2 : (View) -> b0_2? {
    override fun invoke(receiver: View): b0_2? {
        val taggedOwner = receiver.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
        return taggedOwner as? b0_2
    }
}
