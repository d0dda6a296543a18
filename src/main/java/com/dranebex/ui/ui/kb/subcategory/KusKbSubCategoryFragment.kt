/*
 * Shows one knowledge-base category as a toolbar title plus a single list made of an optional
 * description, its child categories and its articles, and navigates onward when a row or toolbar
 * item is tapped. onCreateView resolves the category id from the navigation arguments or the
 * activity intent, builds the view model with it and inflates the binding. onViewCreated then
 * wires the toolbar, the adapter and the observers, all bound to viewLifecycleOwner. The view
 * model's LiveData drive every visible state: list contents, the empty, no-network and offline
 * views, the branding watermark and a refetch on reconnect.
 */
package com.dranebex.ui.ui.kb.subcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentKbSubCategoryBinding
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.ui.kb.itemview.KbArticleItemListener
import com.dranebex.ui.ui.kb.itemview.KbCategoryItemListener
import com.dranebex.ui.ui.kb.itemview.KusKbArticleItemView
import com.dranebex.ui.ui.kb.itemview.KusKbCategoryDescription
import com.dranebex.ui.ui.kb.itemview.KusKbCategoryDescriptionItemView
import com.dranebex.ui.ui.kb.itemview.KusKbCategoryItemView
import com.dranebex.ui.utils.extensions.remove
import com.dranebex.ui.utils.extensions.show

internal class KusKbSubCategoryFragment : Fragment() {

    private var _binding: KusFragmentKbSubCategoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so all binding access must happen
     * while the view exists, which the observers registered on viewLifecycleOwner keep to.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView; every use goes through ?., so observers and refetches are skipped
     * rather than failing if it is null.
     */
    private var viewModel: KusKbSubCategoryViewModel? = null
    /**
     * Stays null when the fragment has no arguments or parsing them throws IllegalStateException.
     */
    private var safeArgs: KusKbSubCategoryFragmentArgs? = null

    companion object {
        /**
         * Returns true for every item, including ids not handled here, so the toolbar treats any
         * menu click as consumed. Close finishes the whole host activity rather than popping one
         * screen, and a failed search navigation is only logged.
         */
        private fun onAppBarMenuItemClick(
            fragment: KusKbSubCategoryFragment,
            menuItem: MenuItem
        ): Boolean {
            when (menuItem.itemId) {
                R.id.close_chat -> {
                    fragment.requireActivity().finish()
                }
                R.id.kb_search -> {
                    try {
                        val action =
                            KusKbSubCategoryFragmentDirections.actionFromSubCategoryToSearch()
                        fragment.findNavController().navigate(action)
                    } catch (e: Exception) {
                        KusLog.kusLogInfo(
                            "Error while navigating to search from subcategory",
                            e
                        )
                    }
                }
            }
            return true
        }

        // region Update States
        private fun updateOfflineBanner(
            fragment: KusKbSubCategoryFragment,
            isConnected: Boolean
        ) {
            // Shown while disconnected and removed once connectivity returns; it is driven
            // separately from the full no-network view.
            val view = fragment.binding.offlineBanner.root
            if (!isConnected) {
                view.show()
            } else {
                view.remove()
            }
        }

        private fun updateNoNetworkView(
            fragment: KusKbSubCategoryFragment,
            offline: Boolean
        ) {
            // Follows the networkError flag rather than connectivity, so this view and the offline
            // banner can be visible at the same time.
            val view = fragment.binding.noNetworkView.root
            if (offline) {
                view.show()
            } else {
                view.remove()
            }
        }

        private fun updateEmptySearchView(
            fragment: KusKbSubCategoryFragment,
            noArticles: Boolean
        ) {
            // Reuses the empty-search layout: the title is replaced with the no-articles string
            // and the description line is hidden. The false branch removes only the root, so the
            // description stays hidden.
            if (noArticles) {
                fragment.binding.emptySearchView.root.show()
                fragment.binding.emptySearchView.emptyTitle.text =
                    fragment.getString(R.string.kus_no_articles)
                fragment.binding.emptySearchView.emptyDescription.remove()
            } else {
                fragment.binding.emptySearchView.root.remove()
            }
        }
        // endregion /Update States
    }

    private fun setupAdapter() {
        // One adapter holds three row types: category rows, article rows and the description
        // header. Tapping a category opens this same screen again with the child's id.
        val adapter = KusAdapter.createInstance(
            KusKbCategoryItemView(
                object : KbCategoryItemListener {
                    override fun onClick(category: KusKbCategory) {
                        try {
                            val action =
                                KusKbSubCategoryFragmentDirections.actionFromSubCategoryToSubCategory(
                                    categoryId = category.id
                                )
                            // navigate throws if the action is not valid from the current
                            // destination; here the error is only logged, so a row tap cannot
                            // crash the screen.
                            findNavController().navigate(action)
                        } catch (e: Exception) {
                            KusLog.kusLogInfo(
                                "Error while navigating to sub category from sub category",
                                e
                            )
                        }
                    }
                }
            ),
            KusKbArticleItemView(object : KbArticleItemListener {
                override fun onClick(article: KusKbArticle) {
                    try {
                        val action =
                            KusKbSubCategoryFragmentDirections.actionFromSubCategoryToArticle(
                                articleId = article.id
                            )
                        findNavController().navigate(action)
                    } catch (e: Exception) {
                        KusLog.kusLogInfo(
                            "Error while navigating to article from subcategory",
                            e
                        )
                    }
                }
            }),
            KusKbCategoryDescriptionItemView()
        )

        // Runs once per view creation on a freshly inflated RecyclerView, so decorations do not
        // pile up across view recreations.
        binding.rvSubCategories.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        binding.rvSubCategories.adapter = adapter
        viewModel?.subCategoriesUiData?.observe(
            viewLifecycleOwner
        ) {
            binding.toolbar.title = it.title
            // The list is rebuilt from scratch on each emission, in fixed order: description
            // header, then subcategories, then articles. Example: a blank description, 2
            // subcategories and 3 articles give 5 rows and no header.
            val combinedList = mutableListOf<Any?>()
            // Trimming first means a description of only whitespace adds no header row.
            val categoryDescription = it.categoryDescription?.trim()
            if (!categoryDescription.isNullOrBlank()) {
                combinedList.add(KusKbCategoryDescription(categoryDescription))
            }
            // A null list adds nothing, the same as an empty one.
            it.subCategories?.let { list ->
                combinedList.addAll(list)
            }
            it.articles?.let { list ->
                combinedList.addAll(list)
            }
            adapter.submitList(combinedList)
        }
    }

    private fun setupAppBar() {
        val navController = findNavController()
        // Only the graph's start destination counts as top level, so on this screen the toolbar
        // shows an Up arrow that navigates back.
        val appBarConfiguration = AppBarConfiguration(setOf(navController.graph.findStartDestination().id))
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // setupWithNavController handles the navigation icon, not menu items, so menu clicks need
        // their own listener.
        binding.toolbar.setOnMenuItemClickListener {
            onAppBarMenuItemClick(this, it)
        }
    }

    private fun setupObservers() {
        viewModel?.noResult?.observe(
            viewLifecycleOwner
        ) {
            updateEmptySearchView(this, it)
        }
        viewModel?.networkError?.observe(
            viewLifecycleOwner
        ) {
            updateNoNetworkView(this, it)
        }
        viewModel?.networkConnected?.observe(
            viewLifecycleOwner
        ) {
            updateOfflineBanner(this, it)
        }
        // Only a true value triggers a refetch of the category the view model was built with.
        viewModel?.tryReconnect?.observe(
            viewLifecycleOwner,
            KusEventObserver {
                if (it) {
                    viewModel?.fetchCategoryById()
                }
            }
        )
        viewModel?.dranebexBranding?.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                binding.dranebexWatermark.show()
            } else {
                binding.dranebexWatermark.remove()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The providers only reach the factory, which ViewModelProvider uses just when no view
        // model exists yet for this fragment; after recreation the existing one and its category
        // id are kept.
        val kbProvider = DranebexCore.instance.kusKbProvider()
        val chatProvider = DranebexCore.instance.kusChatProvider()

        var categoryId: String? = null
        try {
            arguments?.let {
                safeArgs = KusKbSubCategoryFragmentArgs.fromBundle(it)
            }
        } catch (e: IllegalStateException) {
            // Without navigation arguments safeArgs stays null
        }
        val bundle = requireActivity().intent.extras
        // The value invalid_page in the arguments means the id is taken from the activity intent
        // extra openCategoryWithId instead. Example: arguments invalid_page and extra "42" give
        // "42"; arguments "7" give "7" whatever the extra holds.
        categoryId = if (safeArgs?.categoryId == "invalid_page") {
            bundle?.getString("openCategoryWithId")
        } else {
            safeArgs?.categoryId
        }
        // Any remaining null, from missing arguments or a missing extra, becomes invalid_page, so
        // the factory always gets a non-null id.
        categoryId = categoryId ?: "invalid_page"

        viewModel = ViewModelProvider(
            this, KusKbSubCategoryViewModelFactory(
                categoryId = categoryId,
                kbProvider = kbProvider,
                chatProvider = chatProvider,
                liveData = KusUiServiceLocator.provideNetworkLiveData(requireContext())
            )
        ).get(KusKbSubCategoryViewModel::class.java)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = KusFragmentKbSubCategoryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on, for example on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding and viewModel are already set for all three setup
        // steps.
        setupAppBar()
        setupAdapter()
        setupObservers()
    }
}
