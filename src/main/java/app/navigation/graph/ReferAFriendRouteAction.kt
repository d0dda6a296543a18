/*
 * Builds the refer-a-friend route, carrying the subscription status as JSON and the balance as
 * query parameters.
 */
package app.navigation.graph

import android.net.Uri
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.models.toJson
import state.LoggedMainAppState

public class ReferAFriendRouteAction(val viewModel: LoggedMainAppState) : Function2<PSubscriptionStatus, Int, Unit> {
    override fun invoke(status: PSubscriptionStatus, balance: Int) {
        // Percent-encoding stops characters in the JSON such as & and = from splitting the query.
        var buf2: String = Uri.encode(status.toJson())
        var buf: String = "refer_a_friend_screen/?" + "status=" + buf2 + "&" + "balance=" + balance
        this.viewModel.navigateToRoute(buf, false, false)
    }
}
