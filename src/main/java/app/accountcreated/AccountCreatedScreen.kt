/*
 * Renders the screen shown once an account exists: logo, user icon, title and details text, the
 * user's email in a highlighted strip, an optional referral code link, and join and explore
 * buttons. AccountCreatedScreen reads the view model's current uiState and passes it, with the
 * three navigation callbacks, to AccountCreatedContent, which handles only layout. Each click
 * callback is wrapped in a small function class held by remember, and each ON_RESUME event records
 * a screen view through the view model's session store.
 */
package app.accountcreated

import com.devcycle.sdk.android.api.trackScreenView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel
import app.layout.footer
import app.modifiers.headerLogo
import app.theme.ThemeColors
import app.ui.TitleText
import app.ui.LifecycleEventEffect
import app.ui.TextButton
import app.ui.LabeledButton

/**
 * Takes its view model from Hilt by default, so callers supply only the navigation callbacks and
 * optional padding, such as a scaffold's inner padding.
 */
@Composable
fun AccountCreatedScreen(
    model: AccountCreatedViewModel = hiltViewModel(),
    onSubscribe: () -> Unit,
    onExploreApp: () -> Unit,
    onReferralCode: () -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Reads uiState.value during composition. UserSessionCollector replaces that value with a copy
    // on each non-null session, so the email and the referral flag come from there.
    AccountCreatedContent(
        uiState = model.uiState.value,
        onSubscribe = onSubscribe,
        onExploreApp = onExploreApp,
        onReferralCode = onReferralCode,
        innerPadding = innerPadding
    )

    // Events other than ON_RESUME are ignored and source is unused, so each resume reported here
    // logs one more screen view.
    LifecycleEventEffect { source, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.sessionStore.trackScreenView("AccountCreatedScreen")
        }
    }
}

@Composable
fun AccountCreatedContent(
    uiState: AccountCreatedUIState,
    onSubscribe: () -> Unit,
    onExploreApp: () -> Unit,
    onReferralCode: () -> Unit,
    innerPadding: PaddingValues
) {
    // Material's Surface places its content in a Box that passes its minimum size on to its
    // children. The three columns below therefore overlap, each filling the padded area, and their
    // arrangements put the content at the top, middle and bottom.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "",
                modifier = Modifier.headerLogo()
            )
        }

        // Content is centred vertically, so showing the referral link makes the block taller and
        // shifts the icon, title and email slightly upward.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_user),
                contentDescription = ""
            )

            TitleText(
                text = stringResource(R.string.account_created),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.h2
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.account_created_details),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

            Spacer(modifier = Modifier.height(44.dp))

            // Padding comes before background, so the highlight is inset 36dp on each side. On a
            // 360dp-wide screen the strip is 288dp wide and 56dp tall.
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .padding(horizontal = 36.dp)
                    .background(
                        color = ThemeColors.Highlight,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.size_8))
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(R.drawable.ic_user),
                        contentDescription = ""
                    )
                    // The email defaults to an empty string, so until a session is collected the
                    // strip shows only the icon.
                    Text(
                        text = uiState.email,
                        style = MaterialTheme.typography.body1
                    )
                }
            }

            Spacer(modifier = Modifier.height(44.dp))

            // The flag is the negation of the session's hasReferralCode and defaults to false. The
            // link stays hidden until a session without a referral code arrives.
            if (uiState.showReferralCode) {
                // ClickableText passes the tapped character offset, which ReferralCodeClick
                // ignores. Keying remember on the callback rebuilds the wrapper only when the
                // caller passes a different lambda.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.referral_code)),
                    style = MaterialTheme.typography.overline,
                    onClick = remember(onReferralCode) { ReferralCodeClick(onReferralCode) }
                )
            }
        }

        Column(
            modifier = Modifier.footer(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both footer buttons wrap their callbacks the same way, so a new lambda from the
            // caller is picked up on recomposition.
            LabeledButton(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.join_button),
                onClick = remember(onSubscribe) { JoinButtonClick(onSubscribe) }
            )

            TextButton(
                modifier = Modifier,
                text = stringResource(R.string.explore_app_button),
                onClick = remember(onExploreApp) { ExploreAppClick(onExploreApp) }
            )
        }
    }
}
