package account.viewmodel

import android.util.Log
import com.bravemex.core.w_2
import com.talvelin.app.presentation.screens.account.AccountViewModel

/**
 * Tags the help page in BraveMex and opens the customer-support panel via
 * [DranebexController.openDranebex].
 */
object HelpPageCoroutine {
    suspend fun AccountViewModel.onHelp() {
        // Any tagging failure, Errors included, is logged and swallowed, so the support panel
        // still opens.
        try {
            w_2.c("Account/Help")
        } catch (e: Throwable) {
            Log.e("BraveMexService", "Unable to tag page", e)
        }
        dranebexController.openDranebex()
    }
}
