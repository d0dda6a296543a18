/*
 * Given a payments environment, builds a new b_2 from the stored context and logger, default
 * billing address parameters and two true flags.
 */
package app.googlepay

import android.content.Context
import app.payments.PaymentsEnvironment
import app.stripe.Logger
import com.stripe.android.GooglePayJsonFactory
import com.stripe.android.googlepaylauncher.b_2

internal class GooglePayLauncherLambda(
    private val context: Context,
    private val logger: Logger,
) : (PaymentsEnvironment) -> b_2 {
    override fun invoke(environment: PaymentsEnvironment): b_2 =
        b_2(
            context,
            environment,
            GooglePayJsonFactory.BillingAddressParameters(),
            true,
            true,
            logger,
        )
}
