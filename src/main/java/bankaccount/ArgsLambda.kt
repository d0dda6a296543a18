/*
 * Supplies the publishable key from the bank-account arguments each time it is invoked.
 */
package bankaccount

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract

internal class ArgsLambda(
  private val args: CollectBankAccountContract.Args,
) : () -> String {
  override fun invoke(): String {
    return args.publishableKey
  }
}
