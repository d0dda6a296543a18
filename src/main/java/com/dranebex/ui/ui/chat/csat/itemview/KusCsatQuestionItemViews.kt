/*
 * Draws each follow-up survey question as a row: a prompt, then a text box, radio buttons or
 * checkboxes. The row models carry any answer already given. The three listener interfaces report
 * input with the same arguments as KusCsatChatViewModel's onTextChanged, onRadioSelected and
 * onCheckboxSelected. Each item view takes a locked flag that disables its inputs, and option rows
 * are rebuilt on every bind because a recycled holder still holds the previous question's views.
 */
package com.dranebex.ui.ui.chat.csat.itemview

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.models.chat.KusCsatQuestionOption
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusItemView

internal interface KusCsatTextQuestionListener {
    fun onTextChanged(questionId: String, text: String)
}

internal interface KusCsatRadioQuestionListener {
    fun onOptionSelected(questionId: String, answer: String, optionId: String?)
}

internal interface KusCsatCheckboxQuestionListener {
    fun onOptionSelected(questionId: String, answer: String, optionId: String?, isChecked: Boolean)
}

internal data class KusUICsatTextQuestion(val id: String, val prompt: String, val text: String)

/**
 * selected holds an option's value, not its id, because the bind compares it with option.value.
 */
internal data class KusUICsatRadioQuestion(
    val id: String,
    val prompt: String,
    val options: List<KusCsatQuestionOption>,
    val selected: String?,
)

internal data class KusUICsatCheckboxQuestion(
    val id: String,
    val prompt: String,
    val options: List<KusCsatQuestionOption>,
    val checked: Set<String>,
)

/**
 * A question of the response sheet: its prompt, then its input (layout ids: R.layout.kus_item_csat_*).
 */
internal class KusCsatQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every layout passed to from must contain this id, or requireViewById throws
     * IllegalArgumentException.
     */
    val prompt: TextView = view.requireViewById(R.id.csat_question_prompt)
    /**
     * The watcher is kept on the holder so the next bind can detach the one left by the question
     * shown before.
     */
    var textWatcher: TextWatcher? = null

    companion object {
        fun from(parent: ViewGroup, layout: Int) =
            KusCsatQuestionViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }
}

internal abstract class KusCsatQuestionItemView<M : Any>(modelClass: Class<M>, private val layout: Int) :
    KusItemView<M, KusCsatQuestionViewHolder>(modelClass) {
    override val feedItemType: Int
        get() = layout

    override fun createViewHolder(parent: ViewGroup) = KusCsatQuestionViewHolder.from(parent, layout)

    override fun areItemsTheSame(oldItem: M, newItem: M) = oldItem == newItem

    override fun areContentsTheSame(oldItem: M, newItem: M) = oldItem == newItem
}

// A locked response shows its answers and takes no input
internal class KusCsatTextQuestionItemView(
    private val listener: KusCsatTextQuestionListener,
    private val isLocked: Boolean,
) : KusCsatQuestionItemView<KusUICsatTextQuestion>(KusUICsatTextQuestion::class.java, R.layout.kus_item_csat_text_question) {
    /**
     * Holds the text typed for each question id. Without it a recycled row would show the model's
     * initial text again.
     */
    private val typedAnswers = mutableMapOf<String, String>()

    override fun bindViewHolder(model: KusUICsatTextQuestion, viewHolder: KusCsatQuestionViewHolder) {
        viewHolder.prompt.text = model.prompt
        val input = viewHolder.itemView.requireViewById<EditText>(R.id.csat_question_input)
        // Removing the old watcher first stops it from reporting this question's text under the
        // previous question's id.
        viewHolder.textWatcher?.let { input.removeTextChangedListener(it) }
        // The text is set before the new watcher is attached, so filling the box is not reported
        // as input.
        input.setText(typedAnswers[model.id] ?: model.text)
        input.isEnabled = !isLocked
        viewHolder.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                typedAnswers[model.id] = s?.toString().orEmpty()
                listener.onTextChanged(model.id, s?.toString().orEmpty())
            }
        }.also { input.addTextChangedListener(it) }
    }
}

internal class KusCsatRadioQuestionItemView(
    private val listener: KusCsatRadioQuestionListener,
    private val isLocked: Boolean,
) : KusCsatQuestionItemView<KusUICsatRadioQuestion>(KusUICsatRadioQuestion::class.java, R.layout.kus_item_csat_radio_question) {
    override fun bindViewHolder(model: KusUICsatRadioQuestion, viewHolder: KusCsatQuestionViewHolder) {
        viewHolder.prompt.text = model.prompt
        val group = viewHolder.itemView.requireViewById<RadioGroup>(R.id.csat_question_options)
        // Clearing first stops the buttons of the question this holder showed before from piling
        // up.
        group.removeAllViews()
        model.options.forEach { option ->
            group.addView(RadioButton(group.context).apply {
                // A distinct id lets the RadioGroup track which button is checked and uncheck the
                // others.
                id = View.generateViewId()
                text = option.value
                // The checked state is set before the listener is attached, so restoring a saved
                // choice does not report it again.
                isChecked = option.value == model.selected
                isEnabled = !isLocked
                // Choosing another button also fires for the button that gets unchecked, so only
                // the newly checked one is reported.
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) listener.onOptionSelected(model.id, option.value, option.id)
                }
            })
        }
    }
}

internal class KusCsatCheckboxQuestionItemView(
    private val listener: KusCsatCheckboxQuestionListener,
    private val isLocked: Boolean,
) : KusCsatQuestionItemView<KusUICsatCheckboxQuestion>(
    KusUICsatCheckboxQuestion::class.java, R.layout.kus_item_csat_checkbox_question
) {
    override fun bindViewHolder(model: KusUICsatCheckboxQuestion, viewHolder: KusCsatQuestionViewHolder) {
        viewHolder.prompt.text = model.prompt
        val group = viewHolder.itemView.requireViewById<ViewGroup>(R.id.csat_question_options)
        group.removeAllViews()
        // Each option carries its question id, checked state and locked flag, so the listener
        // needs nothing else from the model.
        model.options.map { KusUICsatCheckboxOption(model.id, it.value, it.id, it.value in model.checked, isLocked) }
            .forEach { option ->
                group.addView(CheckBox(group.context).apply {
                    text = option.value
                    isChecked = option.isChecked
                    isEnabled = !option.isLocked
                    // Both checking and unchecking are reported, and an uncheck lets the view
                    // model drop that answer.
                    setOnCheckedChangeListener { _, isChecked ->
                        listener.onOptionSelected(option.questionId, option.value, option.rawValue, isChecked)
                    }
                })
            }
    }
}
