/*
 * Turns a tapped ad into navigation on LoggedMainAppState, picking the target from the ad's type.
 * The source is percent-encoded before it goes into a route, so characters such as '/' or '?' stay
 * inside one route argument.
 */
package app.navigation.graph

import com.talvelin.app.presentation.models.home.PAd
import com.talvelin.app.presentation.models.home.PAdType
import android.net.Uri
import app.nav.args.Screen
import state.LoggedMainAppState

class AdClickHandler(private val viewModel: LoggedMainAppState) : (PAd) -> Unit {
    override fun invoke(ad: PAd) {
        when (ad.type) {
            // A VIDEO ad fills {adType} with VIDEO, the enum constant's name.
            PAdType.BANNER, PAdType.GIF, PAdType.VIDEO -> {
                LoggedMainAppState.navigateToRoute(
                    viewModel, Screen.MediaScreen.route
                        .replace("{source}", Uri.encode(ad.source))
                        .replace("{adType}", ad.type.name)
                )
            }

            PAdType.WEB -> {
                LoggedMainAppState.navigateToRoute(
                    viewModel, Screen.WebScreen.route.replace("{url}", Uri.encode(ad.source))
                )
            }

            // Deep links go to navigateToDeepLink with the raw, unencoded source. Any type not
            // listed falls to the empty branch and does nothing.
            PAdType.DEEP_LINK -> {
                viewModel.navigateToDeepLink(
                    ad.source
                )
            }

            else -> {}
        }
    }
}
