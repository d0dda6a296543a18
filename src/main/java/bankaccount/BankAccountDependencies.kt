/*
 * Holds the application, the UI state and the arguments for collecting a bank account, and builds
 * the networking repository from them. Two providers, set up when the object is constructed,
 * supply the coroutine context and the logger. createRepository reads both of them each time it
 * runs.
 */
package bankaccount

import android.app.Application
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract
import kotlin.coroutines.CoroutineContext

internal class BankAccountDependencies(
  contextModule: a3.j0_2,
  loggerModule: js.a_2,
  val application: Application,
  val uiState: q00.y0_2<com.stripe.android.payments.bankaccount.ui.b_2>,
  viewModelStoreOwner: androidx.lifecycle.i1_2,
  val args: CollectBankAccountContract.Args,
) {
  var lazyRepository: nw.f_2<CoroutineContext> = nw.c_2.c(js.e_2(contextModule))

  var lazyLogger: nw.f_2<gs.b_2> = nw.c_2.c(js.c_2(loggerModule, ut.b_2.a_2.a))

  fun createRepository(): com.stripe.android.networking.a_2 {
    val application = application
    // The key comes from args through ArgsLambda, and a second ArgsLambda feeds the analytics
    // request factory.
    val publishableKeyProvider = ArgsLambda(args)
    val workContext = lazyRepository.get()
    val productUsage = emptySet<String>()
    return com.stripe.android.networking.a_2(
        application,
        publishableKeyProvider,
        workContext,
        productUsage,
        PaymentAnalyticsRequestFactory(application, ArgsLambda(args), productUsage),
        ms.c_2(lazyLogger.get(), lazyRepository.get()), lazyLogger.get()
    )
  }
}
