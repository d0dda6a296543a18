/*
 * Shows one knowledge-base article inside a WebView, hosted in a navigation graph. The fragment
 * builds its view model from navigation arguments and asks it to open an article by id when the
 * view is created. It then observes three streams from the view model. A loading error swaps the
 * error text for the scroll container, a loaded article goes into the WebView, and an
 * open-in-browser event launches an external viewer. Toolbar items call the view model, finish the
 * activity or navigate to search, and links tapped inside the WebView are handed to other apps.
 */
package com.dranebex.ui.ui.kb.articles

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusFragmentArticleBinding
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIKbArticle
import com.dranebex.ui.utils.extensions.hide
import com.dranebex.ui.utils.extensions.show
import com.dranebex.ui.utils.extensions.showToast

internal class KusArticleFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: KusFragmentArticleBinding? = null
    /**
     * Sampled once in onViewCreated and read later by onArticleLoaded to pick the bottom padding.
     */
    private var navBarIsVisible = false

    private val binding get() = _binding!!

    private val safeArgs by navArgs<KusArticleFragmentArgs>()
    /**
     * The factory runs on first access, which is in onCreateView, so the navigation arguments are
     * already available.
     */
    private val viewModel: KusArticleViewModel by viewModels {
        KusArticleViewModelFactory(
            DranebexCore.instance.kusKbProvider(),
            safeArgs.knowledgeBaseId,
            safeArgs.articleUrl,
            safeArgs.articleEmbeddedUrl
        )
    }

    private fun enableDarkModeOnWebView() {
        val isDarkThemeOn =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // Force dark is applied only when the system is in night mode and the WebView supports the
        // feature; otherwise the settings are left as they are.
        if (isDarkThemeOn && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(
                binding.articleWebview.settings, WebSettingsCompat.FORCE_DARK_ON
            )
        }
    }

    private fun onLoadingErrorChanged(loadingError: Boolean) {
        if (loadingError) {
            binding.errorTextView.show()
            binding.scrollContainer.hide()
        } else {
            binding.errorTextView.hide()
            binding.scrollContainer.show()
        }
    }

    private fun onOpenInBrowserEvent(event: KusEvent<String>) {
        // The first read consumes the event; peekContent then reads the same URL, so a launch
        // happens only when that first read is non-null.
        if (event.getContentIfNotHandled() != null) {
            val url = event.peekContent()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // With no app to handle the URL, the user gets a toast and a log entry instead of a
            // failed startActivity.
            if (intent.resolveActivity(requireContext().packageManager) == null) {
                requireContext().showToast(resources.getString(R.string.kus_something_went_wrong))
                KusLog.kusLogError("Error opening in browser: No Activity found to handle intent")
            } else {
                startActivity(intent)
            }
        }
    }

    private fun onArticleLoaded(result: KusResult<KusUIKbArticle>) {
        // A result without data leaves the WebView unchanged.
        result.dataOrNull?.let {
            // The WebView stays hidden while the new URL loads and reloads, then becomes visible
            // again once the padding is set.
            binding.articleWebview.visibility = View.GONE
            binding.articleWebview.loadUrl(it.articleEmbeddedUrl)
            binding.articleWebview.reload()

            // Converts dp to px, rounded to the nearest pixel; at density 2.0 the nav-bar case
            // gives 52 * 2 + 0.5 = 104.5, which becomes 104 px.
            val dpAsInt = if (navBarIsVisible) 52 else 16
            val scale = resources.displayMetrics.density
            val pixels = (dpAsInt * scale + 0.5f).toInt()

            binding.scrollContainer.setPadding(0, 0, 0, pixels)
            binding.articleWebview.visibility = View.VISIBLE
        }
    }

    private fun setupAppbar() {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // The item shows only when options exist and hideKbArticleShare is false; null options or
        // a null flag hide it.
        binding.toolbar.menu.findItem(R.id.kb_open_browser).isVisible =
            Dranebex.dranebexOptions?.hideKbArticleShare?.not() ?: false
        binding.toolbar.setOnMenuItemClickListener { onAppBarMenuItemSelected(it) }
    }

    /**
     * Returns true for every item, including ids not matched below, so each click is reported as
     * handled.
     */
    private fun onAppBarMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.kb_open_browser -> {
                viewModel.openInBrowser()
            }
            R.id.close_chat -> {
                requireActivity().finish()
            }
            R.id.kb_search -> {
                // A failed navigate call is logged at info level instead of crashing the fragment.
                try {
                    val action = KusArticleFragmentDirections.actionOpenSearch()
                    findNavController().navigate(action)
                } catch (e: Exception) {
                    KusLog.kusLogInfo("Error while navigating to kb search from article", e)
                }
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = KusFragmentArticleBinding.inflate(inflater, container, false)

        // "invalid_page" means no usable id came in the arguments, so the activity's
        // "openArticleWithId" extra is tried; if that is missing too, the sentinel itself is
        // passed on.
        val articleId = if (safeArgs.articleId != "invalid_page") {
            safeArgs.articleId
        } else {
            requireActivity().intent?.extras?.getString(
                "openArticleWithId"
            )
        }
        // Runs on every view creation, including a return from the back stack, so the article is
        // requested again each time.
        viewModel.openArticleById(articleId ?: safeArgs.articleId)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupAppbar()

        val navBar = requireActivity().findViewById<View>(R.id.kus_bottom_navigation_view)
        // The activity layout must contain this id as a BottomNavigationView, or the cast throws.
        navBarIsVisible = (navBar as BottomNavigationView).visibility == View.VISIBLE

        viewModel.loadingError.observe(viewLifecycleOwner) {
            onLoadingErrorChanged(it)
        }

        viewModel.openInBrowserEvent.observe(viewLifecycleOwner) {
            onOpenInBrowserEvent(it)
        }

        viewModel.article.observe(viewLifecycleOwner) {
            onArticleLoaded(it)
        }

        binding.articleWebview.settings.javaScriptEnabled = true
        binding.articleWebview.webViewClient = ArticleWebViewClient()
        // Enables console.log inside of WebView
        binding.articleWebview.webChromeClient = WebChromeClient()
        enableDarkModeOnWebView()

    }

    inner class ArticleWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returning true on every path keeps all intercepted navigation out of this WebView; a
         * null URL is dropped silently.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url ?: return true

            // tel: links open the dialer; mailto: and all other URLs go to ACTION_VIEW; a missing
            // handler gives a toast and a log entry.
            try {
                if (url.startsWith("tel:")) {
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL, Uri.parse(url)
                        )
                    )
                } else if (url.startsWith("mailto:"))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                else
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                requireContext().showToast(resources.getString(R.string.kus_something_went_wrong))
                KusLog.kusLogError("Error opening link: No Activity found to handle intent")
            }

            return true
        }
    }
}
