/*
 * Runs the chat screen. It builds a KusChatViewModel from optional navigation arguments and
 * service-locator dependencies, then wires up the app bar, input view, message list and LiveData
 * observers once the view exists. View-model LiveData flows into the companion helpers, which show
 * or hide views and submit a flat item list to KusAdapter. Taps in item views come back through
 * the listener objects, which call view-model methods or navigate. The binding is only valid
 * between onCreateView and onDestroyView, which is why every observer uses viewLifecycleOwner. The
 * poller runs between onResume and onPause, and multi-level list picks return through the chat
 * back stack entry's saved state.
 */
package com.dranebex.ui.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusKObjectAction
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusMllSelection
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusAppbarChatBinding
import com.dranebex.ui.databinding.KusFragmentChatBinding
import com.dranebex.ui.model.ChatMessageItemListener
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusUIChatDeletedEvent
import com.dranebex.ui.model.KusUIChatEndedEvent
import com.dranebex.ui.model.KusUIChatMergedEvent
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageError
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.QuickReplyClickListener
import com.dranebex.ui.model.SatisfactionRatingItemListener
import com.dranebex.ui.model.isAgentTyping
import com.dranebex.ui.ui.chat.itemview.KbArticleClickListener
import com.dranebex.ui.ui.chat.itemview.KusChatDeletedItemView
import com.dranebex.ui.ui.chat.itemview.KusChatEndedItemView
import com.dranebex.ui.ui.chat.itemview.KusChatEventItemView
import com.dranebex.ui.ui.chat.itemview.KusChatMergedItemView
import com.dranebex.ui.ui.chat.itemview.KusChatSatisfactionItemView
import com.dranebex.ui.ui.chat.itemview.KusKbArticleChatMessageItemView
import com.dranebex.ui.ui.chat.itemview.KusOpenMergedConversationClickListener
import com.dranebex.ui.ui.chat.itemview.KusOpenNewConversationClickListener
import com.dranebex.ui.ui.chat.itemview.KusOtherChatMessageItemView
import com.dranebex.ui.ui.chat.itemview.KusQuickReplyItemView
import com.dranebex.ui.ui.chat.itemview.KusSelfChatMessageItemView
import com.dranebex.ui.ui.chat.itemview.KusTypingIndicatorItemView
import com.dranebex.ui.ui.customviews.KusBlankItem
import com.dranebex.ui.ui.customviews.KusBlankItemView
import com.dranebex.ui.utils.extensions.canScrollDown
import com.dranebex.ui.utils.extensions.canScrollUp
import com.dranebex.ui.utils.extensions.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import com.dranebex.ui.utils.extensions.show
import com.dranebex.ui.utils.extensions.showRetrySnackBar
import com.dranebex.ui.utils.extensions.showSnackbar
import com.dranebex.ui.utils.extensions.showToast

internal class KusChatFragment : Fragment() {

	/**
	 * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
	 * that window.
	 */
	private val binding get() = _binding!!
	private var _binding: KusFragmentChatBinding? = null

	/**
	 * Assigned in setupRecyclerView, which must run before anything calls submitList or reads
	 * itemCount.
	 */
	private lateinit var adapter: KusAdapter
	/**
	 * Assigned in onCreateView; onDestroy checks isInitialized because it can run without
	 * onCreateView ever having run.
	 */
	private lateinit var viewModel: KusChatViewModel
	/**
	 * Null when navArgs cannot be read, so the view model receives null for the conversation id,
	 * title, default message and attributes.
	 */
	private var safeArgs: KusChatFragmentArgs? = null
	private var viewModelFactory: KusChatViewModelFactory? = null

	/**
	 * Shared by the self and other message item views: long-press copies text, retry resends,
	 * attachment taps open a chooser or browser, and image taps open the large image viewer.
	 */
	private val chatMessageItemClickListener = object : ChatMessageItemListener {
		override fun onTextLongClicked(text: String?) {
			val clipboard =
				ContextCompat.getSystemService(
					binding.root.context,
					ClipboardManager::class.java
				) as ClipboardManager
			// The message text serves as both the clip label and the clip content.
			val clip = ClipData.newPlainText(text, text)
			clipboard.setPrimaryClip(clip)
			binding.root.showSnackbar(getString(R.string.kus_text_copied))
		}

		override fun onRetryClicked(tempChatMessage: KusUIChatMessage.SelfChatMessage) {
			viewModel.retryMessage(tempChatMessage)
		}

		override fun onAttachmentClicked(chatMessage: KusUIChatMessage) {
			chatMessage.attachment?.link?.let { link ->
				val intent = Intent(Intent.ACTION_VIEW)
				// Setting the MIME type with the link lets apps be matched on content type as well
				// as on the URI.
				intent.setDataAndType(
					Uri.parse(link),
					chatMessage.attachment?.contentType
				)
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				val openIntent = Intent.createChooser(
					intent,
					getString(R.string.kus_open_with)
				).apply {
					// The chooser is started with NEW_TASK, while the browser fallback below is
					// started without it.
					flags = Intent.FLAG_ACTIVITY_NEW_TASK
				}
				// This checks the inner ACTION_VIEW intent, not the chooser, to find out
				// whether any installed app can handle the link and content type.
				val pm = requireContext().packageManager
				val infoList =
					pm.queryIntentActivities(
						intent,
						PackageManager.MATCH_DEFAULT_ONLY
					)

				// if no app on the device can open the file and the link is an https
				// link, give the user the option to open the file in a browser
				if (infoList.isEmpty() && link.startsWith(
						"https"
					)
				) {
					val browserIntent =
						Intent(Intent.ACTION_VIEW, Uri.parse(link))
					browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					startActivity(browserIntent)
				} else {
					startActivity(openIntent)
				}
			}
		}

		override fun onImageClicked(imageUrl: String?) {
			// Only acts when the current conversation value has data; otherwise the tap is
			// ignored. A null imageUrl is passed on as an empty string.
			viewModel.getConversation().value?.dataOrNull?.let {
				try {
					val action =
						KusChatFragmentDirections.actionShowLargeImageviewer(
							it.id,
							imageUrl.orEmpty()
						)
					findNavController().navigate(action)
				} catch (ex: Exception) {
					KusLog.kusLogInfo("Error while navigating to large image viewer", ex)
				}
			}
		}
	}
	/**
	 * Star taps submit the rating straight away; the change-feedback tap reuses
	 * openSatisfactionFeedback with the caller's flag.
	 */
	private val satisfactionRatingItemListener = object : SatisfactionRatingItemListener {
		override fun onRatingClicked(starNumber: Int, uiModel: KusUIChatSatisfaction) {
			viewModel.submitSatisfactionRating(starNumber, uiModel)
		}

		override fun changeFeedbackClicked(
			uiModel: KusUIChatSatisfaction,
			isChangeFeedback: Boolean
		) {
			openSatisfactionFeedback(uiModel, isChangeFeedback)
		}
	}
	/**
	 * Maps each kind of quick reply chip to its own view-model call; only multi-level options can
	 * navigate.
	 */
	private val quickReplyClickListener = object : QuickReplyClickListener {
		override fun chipSelected(action: KusMessageAction) {
			viewModel.sendQuickReply(action)
		}

		override fun answerFeedbackChipSelected(
			action: KusMessageAction,
			data: KusQuickReply
		) {
			viewModel.answerFeedbackClicked(action)
		}

		override fun kbChipSelected(action: KusMessageAction, quickReply: KusQuickReply) {
			viewModel.kbDeflectFollowupClicked(action)
		}

		override fun mllChipSelected(
			action: KusMLLChild,
			mlQuickReply: KusQuickReply
		) {
			// A leaf option with no children is sent straight to the view model. An option with
			// children opens a sheet, whose pick comes back later through onMllResumed.
			if (action.children.isNullOrEmpty()) {
				viewModel.mllOptionSelected(
					KusMllSelection(action.id, action.displayName)
				)
			} else {
				// The chat's graph holds no multi-level sheet: a failed navigation is logged.
				try {
					findNavController().navigate(
						KusChatFragmentDirections.showMLLBottomSheet(action)
					)
				} catch (ex: Exception) {
					KusLog.kusLogInfo("Error while navigating to multi-level list bottom sheet", ex)
				}
			}
		}

		override fun kObjectActionSelected(action: KusKObjectAction) {
			viewModel.kObjectSelected(action)
		}
	}
	private val chatMsgKbArticleClickListener = object : KbArticleClickListener {
		override fun kbArticleClicked(kbArticle: KusKbArticle) {
			// The visit is recorded before the id check, so an article without an id is still
			// reported but not opened.
			viewModel.visitKbArticle(kbArticle)
			kbArticle.articleId?.let {
				findNavController().navigate(
					KusChatFragmentDirections.showKbArticle(
						it,
						kbArticle.knowledgeBaseId,
						kbArticle.articleUrl,
						kbArticle.articleEmbeddedUrl
					)
				)
			}
		}
	}
	private val openMergedConversationClickListener = object : KusOpenMergedConversationClickListener {
		override fun openMergedConversation(conversationId: String) {
			// The logger is the result callback; only error results are logged.
			viewModel.openMergedConversation(conversationId, MergedConversationErrorLogger)
		}
	}
	private val openNewConversationClickListener = object : KusOpenNewConversationClickListener {
		override fun openNewConversation() {
			openConversation()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// the fragment may be shown without navigation arguments
		safeArgs = try {
			// Reading the delegated property here forces argument parsing inside the try.
			val fragmentArgs: KusChatFragmentArgs by navArgs()
			fragmentArgs
		} catch (ex: IllegalStateException) {
			null
		}

		// init view model
		viewModelFactory = KusChatViewModelFactory(
			safeArgs?.conversationId,
			safeArgs?.conversationTitle,
			safeArgs?.defaultMessage,
			safeArgs?.describeAttributes,
			KusUiServiceLocator.chatProvider(),
			KusUiServiceLocator.chatPoller(),
			KusUiServiceLocator.pollingConfigProvider(),
			KusUiServiceLocator.provideChatMessageRepository(),
			KusUiServiceLocator.provideKbRepository(),
			KusUiServiceLocator.provideNetworkLiveData(requireContext())
		)

		// Scoped to this fragment, so the view model survives view recreation and the factory is
		// used only when no instance exists yet.
		viewModel = ViewModelProvider(this, viewModelFactory!!).get(KusChatViewModel::class.java)
		_binding = KusFragmentChatBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		if (::viewModel.isInitialized) {
			viewModel.onDestroy()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Runs before _binding is cleared, because hideKeyboard needs binding.root.
		binding.root.hideKeyboard()
		_binding = null
	}

	override fun onPause() {
		super.onPause()
		// Marks messages read with true before stopping polling; renderChatData calls markRead
		// without an argument.
		viewModel.markRead(true)
		viewModel.unregisterPoller()
	}

	override fun onResume() {
		super.onResume()
		// Paired with unregisterPoller in onPause, so polling only runs while the fragment is
		// resumed.
		viewModel.registerPoller()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The input view started this activity through the start-intent event, using
		// permissionCode as the request code, so it gets the result back.
		binding.inputView.onActivityResult(
			requestCode,
			resultCode,
			data
		)
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(
			requestCode,
			permissions,
			grantResults
		)
		// Pairs with the request-permission event observer, which uses the event's permissionCode
		// as the request code.
		binding.inputView.onRequestPermissionsResult(
			requestCode,
			permissions,
			grantResults
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Order matters: setupRecyclerView must come before setupObservers, because renderChatData
		// and the scroll observers read the lateinit adapter.
		setupAppbar()
		binding.inputView.initView(viewModel, viewLifecycleOwner)
		setupRecyclerView()
		setupObservers()
		// Pull-to-refresh is off; older messages load from the scroll listener when the list
		// reaches its top.
		binding.chatSwiperefresh.isEnabled = false

		// On new conversation button/leave a message button click
		binding.btnNewConversation.setOnClickListener {
			openConversation()
		}

		binding.scrollButton.setOnClickListener {
			binding.rvChat.smoothScrollToPosition(adapter.itemCount)
		}
		setupMllObserver()
	}

	private fun setupAppbar() {
		binding.kusChatAppBarLayout.background = null

		val appbarBinding = binding.chatAppBar

		// When history navigation is hidden, back finishes the activity and the toolbar is not
		// bound to the nav controller. The callback is tied to the view lifecycle, so it goes away
		// with the view.
		if (viewModel.getHideHistoryNavigation()) {
			requireActivity().onBackPressedDispatcher.addCallback(
				viewLifecycleOwner, object : OnBackPressedCallback(true) {
					override fun handleOnBackPressed() {
						requireActivity().finish()
					}
				}
			)
		} else {
			val navController = findNavController()
			// Built from the graph, so the graph's start destination counts as top level and other
			// destinations get an up arrow.
			val appBarConfiguration = AppBarConfiguration(navController.graph)

			appbarBinding.chatToolbar.setupWithNavController(
				navController, appBarConfiguration
			)
		}

		viewModel.getEndChatButtonEnabled().observe(
			viewLifecycleOwner, Observer {
				setEndChatVisible(appbarBinding, it)
			})

		viewModel.getAvatarView().observe(
			viewLifecycleOwner, Observer {
				bindTeamUser(appbarBinding, it)
			})

		viewModel.getChatAvailability().observe(
			viewLifecycleOwner, Observer {
				updateAvailability(it)
			})

		viewModel.getWaitingText().observe(
			viewLifecycleOwner, Observer {
				setChatWaitingText(appbarBinding, it)
			})

		viewModel.getShouldHideWaitingLabel().observe(
			viewLifecycleOwner, Observer {
				setChatWaitingVisible(appbarBinding, it)
			})

		// Minimize finishes the hosting activity rather than popping the back stack.
		appbarBinding.chatMin.setOnClickListener {
			requireActivity().finish()
			binding.root.hideKeyboard()
		}

		appbarBinding.endChat.setOnClickListener {
			showEndChatSheet()
		}
	}

	private fun setupMllObserver() {
		// The chat destination's own entry holds the sheet's result. If getBackStackEntry throws,
		// the entry is null and no pick is observed.
		val navController = findNavController()
		val backStackEntry = try {
			navController.getBackStackEntry(R.id.kus_chat_screen_dest)
		} catch (ex: Exception) {
			null
		}

		// Watches the entry, not the view, so a pick left by a closing sheet is applied when the
		// chat entry resumes.
		val stateObserver = LifecycleEventObserver { _, event ->
			onMllResumed(backStackEntry, event)
		}

		backStackEntry?.lifecycle?.addObserver(stateObserver)

		// The entry can outlive this view, so its observer is removed when the view lifecycle is
		// destroyed.
		viewLifecycleOwner.lifecycle.addObserver(
			LifecycleEventObserver { source, event ->
				removeMllObserver(backStackEntry, stateObserver, source, event)
			}
		)
	}

	private fun setupObservers() {
		viewModel.getChatUiData().observe(
			viewLifecycleOwner, Observer {
				renderChatData(it)
			})

		viewModel.getShowScrollButton().observe(
			viewLifecycleOwner, Observer {
				updateScrollButton(it)
			})

		viewModel.getScrollToBottomEvent().observe(
			viewLifecycleOwner,
			KusEventObserver {
				// The event only scrolls while the scroll button is shown; when the button is
				// hidden, it is ignored.
				if (it && binding.scrollButton.visibility == View.VISIBLE) {
					binding.rvChat.smoothScrollToPosition(adapter.itemCount + 1)
				}
			})

		viewModel.getChatEndedEvent().observe(
			viewLifecycleOwner,
			KusEventObserver {
				// Chat ended and conversation deleted both remove the input view on true and show
				// it again on false.
				if (it) {
					binding.inputView.remove()
				} else {
					binding.inputView.show()
				}
			})

		viewModel.getConversationDeletedEvent().observe(
			viewLifecycleOwner, KusEventObserver {
				if (it) {
					binding.inputView.remove()
				} else {
					binding.inputView.show()
				}
			})

		viewModel.getHideNewConversationButton().observe(
			viewLifecycleOwner, Observer {
				setNewConversationVisible(it)
			})

		viewModel.getRequestPermissionEvent().observe(
			viewLifecycleOwner, KusEventObserver {
				// Requests one permission at a time; the result is forwarded to the input view in
				// onRequestPermissionsResult.
				requestPermissions(arrayOf(it.manifestString), it.permissionCode)
			})

		viewModel.getStartIntentEvent().observe(
			viewLifecycleOwner, KusEventObserver {
				startActivityForResult(it.intent, it.permissionCode)
			})

		viewModel.getDranebexBranding().observe(
			viewLifecycleOwner, Observer {
				setWatermarkVisible(it)
			})

		viewModel.getShowSatisfactionFeedback().observe(
			viewLifecycleOwner, KusEventObserver {
				openSatisfactionFeedback(it, false)
			})

		viewModel.getShowSatisfactionConfirmation().observe(
			viewLifecycleOwner, KusEventObserver {
				showSatisfactionSubmittedConfirmation()
			})

		viewModel.getShowOfflineErrorToast().observe(
			viewLifecycleOwner,
			KusEventObserver {
				// The event carries a string resource id; a detached fragment has no context, so
				// no toast is shown.
				context?.showToast(
					resources.getString(
						it
					)
				)
			})

		viewModel.getOffHoursImageUrl().observe(
			viewLifecycleOwner, Observer {
				loadOfflineImage(it)
			})

		viewModel.getNetworkConnected().observe(
			viewLifecycleOwner, Observer {
				setOfflineBannerVisible(it)
			})

		viewModel.getTryReconnect().observe(
			viewLifecycleOwner, KusEventObserver {
				if (it) {
					// Retries without a conversation id, unlike RetryListener, which passes the id
					// from the navigation arguments.
					viewModel.retryFetchConversation()
				}
			})

		viewModel.getErrorFetchingMessagesEvent().observe(
			viewLifecycleOwner,
			KusEventObserver {

				when (it) {
					KusUIChatMessageError.AUTH_ERROR -> {
						// An auth error only shows a message with " (403)" appended and no retry;
						// other errors get a retry snackbar; any other value does nothing.
						val errorMsg =
							resources.getString(R.string.kus_error_loading_chat_messages) + " (403)"
						binding.root.showSnackbar(errorMsg)
					}

					KusUIChatMessageError.OTHER_ERROR -> {
						val errorMsg =
							resources.getString(R.string.kus_error_loading_chat_messages)
						binding.root.showRetrySnackBar(
							errorMsg,
							RetryListener(
								viewModel,
								safeArgs?.conversationId
							)
						)
					}

					else -> { } // no op
				}
			})
	}

	/**
	 * Registers one item view per list item type; the adapter is both stored in the field and
	 * returned.
	 */
	private fun setupRecyclerView(): KusAdapter {
		adapter = KusAdapter.createInstance(
			KusSelfChatMessageItemView(chatMessageItemClickListener),
			KusOtherChatMessageItemView(
				chatMessageItemClickListener,
				viewLifecycleOwner
			),
			KusChatEventItemView(),
			KusChatEndedItemView(),
			KusChatDeletedItemView(openNewConversationClickListener),
			KusChatMergedItemView(openMergedConversationClickListener),
			KusTypingIndicatorItemView(),
			KusBlankItemView(),
			KusChatSatisfactionItemView(satisfactionRatingItemListener),
			KusQuickReplyItemView(quickReplyClickListener),
			KusKbArticleChatMessageItemView(chatMsgKbArticleClickListener)
		)

		binding.rvChat.adapter = adapter
		// With no item animator, list updates are applied without change animations.
		binding.rvChat.itemAnimator = null
		binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(
					recyclerView,
					newState
				)
				// At the top of the list and no longer scrolling
				if (!recyclerView.canScrollUp() && newState == RecyclerView.SCROLL_STATE_IDLE) {
					viewModel.fetchChatMessages()
				}

				// Every scroll-state change reports whether the list can still scroll down, which
				// drives the scroll button state through the view model.
				recyclerView.canScrollDown()
					.let { canScrollDown ->
						viewModel.toggleScrollButton(canScrollDown)
					}
			}
		})
		return adapter
	}

	private fun showSatisfactionSubmittedConfirmation() =
		try {
			val action = KusChatFragmentDirections.showCsatconfirmation()
			findNavController().navigate(action)
		} catch (ex: Exception) {
			KusLog.kusLogInfo("Error while navigating to satisfaction confirmation bottom sheet", ex)
		}

	fun openSatisfactionFeedback(satisfaction: KusUIChatSatisfaction, isChangeFeedback: Boolean) {
		try {
			// Opens the sheet only when there is a follow-up question; otherwise it logs at debug
			// level and nothing opens.
			if (satisfaction.hasFollowupQuestion) {
				val action = KusChatFragmentDirections.showCsatResponseBottomSheet(
					satisfaction.originalCsat, isChangeFeedback
				)
				findNavController().navigate(action)
			} else {
				KusLog.kusLogDebug("Error opening satisfaction feedback, question cannot be null")
			}
		} catch (ex: Exception) {
			KusLog.kusLogInfo("Error while navigating to satisfaction response bottom sheet", ex)
		}
	}

	private fun showEndChatSheet() =
		(viewModel.getConversation().value as? KusResult.Success<KusConversation>)?.let { conversationResult ->
			try {
				val action = KusChatFragmentDirections.showEndChatBottomSheet(conversationResult.data.id)
				findNavController().navigate(action)
			} catch (ex: Exception) {
				KusLog.kusLogInfo("Error while navigating to end chat bottom sheet", ex)
			}
		}

	private fun openConversation() {
		try {
			// All four arguments are null, so the new destination starts without any of them.
			val action = KusChatFragmentDirections.actionOpenNewConversation(null, null, null, null)
			findNavController().navigate(action)
		} catch (ex: Exception) {
			KusLog.kusLogInfo("Error while navigating to new conversation", ex)
		}
	}

	/**
	 * The helpers are extensions on KusChatFragment, declared inside its companion, so they can
	 * reach the private binding, adapter and viewModel.
	 */
	companion object {

		private fun KusChatFragment.updateAvailability(availability: KusChatAvailability?) {
			when (availability) {
				// Any value other than KUS_ONLINE, including null, shows the offline image and the
				// leave-a-message label.
				KusChatAvailability.KUS_ONLINE -> {
					binding.offlineImage.remove()
					binding.btnNewConversation.text =
						getString(R.string.kus_new_conversation)
				}

				else -> {
					binding.offlineImage.show()
					binding.btnNewConversation.text =
						getString(R.string.kus_leave_a_message)
				}
			}
		}

		private fun bindTeamUser(binding: KusAppbarChatBinding, user: KusUser?) {
			binding.chatTeamAvatar.setAvatarView(user?.displayName, user?.avatarUrl)
			binding.chatTitle.text = user?.displayName
		}

		private fun KusChatFragment.loadOfflineImage(loadImage: String?) {
			// A null or blank URL leaves the offline image view unchanged.
			loadImage?.takeIf { it.isNotBlank() }?.let {
				Glide.with(binding.root)
					.load(it)
					.into(binding.offlineImage)
			}
		}

		private fun KusChatFragment.setNewConversationVisible(hidden: Boolean?) {
			// Null counts as not hidden, so the button layout is shown until the view model says
			// otherwise.
			val hideNewConversation = hidden == true
			if (hideNewConversation) {
				binding.newConversationBtnLayout.remove()
			} else {
				binding.newConversationBtnLayout.show()
			}
		}

		private fun setEndChatVisible(
			binding: KusAppbarChatBinding,
			endChatEnabled: Boolean?
		) {
			// For all these visibility helpers, only an explicit true counts; null is treated the
			// same as false.
			if (endChatEnabled == true) {
				binding.endChat.show()
			} else {
				binding.endChat.remove()
			}
		}

		private fun KusChatFragment.setWatermarkVisible(visible: Boolean?) {
			if (visible == true) {
				binding.dranebexWatermark.show()
			} else {
				binding.dranebexWatermark.remove()
			}
		}

		private fun KusChatFragment.setOfflineBannerVisible(networkConnected: Boolean?) {
			if (networkConnected == true) {
				binding.offlineBanner.root.remove()
			} else {
				binding.offlineBanner.root.show()
			}
		}

		private fun setChatWaitingVisible(
			binding: KusAppbarChatBinding,
			hideWaitingLabel: Boolean?
		) {
			if (hideWaitingLabel == true) {
				binding.chatWaiting.remove()
			} else {
				binding.chatWaiting.show()
			}
		}

		private fun setChatWaitingText(binding: KusAppbarChatBinding, waitingText: String?) {
			// A null or blank value keeps whatever text the label already has.
			if (!waitingText.isNullOrBlank()) {
				binding.chatWaiting.text =
					waitingText
			}
		}

		/**
		 * The list order is: a leading blank item, fetched messages, local messages, the ended
		 * event with its satisfaction item, the quick reply and its articles, the typing
		 * indicator, then merged and deleted events, and a trailing blank item. For example, 3
		 * fetched messages and nothing else give [blank, m1, m2, m3, blank], which is 5 items.
		 */
		private fun KusChatFragment.renderChatData(chatUiData: ChatUiData) {
			val displayList = mutableListOf<Any>()

			// The leading blank appears only when there are fetched messages. For example, 0
			// fetched and 2 local messages give [l1, l2, blank], which is 3 items.
			if (!chatUiData.chatMessages.isNullOrEmpty()) {
				displayList.add(KusBlankItem())
			}

			chatUiData.chatMessages?.let { displayList.addAll(it) }
			chatUiData.localMessages?.let { displayList.addAll(it) }

			if (chatUiData.isChatEnded == true) {
				displayList.add(KusUIChatEndedEvent())
				// A satisfaction item is only shown after the chat-ended event; otherwise it is
				// dropped.
				chatUiData.satisfaction?.let {
					displayList.add(
						it
					)
				}
			}

			chatUiData.quickReply?.let {
				// Suggested articles show as cards, each opening its article; buttons, when there
				// are any, as the quick reply.
				val articles = (it as? KusQuickReply)?.articles.orEmpty()
				// A reply with 2 articles and no actions adds only the 2 cards; with actions, the
				// reply comes first, then the 2 cards. A value that is not a KusQuickReply has no
				// articles and is added as is; the cast is skipped by the short-circuit.
				if (articles.isEmpty() || !(it as KusQuickReply).actions.isNullOrEmpty()) displayList.add(it)
				displayList.addAll(articles)
				// Input is enabled or locked per quick reply, and enabled when there is none. The
				// merged and deleted checks below run later and can still disable it.
				if (chatUiData.isInputLockedForQuickReply()) {
					binding.inputView.disableInputView()
				} else {
					binding.inputView.enableInputView()
				}
			} ?: binding.inputView.enableInputView()

			// The typing item is added only while an agent is typing.
			chatUiData.typingIndicator?.takeIf { it.isAgentTyping() }?.let {
				displayList.add(
					chatUiData.typingIndicator
				)
			}

			if (chatUiData.conversationMergeId != null) {
				displayList.add(KusUIChatMergedEvent(chatUiData.conversationMergeId))
				// A merged or deleted conversation always leaves input disabled, overriding the
				// quick reply choice above.
				binding.inputView.disableInputView()
			}

			if (chatUiData.conversationDeleted == true) {
				displayList.add(KusUIChatDeletedEvent())
				binding.inputView.disableInputView()
			}

			// The trailing blank is skipped when the list is empty, so empty data submits an empty
			// list.
			if (displayList.isNotEmpty()) displayList.add(KusBlankItem())

			adapter.submitList(displayList)

			// Updates that arrive while the fragment is not visible do not mark messages read.
			if (isVisible) {
				viewModel.markRead()
			}
		}

		private fun KusChatFragment.updateScrollButton(scrollButtonState: ScrollButtonState) {
			if (scrollButtonState.shouldShowButton) {
				// With new messages, the button gets its label plus right padding; otherwise it
				// has no text and zero padding.
				if (scrollButtonState.shouldShowNewMessageText) {
					binding.scrollButton.text = getString(R.string.kus_new_messages)
					binding.scrollButton.setPadding(
						0,
						0,
						resources.getDimensionPixelSize(R.dimen.kus_padding_small),
						0
					)
				} else {
					binding.scrollButton.text = null
					binding.scrollButton.setPadding(
						0,
						0,
						0,
						0
					)
				}
				binding.scrollButton.show()
			} else {
				binding.scrollButton.remove()
			}
		}

		private fun KusChatFragment.onMllResumed(
			backStackEntry: NavBackStackEntry?,
			event: Lifecycle.Event
		) {
			// Checks on every resume and removes the key after use, so a pick is applied once. A
			// key with a null value is removed without being applied.
			if (event == Lifecycle.Event.ON_RESUME) {
				val isFromMLL = backStackEntry?.savedStateHandle
					?.contains("mllSelection") == true
				if (isFromMLL) {
					backStackEntry?.savedStateHandle
						?.get<KusMllSelection>("mllSelection")?.let {
							viewModel.mllOptionSelected(it)
						}
					backStackEntry?.savedStateHandle?.remove<KusMllSelection>("mllSelection")
				}
			}
		}

		private fun removeMllObserver(
			backStackEntry: NavBackStackEntry?,
			mllObserver: LifecycleEventObserver,
			source: LifecycleOwner,
			event: Lifecycle.Event
		) {
			// Only the destroy event of the view lifecycle detaches the entry observer.
			if (event == Lifecycle.Event.ON_DESTROY) {
				backStackEntry?.lifecycle?.removeObserver(
					mllObserver
				)
			}
		}
	}

	/**
	 * Retries with the conversation id captured when the snackbar was built, which may be null.
	 */
	internal class RetryListener(
		val viewModel: KusChatViewModel,
		val conversationId: String?
	) : View.OnClickListener {
		override fun onClick(v: View) {
			viewModel.retryFetchConversation(conversationId)
		}
	}
}
