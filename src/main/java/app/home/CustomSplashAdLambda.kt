/*
 * A reducer that stores the ad in presentation form; with no ad the screen goes to CONTENT,
 * otherwise it is set to LOADING.
 */
package app.home

import com.talvelin.app.presentation.models.home.toPresentation
import com.talvelin.domain.model.ads.Ad
import app.base.ScreenState

class CustomSplashAdLambda(private val ad: Ad?) : (MainViewState) -> MainViewState {
    override fun invoke(state: MainViewState): MainViewState {
        return state.copy(
            state = if (ad == null) ScreenState.CONTENT else ScreenState.LOADING,
            customSplashAd = ad?.toPresentation()
        )
    }
}
