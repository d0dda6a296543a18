package app.paymentsheet.bridge

import com.stripe.android.link.LinkActivityResult
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.paymentsheet.g_2

/**
 * Forwards a [LinkActivityResult] to [g_2]. A returned payment method and a back press each get
 * their own action; every other result is wrapped as a [PaymentResult].
 */
class LinkActivityResultHandler(
    private val receiver: g_2,
) : (LinkActivityResult) -> Unit {

    override fun invoke(result: LinkActivityResult) {
        val sink = receiver.e

        val completed = result as? LinkActivityResult.Completed
        val canceled = result as? LinkActivityResult.Canceled
        val paymentMethod = completed?.b
        val isBackPressed = canceled?.b == LinkActivityResult.Canceled.b_2.BackPressed

        // Only a Completed result that carries a payment method gets here. A Completed result
        // without one falls through and is reported as PaymentResult.Completed.
        if (paymentMethod != null) {
            sink.e(g_2.a_2.g_3(paymentMethod))
            // This runs after the action is sent. A back press never reaches it.
            receiver.d.a()
        } else if (isBackPressed) {
            sink.e(g_2.a_2.a_3)
        } else {
            val paymentResult = when (result) {
                is LinkActivityResult.Completed -> PaymentResult.Completed
                is LinkActivityResult.Canceled -> PaymentResult.Canceled
                is LinkActivityResult.Failed -> PaymentResult.Failed(result.b)
            }
            sink.e(g_2.a_2.c_2(paymentResult))
            receiver.d.a()
        }
    }
}
