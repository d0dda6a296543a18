/*
 * WebView client that reports the end of a page load through the loading callback and calls
 * noInternet when a load error happens without a usable network. onLoadResource calls loadUrl with
 * the configured url each time a resource loads in a non-null view, and any exception from that
 * call is printed and ignored. The network check uses NetworkCapabilities on API 29 and later and
 * NetworkInfo below that.
 */
package app.termsscreen

import android.net.ConnectivityManager
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class RetryWebViewClient(webView: WebView, noInternet: () -> Unit, url: String, loading: (Boolean) -> Unit) : WebViewClient() {
    private val webView = webView
    private val noInternet = noInternet
    private val url = url
    private val loading = loading

    override fun onLoadResource(view: WebView?, url: String?) {
        if (view != null) {
            val pageUrl = this.url
            try {
                view.loadUrl(pageUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Passes false for every finished page; this client never passes true.
        this.loading.invoke(false)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Uses the context of the WebView given at construction, not the view passed to this
        // callback.
        val systemService = this.webView.context.getSystemService("connectivity")
        val manager = systemService as ConnectivityManager
        val connected: Boolean
        if (Build.VERSION.SDK_INT >= 29) {
            val capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork())
            // Wi-Fi, Ethernet or cellular
            connected = capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(3) || capabilities.hasTransport(0))
        } else {
            // A null active NetworkInfo counts as not connected.
            connected = if (manager.getActiveNetworkInfo() == null) false else manager.getActiveNetworkInfo()!!.isConnectedOrConnecting()
        }
        // Errors that occur while a network is present trigger no callback.
        if (!connected) {
            this.noInternet.invoke()
        }
    }
}
