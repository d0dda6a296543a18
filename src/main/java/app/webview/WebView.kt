/*
 * Shows a full-size Android WebView in Compose, with JavaScript and DOM storage on unless turned
 * off, and a WebClient attached. The view's tag holds the last url it loaded, so pages load only
 * when the url changes.
 */
package app.webview

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    url: String,
    modifier: Modifier = Modifier,
    javaScriptEnabled: Boolean = true,
    domStorageEnabled: Boolean = true
) {
    // Compares the url with the tag: recomposing with the same url keeps the current page, while a
    // new url is saved to the tag and then loaded.
    val loadUrl = { view: WebView ->
        if (view.tag != url) {
            view.tag = url
            view.loadUrl(url)
        }
    }

    // The factory loads the first url; update runs loadUrl on recomposition, which loads only
    // a changed url into the existing view.
    AndroidView(
        factory = { context ->
            android.webkit.WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                settings.javaScriptEnabled = javaScriptEnabled

                settings.domStorageEnabled = domStorageEnabled
                webViewClient = WebClient()
                // Setting the tag before the first load means the update call that follows
                // creation sees this url as already loaded and does not load it twice.
                tag = url
                loadUrl(url)
            }
        },
        modifier = modifier,
        update = loadUrl
    )
}
