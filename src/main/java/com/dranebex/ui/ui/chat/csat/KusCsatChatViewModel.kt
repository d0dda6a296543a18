/*
 * Builds the follow-up question list for a satisfaction survey, tracks the customer's answers as
 * they change and posts them. The constructor seeds the answers from any saved response and maps
 * each form question to a text, radio or checkbox row model. The item views report input through
 * the on* methods, which update the answers map and the submit switch. submitFeedback flattens the
 * map into the request body and publishes the service result as an event.
 */
package com.dranebex.ui.ui.chat.csat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.ui.chat.csat.itemview.KusUICsatCheckboxQuestion
import com.dranebex.ui.ui.chat.csat.itemview.KusUICsatRadioQuestion
import com.dranebex.ui.ui.chat.csat.itemview.KusUICsatTextQuestion
import kotlinx.coroutines.launch

/**
 * The follow-up questions of a rated satisfaction survey and the customer's answers to them.
 */
internal class KusCsatChatViewModel(
    private val csat: KusSatisfaction,
    private val chatProvider: KusChatProvider,
) : ViewModel() {
    // question id -> the answers given, each with its option id (none for text)
    private val answers = linkedMapOf<String, MutableMap<String, String?>>()

    private val _questions = MutableLiveData<List<Any>>()
    val questions: LiveData<List<Any>> = _questions

    private val _submitDisabled = MutableLiveData(true)
    val submitDisabled: LiveData<Boolean> = _submitDisabled

    private val _feedbackSubmittedEvent = MutableLiveData<KusEvent<KusResult<KusSatisfaction>>>()
    val feedbackSubmittedEvent: LiveData<KusEvent<KusResult<KusSatisfaction>>> = _feedbackSubmittedEvent

    init {
        // Answers already sent (a locked response) show as given
        csat.response?.answers?.forEach { answer ->
            val questionId = answer["questionId"] as? String ?: return@forEach
            // A saved answer without a string question id or a string answer is skipped.
            val value = answer["answer"] as? String ?: return@forEach
            answers.getOrPut(questionId) { linkedMapOf() }[value] = answer["optionId"] as? String
        }
        // The list is posted once: the item views keep what the customer enters
        _questions.value = csat.form?.questions.orEmpty().mapNotNull { question ->
            val given = answers[question.id].orEmpty()
            when (question.type) {
                "text" -> KusUICsatTextQuestion(question.id, question.prompt, given.keys.firstOrNull().orEmpty())
                "radio" -> KusUICsatRadioQuestion(question.id, question.prompt, question.options.orEmpty(), given.keys.firstOrNull())
                "checkbox" -> KusUICsatCheckboxQuestion(question.id, question.prompt, question.options.orEmpty(), given.keys)
                else -> null
            }
        }
    }

    fun onTextChanged(questionId: String, text: String) {
        // Blank input removes the answer. Otherwise the text is trimmed and replaces any earlier
        // answer, e.g. "  fine " is kept as "fine".
        if (text.isBlank()) answers.remove(questionId) else answers[questionId] = linkedMapOf(text.trim() to null)
        updateSubmitDisabled()
    }

    fun onRadioSelected(questionId: String, answer: String, optionId: String?) {
        // This replaces the question's whole map, so only the last selected option is kept.
        answers[questionId] = linkedMapOf(answer to optionId)
        updateSubmitDisabled()
    }

    fun onCheckboxSelected(questionId: String, answer: String, optionId: String?, isChecked: Boolean) {
        // Unchecking the last option empties the map and removes the question, so an untouched
        // question never counts as answered.
        val chosen = answers.getOrPut(questionId) { linkedMapOf() }
        if (isChecked) chosen[answer] = optionId else chosen.remove(answer)
        if (chosen.isEmpty()) answers.remove(questionId)
        updateSubmitDisabled()
    }

    // Nothing to send until a question is answered
    private fun updateSubmitDisabled() {
        _submitDisabled.value = answers.isEmpty()
    }

    /**
     * Sends the answers with the rating already given, one entry per answer (a checkbox question
     * gives one per checked option).
     */
    fun submitFeedback() {
        // Submit is disabled before the request so a second tap cannot send the answers twice. The
        // next answer change recomputes it.
        _submitDisabled.value = true
        // The rating falls back from the saved rating to the form's scale, then to 5. For example,
        // checkbox question q1 with A and B checked plus text question q2 answered "ok" gives
        // three entries: q1/A, q1/B and q2/ok with a null option id.
        val body = KusSatisfactionNetworkPostBody(
            csat.response?.rating ?: csat.form?.scale ?: 5,
            answers.flatMap { (questionId, chosen) ->
                chosen.map { (answer, optionId) ->
                    mapOf("questionId" to questionId, "answer" to answer, "optionId" to optionId)
                }
            }
        )
        viewModelScope.launch {
            _feedbackSubmittedEvent.value = KusEvent(chatProvider.submitSatisfactionForm(csat.id, body))
        }
    }
}
