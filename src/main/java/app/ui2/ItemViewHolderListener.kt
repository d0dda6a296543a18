/*
 * Serves two roles by casting its untyped fields: compute loads the store entry keyed by
 * viewHolder, and perform hands the holder's adapter position to binding.a and passes the result
 * to an optional listener.
 */
package app.ui2

import android.view.View
import app.store.StoreKey
import app.task.ResultTask
import app.viewaction.ViewActions
import com.stripe.android.view.q_2

class ItemViewHolderListener(val host: Any, val viewHolder: Any) :
    ViewActions.Action,
    ResultTask {
    override fun compute(): Any? {
        return (host as StoreOwner).store.load(viewHolder as StoreKey)
    }

    /**
     * Returns true even when no listener is set, so the view always treats the action as handled.
     */
    override fun perform(view: View): Boolean {
        val binding = host as q_2
        val holder = viewHolder as q_2.b_2.d_2
        val listener = binding.g
        if (listener != null) {
            listener.a(binding.a(holder.bindingAdapterPosition))
        }
        return true
    }
}
