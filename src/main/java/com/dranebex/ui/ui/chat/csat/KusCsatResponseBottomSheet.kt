/*
 * Shows the survey questions from the navigation argument in a bottom-sheet dialog, passes each
 * answer to a view model and submits the result. onCreateView builds a fragment-scoped view model
 * from the csat argument and the core chat provider, and inflates the binding. onViewCreated then
 * sets up the question list, the buttons and the observers. The item views report text, radio and
 * checkbox changes through three listener objects, and the view model's questions LiveData feeds
 * the list. When a submit result arrives, the sheet opens a confirmation sheet or shows a toast,
 * then navigates up.
 */
package com.dranebex.ui.ui.chat.csat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusBottomsheetCsatResponseBinding
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatCheckboxQuestionItemView
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatCheckboxQuestionListener
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatRadioQuestionItemView
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatRadioQuestionListener
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatTextQuestionItemView
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatTextQuestionListener
import com.dranebex.ui.utils.extensions.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import com.dranebex.ui.utils.extensions.show
import com.dranebex.ui.utils.extensions.showToast

@Suppress("TooManyFunctions")
internal class KusCsatResponseBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read from the fragment's arguments on first access; holds the csat survey and the isLocked
     * flag.
     */
    private val safeArgs: KusCsatResponseBottomSheetArgs by navArgs()
    /**
     * These three are assigned in onCreateView. The listeners and observers below rely on that
     * having run before they fire.
     */
    private lateinit var viewModelFactory: KusSatisfactionChatViewModelFactory
    private lateinit var viewModel: KusCsatChatViewModel
    private lateinit var binding: KusBottomsheetCsatResponseBinding

    override fun getTheme(): Int = R.style.KusAppTheme_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val chatProvider = DranebexCore.instance.kusChatProvider()
        viewModelFactory = KusSatisfactionChatViewModelFactory(safeArgs.csat, chatProvider)
        // The fragment owns the ViewModelProvider store, so a later call gets the existing view
        // model back, and the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory)[KusCsatChatViewModel::class.java]
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return KusBottomsheetCsatResponseBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root
    }

    /**
     * All three item views get the same isLocked flag, so every question type follows one locked
     * state.
     */
    private fun setupAdapter(isLocked: Boolean) {
        val adapter = KusAdapter.createInstance(
            KusCsatTextQuestionItemView(textQuestionListener, isLocked),
            KusCsatRadioQuestionItemView(radioQuestionListener, isLocked),
            KusCsatCheckboxQuestionItemView(checkboxQuestionListener, isLocked),
        )
        with(binding) {
            // The divider is added on every call, which is safe only because setupAdapter runs
            // once per view, from onViewCreated.
            rvQuestions.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            rvQuestions.adapter = adapter
        }
        // Scoped to viewLifecycleOwner, so list updates stop when the view is destroyed; each
        // emission replaces the adapter's list.
        viewModel.questions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    /**
     * Built when the fragment is constructed, before binding exists; it only touches the view
     * model when an item view calls it.
     */
    private val textQuestionListener = object : KusCsatTextQuestionListener {
        override fun onTextChanged(questionId: String, text: String) {
            viewModel.onTextChanged(questionId, text)
        }
    }

    private val radioQuestionListener = object : KusCsatRadioQuestionListener {
        override fun onOptionSelected(questionId: String, answer: String, optionId: String?) {
            // Choosing an option closes any keyboard still open from a text question.
            binding.root.hideKeyboard()
            viewModel.onRadioSelected(questionId, answer, optionId)
        }
    }

    private val checkboxQuestionListener = object : KusCsatCheckboxQuestionListener {
        override fun onOptionSelected(
            questionId: String,
            answer: String,
            optionId: String?,
            isChecked: Boolean,
        ) {
            binding.root.hideKeyboard()
            viewModel.onCheckboxSelected(questionId, answer, optionId, isChecked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the keyboard from staying open over the screen underneath once the sheet goes
        // away.
        binding.root.hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            // Makes the Material sheet container only as tall as its content instead of a fixed
            // height.
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            val root = binding.root
            // The listener removes itself on its first call, so the peek height is set once per
            // onStart. For example, a root laid out at 900 px gives a peek height of 900, and the
            // sheet opens showing everything.
            binding.root.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Once the content is laid out, let the sheet peek at its full height
                    override fun onGlobalLayout() {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        behavior.peekHeight = root.height
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter(safeArgs.isLocked)

        // A locked survey has no submit button; cancel is wired in both cases.
        if (safeArgs.isLocked) binding.submit.remove()
        else binding.submit.show()

        viewModel.submitDisabled.observe(viewLifecycleOwner) {
            // The button is enabled exactly when the view model reports submitting as not
            // disabled.
            binding.submit.isEnabled = !it
        }
        binding.submit.setOnClickListener {
            viewModel.submitFeedback()
        }
        binding.cancel.setOnClickListener {
            closeBottomSheet(binding.root)
        }
        viewModel.feedbackSubmittedEvent.observe(viewLifecycleOwner, KusEventObserver {
            if (it is KusResult.Success) {
                val dialog = KusCsatConfirmationBottomSheet()
                // Shown on the parent's fragment manager because this sheet is popped right after,
                // and the confirmation must outlive it.
                dialog.show(parentFragmentManager, "csat_confirmation_dialog")
            } else {
                // The toast is skipped if the view has no context.
                binding.root.context?.let { ctx ->
                    val errorMessage = binding.root.resources.getString(R.string.kus_error_while_submitting_feedback)
                    ctx.showToast(errorMessage)
                }
            }
            // Runs for success and failure alike, so the sheet always closes once a submit result
            // arrives.
            closeBottomSheet(binding.root)
        })
    }

    /**
     * Hides the keyboard before navigateUp pops this destination.
     */
    private fun closeBottomSheet(view: View) {
        view.hideKeyboard()
        findNavController().navigateUp()
    }
}
