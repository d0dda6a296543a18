/*
 * A zero-argument action that passes the fixed value k_2.c_2 to the wrapped callback.
 */
package app.selmenix.callbacks

import com.stripe.android.customersheet.k_2

class OnBackPressedAction(private val callback:(k_2)-> Unit) : () -> Unit {

    override fun invoke() {
        callback(k_2.c_2)
    }



}
