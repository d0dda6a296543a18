/*
 * Defines the models the chat UI renders and the mappers that build them from core models. Bubbles
 * form a sealed hierarchy, so a when over KusUIChatMessage can cover self, other and event cases
 * exhaustively. Satisfaction, typing, ended, deleted and merged states and quick replies are
 * separate types. KusEvent with KusEventObserver lets a LiveData value trigger its action once. A
 * picked file goes from KusThumbnailFile to a KusChatAttachment whose link is the content URI, and
 * asNetworkModel later reads that URI back into bytes for upload.
 */
package com.dranebex.ui.model

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.Observer
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusKObjectAction
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusMessageTemplateType
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.kb.KusKbArticle
import java.io.Serializable

enum class KusUiChatMessageType { TEXT, IMAGE, ATTACHMENT }

/**
 * FAILED local copies stay in the list with a retry button until they are sent again.
 */
enum class KusUIChatMessageState { SENDING, SENT, FAILED }

/**
 * One bubble of the chat list: sent by the customer (Self) or by an agent, a bot or the team (Other).
 */
sealed class KusUIChatMessage(
    open val id: String,
    open val message: String?,
    open val createdAt: Long?,
    open val type: KusUiChatMessageType,
    open val attachment: KusChatAttachment?,
    open val imageUrl: String?,
) {
    /**
     * state defaults to SENT, so a message created without one counts as sent.
     */
    data class SelfChatMessage(
        override val id: String,
        override val message: String?,
        override val createdAt: Long?,
        override val type: KusUiChatMessageType = KusUiChatMessageType.TEXT,
        override val attachment: KusChatAttachment? = null,
        override val imageUrl: String? = null,
        val state: KusUIChatMessageState = KusUIChatMessageState.SENT,
    ) : KusUIChatMessage(id, message, createdAt, type, attachment, imageUrl)

    data class OtherChatMessage(
        override val id: String,
        override val message: String?,
        override val createdAt: Long?,
        val user: KusUser? = null,
        override val type: KusUiChatMessageType = KusUiChatMessageType.TEXT,
        override val attachment: KusChatAttachment? = null,
        override val imageUrl: String? = null,
    ) : KusUIChatMessage(id, message, createdAt, type, attachment, imageUrl)

    /**
     * A note about the conversation itself (e.g. who joined), not a message.
     */
    data class KusChatEvent(
        override val id: String,
        override val message: String?,
        override val createdAt: Long?,
    ) : KusUIChatMessage(id, message, createdAt, KusUiChatMessageType.TEXT, null, null)
}

/**
 * Why messages could not be shown; the screen tells a refused (403) fetch from other failures.
 */
data class KusUIChatMessageError(
    val hasConnectionError: Boolean = false,
    val hasFetchingMessagesError: Boolean = false,
    val isAuthError: Boolean = false,
) {
    companion object {
        /**
         * An auth error sets hasFetchingMessagesError too, so check isAuthError first to tell it
         * from OTHER_ERROR; neither constant sets hasConnectionError.
         */
        val AUTH_ERROR = KusUIChatMessageError(hasFetchingMessagesError = true, isAuthError = true)
        val OTHER_ERROR = KusUIChatMessageError(hasFetchingMessagesError = true)
    }
}

data class KusUIChatSatisfaction(
    val id: String,
    val ratingPrompt: String?,
    val rating: Int?,
    val scale: Int,
    val hasFollowupQuestion: Boolean,
    val originalCsat: KusSatisfaction,
    val user: KusUser?,
)

/**
 * Missing form or response fields fall back. With no form, ratingPrompt is null, scale is 5 and
 * hasFollowupQuestion is false, because isNullOrBlank treats null as blank. A form with scale 10
 * keeps 10.
 */
internal fun KusSatisfaction.asUIModel(user: KusUser?) = KusUIChatSatisfaction(
    id = id,
    ratingPrompt = form?.ratingPrompt,
    rating = response?.rating,
    scale = form?.scale ?: 5,
    // A form with an introduction asks more than the rating
    hasFollowupQuestion = !form?.introduction.isNullOrBlank(),
    originalCsat = this,
    user = user,
)

data class KusUITypingIndicator(
    val conversationId: String,
    val typingStatus: KusTypingStatus,
    val user: KusUser? = null,
)

/**
 * True only for AGENT_TYPING_STARTED; every other status gives false.
 */
internal fun KusUITypingIndicator.isAgentTyping() = typingStatus == KusTypingStatus.AGENT_TYPING_STARTED

/**
 * The default id makes every default-built instance equal to the others, since data class equality
 * compares only id.
 */
data class KusUIChatEndedEvent(val id: String = "ended")

data class KusUIChatDeletedEvent(val id: String = "deleted")

data class KusUIChatMergedEvent(val mergedTo: String?)

/**
 * Buttons offered under the last message (quick replies, deflected articles, lists).
 */
internal data class KusQuickReply(
    override val type: KusMessageTemplateType,
    val actions: List<KusMessageAction>? = null,
    val articles: List<KusKbArticle>? = null,
    val followupText: String? = null,
    val sentByUser: KusUser? = null,
    val mllOptions: List<KusMLLChild>? = null,
    val listActions: List<KusKObjectAction>? = null,
    val lockInput: Boolean = true,
) : KusUiTemplate

/**
 * Attributes given to a conversation when the chat screen creates it.
 */
data class KusDescribeAttributes(val custom: Map<String, Any>? = null) : Serializable

/**
 * A one-time value in a LiveData: observers act on it once, a rotation doesn't repeat it.
 */
open class KusEvent<out T>(private val content: T) {
    /**
     * Per instance: it is set on the first getContentIfNotHandled call and never cleared, and only
     * the class can write it.
     */
    var hasBeenHandled = false
        private set

    /**
     * Returns content on the first call and null on every later one, so a second caller of the
     * same event gets null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /**
     * Reads the content without setting hasBeenHandled, so a later getContentIfNotHandled still
     * returns it.
     */
    fun peekContent(): T = content
}

class KusEventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<KusEvent<T>> {
    override fun onChanged(value: KusEvent<T>) {
        // The callback runs only for unhandled, non-null content; with a nullable T, a null value
        // is consumed but never delivered.
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}

/**
 * A file picked to send, with what the input bar shows of it.
 */
sealed class KusThumbnailFile(open val uri: Uri) {
    /**
     * These body properties sit outside the data class constructors, so equals, hashCode and
     * toString of Image and Document ignore them. Two Documents with the same uri compare equal
     * whatever their names or sizes.
     */
    var fileType: String? = null
    var fileName: String? = null
    var displayFileSize: String? = null
    /**
     * Starts at 0 until setFileSize is called; fileSize reads it back.
     */
    private var size: Long = 0L

    val fileSize: Long
        get() = size

    fun setFileSize(fileSize: Long) {
        size = fileSize
    }

    data class Image(override val uri: Uri, val bitmap: Bitmap?) : KusThumbnailFile(uri)

    data class Document(override val uri: Uri) : KusThumbnailFile(uri)
}

/**
 * fileSize is 0 if setFileSize was never called; the link carries the uri string that
 * asNetworkModel later parses back.
 */
internal fun KusThumbnailFile.asChatAttachment() = KusChatAttachment(
    name = fileName,
    contentType = fileType,
    contentLength = fileSize,
    link = uri.toString(),
)

/**
 * The file's bytes for upload, read through the content resolver; null when it can't be read.
 */
internal fun KusChatAttachment.asNetworkModel(): KusUploadAttachment? = try {
    // A null result from openInputStream makes the whole result null. use closes the stream, and
    // readBytes loads the entire file into memory. A missing name or type falls back to "file" and
    // "application/octet-stream".
    DranebexCore.instance.context.contentResolver.openInputStream(Uri.parse(link))?.use {
        KusUploadAttachment(name ?: "file", contentType ?: "application/octet-stream", it.readBytes())
    }
} catch (e: Exception) {
    // Any exception while opening or reading also yields null, so callers cannot tell a read
    // failure from a missing stream.
    null
}

interface ChatMessageItemListener {
    fun onTextLongClicked(text: String?)
    fun onRetryClicked(tempChatMessage: KusUIChatMessage.SelfChatMessage)
    fun onAttachmentClicked(chatMessage: KusUIChatMessage)
    fun onImageClicked(imageUrl: String?)
}

interface SatisfactionRatingItemListener {
    fun onRatingClicked(starNumber: Int, uiModel: KusUIChatSatisfaction)
    fun changeFeedbackClicked(uiModel: KusUIChatSatisfaction, isChangeFeedback: Boolean)
}

internal interface QuickReplyClickListener {
    fun chipSelected(action: KusMessageAction)
    fun answerFeedbackChipSelected(action: KusMessageAction, data: KusQuickReply)
    fun kbChipSelected(action: KusMessageAction, quickReply: KusQuickReply)
    fun mllChipSelected(action: KusMLLChild, mlQuickReply: KusQuickReply)
    fun kObjectActionSelected(action: KusKObjectAction)
}
