/*
 * Shows a searchable list of knowledge-base articles and opens the tapped article through the
 * navigation graph. A submitted query goes to the view model's search, and the view model's
 * LiveData then drives what is shown: the result list, the empty-result view, the network-error
 * view and the offline banner. A reconnect signal reruns the search with the current query. The
 * binding exists only between onCreateView and onDestroyView. onViewCreated sets up the app bar,
 * the adapter and the observers, in that order, before it attaches the query listener, and every
 * observer is tied to viewLifecycleOwner.
 */
package com.dranebex.ui.ui.kb.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentKbSearchBinding
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.ui.customviews.KusTextItem
import com.dranebex.ui.ui.customviews.KusTextItemView
import com.dranebex.ui.ui.kb.itemview.KbArticleItemListener
import com.dranebex.ui.ui.kb.itemview.KusKbArticleItemView
import com.dranebex.ui.utils.extensions.forceShowKeyboard
import com.dranebex.ui.utils.extensions.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import com.dranebex.ui.utils.extensions.show

/**
 * A fragment representing a list of search results.
 */
internal class KusKbSearchFragment : Fragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var _binding: KusFragmentKbSearchBinding? = null

    /**
     * Throws if it is read outside the onCreateView to onDestroyView window, for example from a
     * late callback.
     */
    private val binding
        get() = _binding!!

    /**
     * The factory lambda runs on first access to viewModel, which happens in onViewCreated, so
     * requireContext succeeds there.
     */
    private val viewModel: KusKbSearchViewModel by viewModels {
        val kbProvider = DranebexCore.instance.kusKbProvider()
        val networkLiveData = KusUiServiceLocator.provideNetworkLiveData(requireContext())
        KusKbSearchViewModelFactory(kbProvider, networkLiveData)
    }

    private fun setupAdapter() {
        // There are two item views: article rows, and a plain text row used for the "100+ results"
        // header.
        val adapter = KusAdapter.createInstance(
            KusKbArticleItemView(
                object : KbArticleItemListener {
                    override fun onClick(article: KusKbArticle) {
                        // Any exception from building or performing the navigation is logged at
                        // info level instead of being propagated.
                        try {
                            val action =
                                KusKbSearchFragmentDirections.actionOpenArticle(article.id)
                            findNavController().navigate(action)
                        } catch (e: Exception) {
                            KusLog.kusLogInfo("Error while navigating to article from search", e)
                        }
                    }
                }),
            KusTextItemView()
        )
        binding.rvSearchArticles.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        binding.rvSearchArticles.adapter = adapter

        // A null or empty result only hides the list; the adapter's previously submitted items are
        // not replaced.
        viewModel.articles.observe(this.viewLifecycleOwner) { articles ->
            if (articles.isNullOrEmpty()) {
                binding.rvSearchArticles.remove()
            } else {
                binding.rvSearchArticles.show()
                // Widened to List<Any> so a KusTextItem header can be placed ahead of the
                // articles.
                var listItems = articles as List<Any>

                // With 101 articles the adapter gets 102 items, header first. With exactly 100
                // articles no header is added.
                if (articles.size > 100) {
                    listItems = listOf(KusTextItem(resources.getString(R.string.kus_100_plus_results))) + articles
                }
                adapter.submitList(listItems)
            }
        }
    }

    private fun setupAppbar() {
        val navController = findNavController()
        // Only the graph's start destination is top-level, so every other destination shows Up.
        // The fallback returns false, so nothing extra happens when Up cannot be handled.
        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration(
            setOf(navController.graph.findStartDestination().id)
        ) { false }
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            handleAppbarMenuItem(menuItem)
        }
    }

    /**
     * Every item is reported as consumed. Only close_chat does anything, and it finishes the whole
     * host activity rather than just this fragment.
     */
    private fun handleAppbarMenuItem(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.close_chat) {
            requireActivity().finish()
        }
        return true
    }

    private fun setupObservers() {
        viewModel.noResult.observe(this.viewLifecycleOwner) { noResult ->
            if (noResult) {
                binding.emptySearchView.root.show()
            } else {
                binding.emptySearchView.root.remove()
            }
        }

        viewModel.networkError.observe(this.viewLifecycleOwner) { networkError ->
            if (networkError) {
                binding.noNetworkView.root.show()
            } else {
                binding.noNetworkView.root.remove()
            }
        }

        // This banner is independent of the networkError view, so both can be visible at once.
        viewModel.networkConnected.observe(this.viewLifecycleOwner) { networkConnected ->
            if (networkConnected) {
                binding.offlineBanner.root.remove()
            } else {
                binding.offlineBanner.root.show()
            }
        }

        viewModel.tryReconnect.observe(
            this.viewLifecycleOwner,
            KusEventObserver { shouldTryReconnect ->
                if (shouldTryReconnect) {
                    // Uses the SearchView's current text as it is, without the blank check or
                    // trimming that the submit path applies.
                    viewModel.search(binding.searchArticlesView.query.toString())
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KusFragmentKbSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs before _binding is cleared, because it needs binding.root.
        binding.root.hideKeyboard()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        binding.root.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppbar()
        setupAdapter()
        setupObservers()

        // Only a submit starts a search; the change callback does nothing.
        binding.searchArticlesView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                KusLog.kusLogDebug("Kb search $query")
                // Null or blank queries are ignored. For example, "  tax  " is searched as "tax".
                if (!query.isNullOrBlank())
                    viewModel.search(query.trim())
                // Returning true marks the submit as handled, so SearchView skips its default
                // action.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })

        // The keyboard is forced only if the search view already holds focus when the view is
        // created.
        if (binding.searchArticlesView.hasFocus())
            binding.searchArticlesView.forceShowKeyboard()
    }
}
