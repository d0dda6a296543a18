/*
 * Composes two banners in one column: one from an ApiError with a list of typed errors and one
 * from an ApiError with none. It checks the text each banner shows.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.theme.ThemeContent
import com.talvelin.common.failure.ApiError
import com.talvelin.common.failure.ApiErrorType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorBannerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun bannerShowsTheFirstErrorOfAnApiErrorElseItsErrorMsg() {
        val declined = ApiError(402, "Payment required", "Payment failed",
            listOf(ApiErrorType("card_declined", "Your card was declined."), ApiErrorType("other", "Second")))
        // With no typed errors, the banner has to fall back to the message passed as the third
        // argument.
        val plain = ApiError(500, null, "Service unavailable", null)
        compose.setContent {
            ThemeContent {
                Column {
                    ErrorBanner(declined.toDisplayError())
                    ErrorBanner(plain.toDisplayError())
                }
            }
        }
        // onNodeWithText fails if the text is missing or matches more than one node, so each text
        // must appear exactly once.
        compose.onNodeWithText("Your card was declined.").assertIsDisplayed()
        compose.onNodeWithText("Service unavailable").assertIsDisplayed()
    }
}
