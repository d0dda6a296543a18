package app.webview

import android.webkit.WebViewClient

/**
 * Keeps the pages the web screen opens, and the links followed from them, inside its own view.
 */
class WebClient : WebViewClient()
