/*
 * Bottom sheet that asks the user to confirm ending one conversation. onCreateView builds the view
 * model through a factory, using the conversation id from the navigation arguments and the core
 * chat provider. onViewCreated wires the end and cancel buttons and observes the view model's
 * result. A Loading result schedules a spinner to appear after one second, and any other result
 * cancels that and restores the button. A result whose data is true closes the sheet by navigating
 * up.
 */
package com.dranebex.ui.ui.chat.end

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusBottomsheetEndChatBinding

internal class KusEndChatBottomSheet : BottomSheetDialogFragment() {

    private val safeArgs: KusEndChatBottomSheetArgs by navArgs()
    private lateinit var viewModel: KusEndChatViewModel
    private lateinit var binding: KusBottomsheetEndChatBinding
    private var viewModelFactory: KusEndChatViewModelFactory? = null
    /**
     * Bound to the main looper, so the delayed runnable updates views on the UI thread.
     */
    private val loadingHandler = Handler(Looper.getMainLooper())
    private val showLoadingRunnable = Runnable { showLoadingState() }

    override fun getTheme(): Int = R.style.KusAppTheme_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val conversationId = safeArgs.conversationId
        val chatProvider = DranebexCore.instance.kusChatProvider()
        viewModelFactory = KusEndChatViewModelFactory(conversationId, chatProvider)
        // Scoped to this fragment, so the same view model and its pending request survive
        // recreation of the view.
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(KusEndChatViewModel::class.java)
        binding = KusBottomsheetEndChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.endChat.setOnClickListener(this::onEndChatClick)
        binding.cancel.setOnClickListener(this::onCancelClick)
        // The view model starts at Success(false), so this observer fires once right away, resets
        // the button and leaves the sheet open.
        viewModel.chatEndedEvent.observe(viewLifecycleOwner, Observer(this::handleChatResult))
    }

    private fun closeBottomSheet() {
        findNavController().navigateUp()
    }

    private fun onCancelClick(view: View) {
        closeBottomSheet()
    }

    private fun onEndChatClick(view: View) {
        viewModel.endChat()
    }

    private fun handleChatResult(result: KusResult<Boolean>) {
        if (result is KusResult.Loading) {
            // The spinner appears only if the request takes longer than 1000 ms. A quicker result
            // reaches the else branch and removes the runnable before it runs.
            loadingHandler.postDelayed(showLoadingRunnable, 1000)
        } else {
            loadingHandler.removeCallbacks(showLoadingRunnable)
            // Puts the label back in case showLoadingState had already cleared it.
            binding.endChat.text = requireContext().getString(R.string.kus_end_chat)
            binding.loadingSpinner.visibility = View.GONE
        }

        // Only true closes the sheet. False, from the initial value or a mapped error, keeps it
        // open so the user can retry or cancel.
        result.dataOrNull?.let {
            if (it) {
                closeBottomSheet()
            }
        }
    }

    private fun showLoadingState() {
        // The label is blanked so the spinner shows in its place.
        binding.endChat.text = ""
        binding.loadingSpinner.visibility = View.VISIBLE
    }
}
