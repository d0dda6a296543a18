/*
 * Shows a two-tab terms and privacy screen in which each tab hosts a WebView on a fixed page, with
 * an agreement checkbox and a continue button when showAgreement is set. TermsConditionScreen
 * reads and replaces the view model's uiState directly and passes callbacks down through
 * TermsConditionContent and TermsTabPage to TermsWebView. Inside TermsWebView, RetryWebViewClient
 * reports page finish and load failures back up. A failure sets noConnectionError, which swaps the
 * page for a retry view wired to onRefresh. Accepting sets loading, and SubmitCoroutine then
 * stores either onAction ACCEPT_TERMS or an error, which the two LaunchedEffects consume once and
 * reset.
 */
package app.termsscreen

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.devcycle.sdk.android.api.trackScreenView
import com.google.gson.Gson
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.termsconditions.TermsConditionsViewModel
import app.theme.ThemeColors
import app.ui.LabeledButton
import app.ui.LabeledCheckbox
import app.ui.LifecycleEventEffect
import app.ui.LoadingSpinner
import app.ui.SegmentedOptions
import app.ui.SnackbarMessage
import app.location.error.NoConnectionError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds a full-size WebView with a transparent background and JavaScript turned on, because the
 * removal script is run through evaluateJavascript after each page finishes. The factory runs once
 * for each AndroidView instance, so the url and callbacks captured here stay fixed for that
 * WebView; the two tab branches in TermsTabPage are separate calls, each with its own view.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun TermsWebView(
    url: String,
    removalScript: String,
    isLoading: (Boolean) -> Unit,
    onReceiveError: () -> Unit
) {
    AndroidView(factory = { context ->
        WebView(context).apply {
            setBackgroundColor(context.getColor(android.R.color.transparent))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            // The client gets this WebView's callbacks, so loading state and failures from any
            // page it loads reach the composable.
            webViewClient = RetryWebViewClient(this, onReceiveError, removalScript, isLoading)
            loadUrl(url)
        }

    }, modifier = Modifier.fillMaxSize())
}

/**
 * Connects the view model to the stateless content: each callback replaces uiState.value with a
 * copy, so every change recomposes the screen.
 */
@Composable
fun TermsConditionScreen(
    viewModel: TermsConditionsViewModel = hiltViewModel(),
    onError: (SnackbarMessage) -> Unit,
    onUserRegister: () -> Unit,
    showAgreement: Boolean,
    paddingValues: PaddingValues = PaddingValues()
) {

    // Notify the caller once an action is pending, then reset it
    LaunchedEffect(key1 = viewModel.uiState.value.onAction) {
        // The effect is keyed on onAction. Setting it back to IDLE reruns the effect once more,
        // but this guard skips that run, so onUserRegister fires once for each non-IDLE value.
        if (viewModel.uiState.value.onAction != ActionState.IDLE) {
            onUserRegister()
            viewModel.uiState.value = viewModel.uiState.value.copy(
                onAction = ActionState.IDLE,
            )
        }
    }

    // Observe errors from view model
    LaunchedEffect(key1 = viewModel.uiState.value.error) {
        // The error goes to onError and is then cleared to null. Because the key passes through
        // null, a later error equal to this one still starts a fresh run.
        if (viewModel.uiState.value.error != null) {
            viewModel.uiState.value.error?.let { onError.invoke(it) }
            viewModel.uiState.value = viewModel.uiState.value.copy(error = null)
        }
    }

    // onAccept shows the spinner first and then launches the submit in viewModelScope on the IO
    // dispatcher, so the work is not tied to this composable; onLoadingChanged goes through
    // IsLoadingCoroutine.
    TermsConditionContent(
        viewModel.uiState.value,
        onCheckedChange = {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                agreeTerms = it
            )
        },
        onAccept = {
            viewModel.uiState.value = viewModel.uiState.value.copy(loading = true)
            viewModel.viewModelScope.launch(Dispatchers.IO) { SubmitCoroutine(viewModel) }
        },
        onTabChange = { viewModel.changeTab(it) },
        onReceiveError = {
            viewModel.uiState.value = viewModel.uiState.value.copy(noConnectionError = true)
        },
        onRefresh = {
            viewModel.onRefresh()
        },
        onLoadingChanged = { loading ->
            viewModel.viewModelScope.launch { IsLoadingCoroutine(loading, viewModel) }
        },
        showAgreement = showAgreement,
        paddingValues = paddingValues
    )

    // Records a screen view on every resume, which covers the first show and each return to the
    // screen.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.trackScreenView("TermsConditionsScreen")
        }
    }

}

/**
 * Stateless layout: tabs at the top, the page filling the remaining height through weight(1f), and
 * the agreement controls below it.
 */
@Composable
fun TermsConditionContent(
    state: TermsConditionUIState,
    onCheckedChange: (Boolean) -> Unit = {},
    onAccept: () -> Unit = {},
    onTabChange: (Int) -> Unit = {},
    onReceiveError: () -> Unit,
    onRefresh: () -> Unit,
    onLoadingChanged: (Boolean) -> Unit,
    showAgreement: Boolean,
    paddingValues: PaddingValues
) {
    Surface {
        Column(
            Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Tabs
            val options = listOf(
                stringResource(id = R.string.terms_conditions_text_Tab),
                stringResource(id = R.string.privacy_text_Tab)
            )
            // Taps are ignored while loading, so the tab cannot change during a submit.
            SegmentedOptions(
                modifier = Modifier,
                options = options,
                selectedIndex = state.tabSelected,
                onSelect = {
                    if (!state.loading) onTabChange.invoke(it)
                },
            )

            // Tab content
            TermsTabPage(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                noConnectionError = state.noConnectionError,
                onReceiveError = onReceiveError,
                onRefresh = onRefresh,
                onLoadingChanged = onLoadingChanged
            )

            // Without showAgreement, only the tabs and the page are shown. The checkbox is locked
            // while loading, and the button is enabled only once agreeTerms is true.
            if(showAgreement) {
                // Checkbox with agreement
                LabeledCheckbox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.margin_horizontal)),
                    label = stringResource(id = R.string.terms_conditions_text),
                    onCheckedChange = onCheckedChange,
                    enabled = !state.loading,
                    checked = state.agreeTerms,
                )

                // Accept terms button
                LabeledButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.continue_button),
                    isLoading = state.loading,
                    onClick = onAccept,
                    enabled = state.agreeTerms
                )
            }

        }
    }
}

/**
 * Shows either the retry view or the selected tab's page, with a spinner layer that covers the
 * page whenever state.loading is true.
 */
@Composable
fun TermsTabPage(
    state: TermsConditionUIState,
    modifier: Modifier = Modifier,
    noConnectionError: Boolean,
    onReceiveError: () -> Unit,
    onRefresh: () -> Unit,
    onLoadingChanged: (Boolean) -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        if (noConnectionError) {
            // This view stays on screen until noConnectionError is set back to false in state;
            // retry only calls onRefresh.
            NoConnectionError(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp), onRetry = { onRefresh() }
            )
        } else {
            Box {
                // Index 0 shows the terms page and any other index shows the privacy page. Each
                // call passes the removal script written for its own page.
                if (state.tabSelected == 0) {
                    TermsWebView(
                        "https://www.filmclub.example/terms",
                        "javascript:(function() { document.getElementById('comp-lwjpebpt').style.display='none';document.getElementById('comp-lwidyhnn').style.display='none';})()",
                        onLoadingChanged, { onReceiveError() }
                    )
                } else {
                    TermsWebView(
                        "https://www.filmclub.example/privacy",
                        "javascript:(function() { document.getElementById('comp-lwjpeeqi').style.display='none';document.getElementById('comp-ljcmm89x').style.display='none';})()",
                        onLoadingChanged, { onReceiveError() }
                    )
                }

                // Loading
                if (state.loading) {
                    // It is placed after the WebView in the same Box, so it is drawn on top and
                    // hides the page.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = ThemeColors.PrimaryDark),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        LoadingSpinner()
                    }
                }
            }
        }
    }
}

/**
 * Acts only on a finished load: false clears loading and true is dropped. For a page that starts
 * and then finishes, the true from onPageStarted changes nothing, and the false from
 * onPageFinished clears the spinner, including one set by onAccept.
 */
suspend fun IsLoadingCoroutine(loading: Boolean, viewModel: TermsConditionsViewModel) {
    if (!loading) {
        viewModel.uiState.value = viewModel.uiState.value.copy(loading = false)
    }
}

/**
 * On success, onAction becomes ACCEPT_TERMS, which the first LaunchedEffect in
 * TermsConditionScreen turns into onUserRegister. On any exception, the message is parsed as JSON
 * into SnackbarMessage.ErrorMessage. If parsing throws, error becomes null, so loading ends
 * without a snackbar.
 */
suspend fun SubmitCoroutine(viewModel: TermsConditionsViewModel) {
    try {
        viewModel.onSuccessTermsAndCondition()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            loading = false,
            onAction = ActionState.ACCEPT_TERMS
        )
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            loading = false,
            error = runCatching {
                Gson().fromJson(
                    e.message,
                    SnackbarMessage.ErrorMessage::class.java
                )
            }.getOrNull()
        )
    }
}

/**
 * Returns a WebViewClient that sends network errors (from both onReceivedError forms) and HTTP
 * error responses to onReceiveError, and reports page start and finish through isLoading.
 */
fun RetryWebViewClient(
    webView: WebView,
    onReceiveError: () -> Unit,
    removalScript: String,
    isLoading: (Boolean) -> Unit
): WebViewClient {
    return object : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            onReceiveError()
        }

        /**
         * This is the form older platforms call instead of the request-based one. It ends in the
         * same onReceiveError.
         */
        @Deprecated("")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(
                view,
                errorCode,
                description,
                failingUrl
            )
            onReceiveError()
        }

        /**
         * HTTP error responses count as failures too, so an error status shows the retry view in
         * place of the page.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            onReceiveError()
        }

        /**
         * Reports the start before the superclass call. As wired in TermsConditionScreen, this
         * true does not change state.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            isLoading(true)
            super.onPageStarted(view, url, favicon)
        }

        @Deprecated("")
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, request: String?): Boolean {
            // Link navigations are loaded into this same WebView, so they stay inside the screen.
            view?.loadUrl(request!!)
            return super.shouldOverrideUrlLoading(view, request)
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Request-based form used from API 24 onward; a null request or URL loads nothing
            // here.
            request?.url?.let { view?.loadUrl(it.toString()) }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * The removal script runs after every finished page, including pages reached through
         * links, and its result is discarded by the empty callback. isLoading(false) then clears
         * the spinner.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            // Hide elements shown in web page by default
            if (view != null) {
                view.evaluateJavascript(removalScript, {})
            }
            isLoading(false)
            super.onPageFinished(view, url)
        }
    }
}
