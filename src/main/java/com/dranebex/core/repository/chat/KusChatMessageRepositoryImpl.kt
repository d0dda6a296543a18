/*
 * Implements message reading, sending and delivery on top of the client chat API, the conversation
 * repository and the realtime service. Reads and sends switch to the IO dispatcher, and REST reads
 * end in sortAndReturnMessages. Failures are logged and returned as KusResult.Error through
 * errorResult instead of being thrown. Attachments are uploaded beforehand by upload, which gets
 * an id and target from the service and posts the bytes with the repository's own OkHttp client.
 * Delivery receipts and typing signals need a channel name, which channelName looks up in the
 * conversation's channel info before the realtime service publishes.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatAttachmentNetworkPostBody
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
// Aliased: the members of the same names would otherwise call themselves
import com.dranebex.core.repository.chat.sendMessageWithAttachment as sendMessage
import com.dranebex.core.repository.chat.transformMessage as transform

/**
 * Chat messages: recent ones come from the conversation's realtime channel history, older ones and
 * sending go through the client chat API.
 */
internal class KusChatMessageRepositoryImpl(
    private val service: KusClientChatApi,
    internal val conversationRepository: KusConversationRepositoryImpl,
    internal val userRepository: KusUserRepository,
    internal val pubnubService: KusPubnubApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val uploadClient: OkHttpClient = OkHttpClient(),
) : KusChatMessageRepository {

    /**
     * Delegates on the IO dispatcher with just the conversation and the start timetoken.
     */
    override suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long?
    ): KusResult<List<Any>> = withContext(ioDispatcher) {
        fetchChatMessages(conversationId, startTimeToken)
    }

    /**
     * Uploads run one after another in list order, so the results keep the input order. The first
     * failure ends the whole call with an error, and an empty list succeeds without any request.
     */
    override suspend fun uploadAttachments(attachments: List<KusUploadAttachment>): KusResult<List<KusChatAttachment>> =
        withContext(ioDispatcher) {
            try {
                KusResult.Success(attachments.map { upload(it) })
            } catch (e: Exception) {
                errorResult("Error while uploading attachments", e)
            }
        }

    // The service answers where to upload; the file goes there as a form with the given fields
    private suspend fun upload(attachment: KusUploadAttachment): KusChatAttachment {
        // The service records the attachment from its name, byte size and content type, and
        // answers with its id and upload target.
        val meta = service.createAttachment(
            KusChatAttachmentNetworkPostBody(attachment.name, attachment.bytes.size, attachment.contentType)
        ).meta
        // The service's form fields are added first, then the file part, in the order the form is
        // built.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            meta.upload.fields.forEach { (name, value) -> addFormDataPart(name, value) }
            addFormDataPart(
                "file",
                attachment.name,
                attachment.bytes.toRequestBody(attachment.contentType.toMediaTypeOrNull())
            )
        }.build()
        // execute blocks the thread, which is why upload runs inside withContext(ioDispatcher);
        // use closes the response.
        uploadClient.newCall(Request.Builder().url(meta.upload.url).post(form).build()).execute().use {
            // A non-2xx upload throws, and uploadAttachments turns that into the whole call's
            // error.
            if (!it.isSuccessful) throw KusApplicationException("Upload of ${attachment.name} failed with ${it.code}")
        }
        // The returned attachment carries the service id that messages refer to, and its length is
        // the byte count, so 2048 bytes gives 2048L.
        return KusChatAttachment(
            name = attachment.name,
            contentType = attachment.contentType,
            contentLength = attachment.bytes.size.toLong()
        ).apply { id = meta.id }
    }

    /**
     * Passing a null timestamp asks for the newest page.
     */
    override suspend fun fetchHistoricChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int
    ): KusResult<List<Any>> = fetchChatMessagesBeforeTimestamp(conversationId, null, pageSize)

    override suspend fun fetchChatMessagesBeforeTimestamp(
        conversationId: String,
        timestamp: Long?,
        pageSize: Int
    ): KusResult<List<Any>> = withContext(ioDispatcher) {
        try {
            // The API returns messages only, so the result holds no CSAT items.
            val messages = service.getChatMessagesBefore(conversationId, timestamp, pageSize)
            // Each message passes through transformMessage before sorting.
            sortAndReturnMessages(messages, conversationId)
        } catch (e: Exception) {
            // The log names the timestamp, and "null" stands for the newest page.
            errorResult("Error while fetching chat messages before $timestamp", e)
        }
    }

    /**
     * Switches to the IO dispatcher and calls the top-level sendMessage. Its parameter order
     * differs, with attachments before payload.
     */
    override suspend fun sendMessageWithAttachment(
        message: String?,
        payload: String?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?,
        conversationId: String,
        initialMessages: List<String>?
    ): KusResult<KusChatMessage> = withContext(ioDispatcher) {
        sendMessage(message, attachments, payload, lastDeflectionData, conversationId, initialMessages)
    }

    /**
     * The body keys are body, payload, lastDeflectionData, attachmentIds and initialMessages.
     * Attachments go by id only, so they must be uploaded first.
     */
    internal suspend fun postMessage(
        message: String?,
        payload: String?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachmentIds: List<String>?,
        conversationId: String,
        initialMessages: List<String>?,
    ): KusChatMessage = service.postMessage(
        conversationId,
        mapOf(
            "body" to message,
            "payload" to payload,
            "lastDeflectionData" to lastDeflectionData,
            "attachmentIds" to attachmentIds,
            "initialMessages" to initialMessages,
        )
    )

    /**
     * The error path is taken when the conversation cannot be loaded or lists no conversation
     * channel.
     */
    override suspend fun markAsDelivered(conversationId: String, messages: List<KusChatMessage>): KusResult<Boolean> {
        val channelName = channelName(conversationId, KusChannelType.CONVERSATION)
            ?: return KusResult.Error(KusApplicationException("Channel of conversation $conversationId not found"))
        KusLog.kusLogDebug("Marking as delivered: ${messages.joinToString(transform = MarkAsDeliveredIdSelector)}")
        // Only messages read from realtime history carry a timetoken, so the others are skipped.
        // Each remaining message is marked on its own.
        messages.forEach { message ->
            message.timetoken?.let { pubnubService.markAsDelivered(it, channelName) }
        }
        // Success is returned once every timetoken has been handed to the realtime service.
        return KusResult.Success(true)
    }

    /**
     * Marks undelivered agent messages on every active channel.
     */
    override suspend fun markNewAgentMessagesDelivered() {
        // If the active channel list cannot be fetched, the method returns quietly without marking
        // anything.
        val channels = pubnubService.fetchActiveChannelList().dataOrNull ?: return
        // Channels with nothing undelivered yield null and are skipped. The others pair a
        // conversation id with its messages for markAsDelivered.
        channels.forEach { channel ->
            pubnubService.fetchMessagesWithoutDeliveryAction(channel)?.let { (conversationId, messages) ->
                markAsDelivered(conversationId, messages)
            }
        }
    }

    /**
     * Delegates to the top-level transformMessage through its alias.
     */
    override suspend fun transformMessage(conversationId: String, chatMessage: KusChatMessage): KusResult<KusChatMessage> =
        transform(conversationId, chatMessage)

    /**
     * Only the conversation repository's state is cleared, because this class keeps no mutable
     * state of its own.
     */
    override fun clear() {
        conversationRepository.clear()
    }

    override suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean> {
        // Typing signals go on the meta channel, not the conversation channel.
        val channelName = channelName(conversationId, KusChannelType.META)
            ?: return KusResult.Error(KusApplicationException("Meta channel of conversation $conversationId not found"))
        return pubnubService.sendTypingStatus(typingStatus, channelName)
    }

    /**
     * Takes the first channel whose type equals type.value. It is null when the conversation
     * cannot be loaded, has no channel info, or has no such channel.
     */
    internal suspend fun channelName(conversationId: String, type: KusChannelType): String? =
        conversationRepository.getConversation(conversationId).dataOrNull
            ?.channelInfo?.data?.channels?.find { it.type == type.value }?.name

    /**
     * Returns null on failure after logging, so the caller can go on without the details.
     */
    internal suspend fun fetchAttachmentDetails(messageId: String, attachmentId: String): KusChatAttachment? =
        try {
            service.getAttachment(messageId, attachmentId)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching attachment $attachmentId", e)
            null
        }

    /**
     * Messages get their sender and attachments and come oldest first; CSAT events follow them.
     */
    internal suspend fun sortAndReturnMessages(items: List<Any>, conversationId: String): KusResult<List<Any>> {
        // Messages whose transform fails are dropped, not returned as errors; the remaining
        // messages are ordered by createdAt.
        val messages = items.filterIsInstance<KusChatMessage>()
            .mapNotNull { transformMessage(conversationId, it).dataOrNull }
            .sortedWith(SortedByCreatedAtComparator())
        // CSAT items go after all messages whatever their time, and items of any other type are
        // dropped. For example, [csat, m2, m1] with m1 created first gives [m1, m2, csat].
        return KusResult.Success(messages + items.filterIsInstance<KusSatisfaction>())
    }
}
