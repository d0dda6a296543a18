/*
 * A zero-argument action that passes the fixed value k_2.h_2 to the wrapped callback.
 */
package app.selmenix.callbacks

import com.stripe.android.customersheet.k_2

class OnSelectionAction(
    private val callback: (k_2) -> Unit
): () -> Unit  {

    override fun invoke() {
        callback.invoke(k_2.h_2)
    }
}
