/*
 * Shows the user's list of past conversations and lets them open one or start a new one, driven by
 * LiveData from KusChatHistoryViewModel. onViewCreated ties each view-model stream to one part of
 * the layout: the list, the empty view, the no-network view, the buttons, the toolbar texts and
 * the watermark. User actions (tapping an item, swiping, retrying, or stopping at the list bottom)
 * call fetchConversations or openChat, and openChat navigates to the conversation screen. On each
 * resume the host activity's intent extras go to the view model, and any conversation id it emits
 * back is opened together with this fragment's nav args. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.dranebex.ui.ui.chathistory

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentChatHistoryBinding
import com.dranebex.ui.model.KusDescribeAttributes
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.model.KusUIConversation
import com.dranebex.ui.ui.customviews.KusOfflineBannerItem
import com.dranebex.ui.ui.customviews.KusOfflineBannerView
import com.dranebex.ui.utils.extensions.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import com.dranebex.ui.utils.extensions.show

internal class KusChatHistoryFragment : Fragment() {
    /**
     * Created lazily on first access with dependencies from the service locator; requireContext
     * means that access must happen while the fragment is attached.
     */
    private val viewModel: KusChatHistoryViewModel by viewModels {
        KusChatHistoryViewModelFactory(
            KusUiServiceLocator.chatProvider(),
            KusUiServiceLocator.provideConversationRepository(),
            KusUiServiceLocator.provideNetworkLiveData(requireContext())
        )
    }
    /**
     * Supplies the default message, description and title that are passed on only when the view
     * model asks to open a conversation.
     */
    private val safeArgs: KusChatHistoryFragmentArgs by navArgs()
    private var _binding: KusFragmentChatHistoryBinding? = null
    /**
     * The !! throws if read before onCreateView or after onDestroyView; every observer here uses
     * viewLifecycleOwner, so they stop before _binding is cleared.
     */
    private val binding: KusFragmentChatHistoryBinding get() = _binding!!
    /**
     * Assigned in setupRecyclerView; if the adapter is null in onDestroyView the safe-call chain
     * stops before this field is read, so it is never read uninitialised there.
     */
    private lateinit var dataChangeObserver: RecyclerView.AdapterDataObserver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = KusFragmentChatHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is dropped, because every callback of this observer
        // reaches through the binding to the RecyclerView.
        _binding?.rvConversation?.adapter?.unregisterAdapterDataObserver(dataChangeObserver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the keyboard is also closed when coming back from a
        // conversation screen.
        binding.root.hideKeyboard()
        // Extras are read again on each resume; a missing bundle or key falls back to -1 or "-1",
        // which the view model receives unchanged.
        requireActivity().intent.extras.also {
            viewModel.openChat(
                it?.getInt("pushNotificationId") ?: -1,
                it?.getString("openConversationWithId") ?: "-1"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewLifecycleOwner = viewLifecycleOwner

        viewModel.openConversationWithId.observe(
            viewLifecycleOwner,
            KusEventObserver {
                KusLog.kusLogDebug("Opening conversation with id $it")
                openChat(
                    it,
                    safeArgs.openNewConversationWithDefaultMessage,
                    safeArgs.openNewConversationWithDescription,
                    safeArgs.openNewConversationWithTitle
                )
            }
        )

        // The lambdas below capture this binding instance, so they do not go through the !! getter
        // on each emission.
        val binding = binding

        setupAppBar()
        val adapter = setupRecyclerView()

        viewModel.historyUiData.observe(
            viewLifecycleOwner,
            Observer<HistoryUIData> { data ->
                if (data.conversations.isNullOrEmpty() && data.showOfflineBanner == false) {
                    binding.rvConversation.remove()
                } else {
                    binding.rvConversation.show()
                    // Widened to Any so the banner item, which is not a conversation, can share
                    // the same list.
                    val conversations = data.conversations?.toMutableList<Any>() ?: mutableListOf()
                    if (data.showOfflineBanner == true) {
                        // Index 0 puts the banner above the conversations: with 3 conversations, 4
                        // items are submitted and the banner comes first.
                        conversations.add(0, KusOfflineBannerItem())
                    }
                    adapter.submitList(conversations)
                }
            }
        )
        viewModel.emptyChatHistory.observe(
            viewLifecycleOwner,
            Observer<Pair<Boolean, String?>> { (showEmptyView, offlineImage) ->
                if (showEmptyView) {
                    val displayMetrics = requireContext().getResources().getDisplayMetrics()
                    // Dividing pixels by density gives the height in dp, e.g. 1920 px at density 3
                    // is 640 dp.
                    val currentDeviceHeight = (displayMetrics.heightPixels / displayMetrics.density)
                    // Image size in dp depends on the screen height in dp
                    val maxImageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, when {
                        currentDeviceHeight >= 700 -> 162f
                        currentDeviceHeight >= 550 -> 98f
                        else -> 50f
                    }, resources.displayMetrics).toInt()
                    // The placeholder shows while offlineImage loads, and override limits the
                    // decoded bitmap to a maxImageSize square.
                    Glide.with(requireContext())
                        .load(offlineImage).apply(RequestOptions().override(maxImageSize, maxImageSize))
                        .centerCrop()
                        .placeholder(R.drawable.ic_kus_empty_chat_history)
                        .into(binding.emptyChatView.offlineImage)
                    binding.emptyChatView.root.show()
                } else {
                    binding.emptyChatView.root.remove()
                }
            }
        )
        viewModel.hideNewConversationButton.observe(
            viewLifecycleOwner,
            Observer { hide ->
                if (hide) {
                    binding.btnNewConversation.remove()
                } else {
                    binding.btnNewConversation.show()
                }
            }
        )
        viewModel.hideNewConversationButtonInEmptyView.observe(
            viewLifecycleOwner,
            Observer { hide ->
                if (hide) {
                    binding.emptyChatView.btnCreateConversation.remove()
                } else {
                    binding.emptyChatView.btnCreateConversation.show()
                }
            }
        )
        viewModel.networkError.observe(
            viewLifecycleOwner,
            Observer { networkError ->
                if (networkError) {
                    binding.noNetworkView.root.show()
                } else {
                    binding.noNetworkView.root.remove()
                }
            }
        )
        viewModel.tryReconnect.observe(
            viewLifecycleOwner,
            KusEventObserver {
                // Only a true event refetches, and it uses the same forced refetch as retry and
                // swipe.
                if (it) {
                    viewModel.fetchConversations(true)
                }
            }
        )
        binding.emptyChatView.btnCreateConversation.setOnClickListener {
            openChat()
        }
        binding.noNetworkView.retryConversation.setOnClickListener {
            viewModel.fetchConversations(true)
        }
        viewModel.swipeRefreshValue.observe(
            viewLifecycleOwner,
            Observer { swipeRefreshValue ->
                binding.conversationListSwipeRefresh.isRefreshing = swipeRefreshValue
            }
        )
        binding.conversationListSwipeRefresh.setOnRefreshListener {
            KusLog.kusLogDebug("onRefresh called from KUS Conversation")
            viewModel.fetchConversations(true)
        }
        binding.btnNewConversation.setOnClickListener {
            openChat()
        }
        viewModel.chatAvailability.observe(
            viewLifecycleOwner,
            Observer {
                // Every availability other than KUS_ONLINE, null included, falls to else and shows
                // the leave-a-message text; both buttons use the same rule.
                binding.btnNewConversation.text = getString(
                    when (it) {
                        KusChatAvailability.KUS_ONLINE -> R.string.kus_new_conversation
                        else -> R.string.kus_leave_a_message
                    }
                )
                binding.emptyChatView.btnCreateConversation.text = getString(
                    when (it) {
                        KusChatAvailability.KUS_ONLINE -> R.string.kus_new_conversation
                        else -> R.string.kus_leave_a_message
                    }
                )
            }
        )

        viewModel.greetingText.observe(
            viewLifecycleOwner,
            Observer { greetingText ->
                if (greetingText.isNullOrBlank()) return@Observer
                // The safe calls skip the update in layout variants where the view binding field
                // is null.
                binding.motionToolbar?.greeting?.text = greetingText
            }
        )

        viewModel.waitingText.observe(
            viewLifecycleOwner,
            Observer { waitingText ->
                if (waitingText.isNullOrBlank()) return@Observer
                binding.motionToolbar?.waiting?.text = waitingText
            }
        )

        viewModel.dranebexBranding.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.dranebexWatermark.show()
            } else {
                binding.dranebexWatermark.remove()
            }
        })
    }

    private fun setupAppBar() {
        // min is absent from some layout variants; tapping it finishes the host activity instead
        // of popping this fragment.
        binding.min?.setOnClickListener {
            requireActivity().finish()
        }

        binding.appbarLayout.background = null

        // Results without data are ignored, so the toolbar keeps its last values.
        viewModel.chatSettings.observe(
            viewLifecycleOwner,
            Observer { result ->
                val settings = result.dataOrNull ?: return@Observer

                // The avatar and greeting are set only in portrait, while the title is set in
                // every orientation; greetingText may later overwrite this greeting.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.motionToolbar?.teamAvatar?.setAvatarView(settings.teamName, settings.teamIconUrl)
                    binding.motionToolbar?.greeting?.text = settings.greeting
                }
                binding.title?.text = settings.teamName
            }
        )
    }

    private fun setupRecyclerView(): KusAdapter {
        // Banner and conversation item views are registered together; tapping an item opens that
        // conversation by its id.
        val adapter = KusAdapter.createInstance(
            KusOfflineBannerView(),
            KusConversationItemView(object : KusConversationItemViewHolder.ConversationItemListener {
                override fun onClick(conversation: KusUIConversation) {
                    openChat(conversation.id)
                }
            }, viewLifecycleOwner)
        )
        binding.rvConversation.layoutManager = LinearLayoutManager(context)
        binding.rvConversation.adapter = adapter
        binding.rvConversation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Load more conversations once the list has stopped at its bottom
                if (recyclerView.canScrollVertically(1).not() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.fetchConversations(false)
                }
            }
        })
        // Any change to the list scrolls it back to the first item
        dataChangeObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }
        }
        // Registered for the life of this view and removed in onDestroyView.
        adapter.registerAdapterDataObserver(dataChangeObserver)

        return adapter
    }

    /**
     * With every argument left null, as the two buttons call it, a new conversation opens without
     * the nav-arg message, description or title.
     */
    private fun openChat(
        conversationId: String? = null,
        openingNewConversationWithDefaultMessage: KusInitialMessage? = null,
        openingNewConversationWithDescription: KusDescribeAttributes? = null,
        openingNewConversationWithTitle: String? = null
    ) {
        try {
            // launchSingleTop keeps a second copy of the destination from stacking when it is
            // already on top; navigation exceptions, such as those thrown when the current
            // destination has no such action, land in the catch.
            findNavController()
                .navigate(
                    KusChatHistoryFragmentDirections.actionOpenConversation(
                        openingNewConversationWithDescription,
                        conversationId,
                        openingNewConversationWithTitle,
                        openingNewConversationWithDefaultMessage,
                    ),
                    navOptions { launchSingleTop = true }
                )
        } catch (e: Exception) {
            // The failure is only logged at info level, and the user stays on this list.
            KusLog.kusLogInfo("Error while navigating to conversation", e)
        }
    }
}
