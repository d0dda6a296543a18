/*
 * Moshi @FromJson hooks that turn enveloped documents (a data model with type, id, attributes,
 * relationships and links, plus an optional included list) into chat attachments, single chat
 * messages and lists of messages. Each entry point first takes a snapshot of the whole document
 * with peekJson, so the original text can be stored on the result. It then parses the envelope and
 * dispatches on the model type. Message conversion runs through convertToChatMessage, which
 * resolves a template from included through convertToTemplate. Unexpected types are logged both
 * locally and remotely and produce null.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.KusArrayBaseModel
import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusArticleMessage
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusMessageTemplate
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 *
 * Adapter for converting Message JSON
 *
 */
internal class KusChatMessageJsonAdapter {

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        kusChatAttachmentAdapter: JsonAdapter<KusChatAttachment>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>
    ): KusChatAttachment? {
        // peekJson reads ahead without consuming input, so the same reader can still be parsed as
        // the envelope on the next line; the peeked value is re-serialized into a string for
        // rawJson.
        val rawJson = jsonObjectAdapter.toJson(jsonReader.peekJson().readJsonValue())
        val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(jsonReader)

        val kusModel = kusObjectBaseModel?.data
        // Only attachment-typed data is converted. A null envelope, null data or any other type
        // falls through to logging and returns null.
        if (kusModel != null && kusModel.type == KusModelType.ATTACHMENT) {
            // Attributes have already been parsed into a value, so fromJsonValue decodes them
            // without reading text again.
            val kusChatAttachment = kusChatAttachmentAdapter.fromJsonValue(kusModel.attributes)

            kusChatAttachment?.let { attachment ->

                attachment.id = kusModel.id
                attachment.rawJson = rawJson
                // A missing links or related entry yields an empty string, not null.
                attachment.link = kusModel.links?.related ?: ""
            }
            return kusChatAttachment
        }

        // In the null-envelope and null-data cases the logged type reads as "null".
        KusRemoteLog.logError(
            KusChatMessageJsonAdapter::class.toString(), "Expected Document type is: attachment. " +
                "Returned Document type is: ${kusModel?.type}"
        )
        KusLog.kusLogError(
            "Error in conversion of KusChatAttachment object. " +
                "Expected Document type is: attachment." +
                " Returned Document type is: ${kusModel?.type}"
        )
        return null
    }

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        kusChatMessageAdapter: JsonAdapter<KusChatMessage>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>,
        kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>,
        kusArticleAdapter: JsonAdapter<KusKbArticle>
    ): KusChatMessage? {

        val rawJson = jsonObjectAdapter.toJson(jsonReader.peekJson().readJsonValue())
    val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(jsonReader)

    // With no data wrapper, the document is treated as a bare message object and decoded directly
    // from the raw text.
    if (kusObjectBaseModel?.data == null) {
        return kusChatMessageAdapter.fromJson(rawJson)
    }

    val kusModel = kusObjectBaseModel.data!!
        return if (kusModel.type == KusModelType.CHAT_MESSAGE) {
        // Standard chat_message
        convertToChatMessage(
            kusModel,
            kusObjectBaseModel.included,
            kusChatMessageAdapter,
            kusMessageTemplateAdapter,
            kusArticleAdapter,
            rawJson
        )
    } else if (kusModel.type == KusModelType.SATISFACTION_RESPONSE) {
        // Satisfaction responses can appear in this stream; they return null with only a debug
        // log, while KusChatSatisfactionJsonAdapter converts that type.
        KusLog.kusLogDebug("Skipping conversion of satisfaction response json in ChatMessageJsonAdapter")
        null
    } else {
        KusRemoteLog.logError(
            KusChatMessageJsonAdapter::class.toString(), "Expected Document type is: chat_message. " +
                "Returned Document type is: ${kusModel.type}"
        )
        KusLog.kusLogError(
            "Error in conversion of KusChatMessage object. " +
                "Expected Document type is: chat_message." +
                " Returned Document type is: ${kusModel.type}"
        )
        null
    }
}

    @FromJson
    fun fromJsonList(
        jsonReader: JsonReader,
        kusChatMessageAdapter: JsonAdapter<KusChatMessage>,
        kusArrayBaseModelAdapter: JsonAdapter<KusArrayBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>,
        kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>,
        kusArticleAdapter: JsonAdapter<KusKbArticle>
    ): List<KusChatMessage>? {

        // rawJson is the whole array document, so every message in the list receives the same raw
        // text rather than its own element.
        val rawJson = jsonObjectAdapter.toJson(jsonReader.peekJson().readJsonValue())

        val kusArrayBaseModel = kusArrayBaseModelAdapter.fromJson(jsonReader)

        val chatMessages = mutableListOf<KusChatMessage>()

        kusArrayBaseModel?.data?.let {
            // Entries of other types are skipped silently. An exception while converting one
            // message is caught and logged, so the remaining entries still convert.
            it.forEach { kusModel ->
                when (kusModel.type) {
                    KusModelType.CHAT_MESSAGE -> {
                        try {
                            val chatMessage = convertToChatMessage(
                                kusModel = kusModel,
                                included = kusArrayBaseModel.included,
                                kusChatMessageAdapter = kusChatMessageAdapter,
                                kusMessageTemplateAdapter = kusMessageTemplateAdapter,
                                kusArticleAdapter = kusArticleAdapter,
                                rawJson = rawJson
                            )

                            chatMessage?.let { chatMessageItem ->
                                chatMessages.add(chatMessageItem)
                            }
                        } catch (exception: Exception) {
                            KusRemoteLog.logError(
                                KusChatMessageJsonAdapter::class.toString(),
                                "Error in conversion of List of KusChatMessage",
                                exception
                            )
                            KusLog.kusLogError(
                                "Error in conversion of chat message object",
                                exception
                            )
                        }
                    }
                }
            }
            // When data is present the list is returned even if empty, for example a data array of
            // zero entries gives an empty list, not null.
            return chatMessages
        } ?: run {
            // Only a null envelope or null data reaches this branch, which ends at the null return
            // below.
            KusRemoteLog.logError(
                KusChatMessageJsonAdapter::class.toString(),
                "Error in conversion of List of KusChatMessage"
            )
            KusLog.kusLogError("Error in conversion of List of KusChatMessage")
        }

        return null
    }

    /**
     * Decodes the message attributes and then fills in the fields held outside attributes: id, raw
     * text, sender id, attachment ids and template. Returns null only when the attributes decode
     * to null, and the other fields are then never set.
     */
    private fun convertToChatMessage(
        kusModel: KusModel,
        included: List<KusModel>?,
        kusChatMessageAdapter: JsonAdapter<KusChatMessage>,
        kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>,
        kusArticleAdapter: JsonAdapter<KusKbArticle>,
        rawJson: String
    ): KusChatMessage? {
        val kusChatMessage: KusChatMessage? = kusChatMessageAdapter.fromJsonValue(kusModel.attributes)

        kusChatMessage?.let {
            kusChatMessage.id = kusModel.id
            kusChatMessage.rawJson = rawJson
            kusChatMessage.sentById = kusModel.relationships?.sentBy?.data?.id

            // Without an attachments relationship, attachmentIds keeps whatever value decoding
            // gave it.
            kusModel.relationships?.attachments?.let {
                kusChatMessage.attachmentIds = it.data.map { relationshipData ->
                    relationshipData.id
                }.toList()
            }

            kusModel.relationships?.template?.data?.id?.let {
                // The template must match on both type and id: a relationship id "t1" picks the
                // first included entry of type template whose id is "t1". With no match, or no
                // included list, template stays unset.
                if (included != null) {
                    val templateModel = included.firstOrNull { includeDataItem ->
                        includeDataItem.type == KusModelType.TEMPLATE && includeDataItem.id == it
                    }
                    templateModel?.let { kusModel ->
                        kusChatMessage.template = convertToTemplate(kusModel, kusMessageTemplateAdapter, kusArticleAdapter, included)
                    }
                }
            }
        }

        return kusChatMessage
    }

    /**
     * Decodes template attributes and copies the envelope id. For an article message, every
     * knowledge-base article in included is attached, not only those the template references.
     * mapNotNull drops articles whose attributes decode to null, and each kept article takes its
     * id from its included entry.
     */
    private fun convertToTemplate(
        kusModel: KusModel,
        kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>,
        kusArticleAdapter: JsonAdapter<KusKbArticle>,
        included: List<KusModel>
    ): KusMessageTemplate? {
        val kusChatTemplateMessage: KusMessageTemplate? = kusMessageTemplateAdapter.fromJsonValue(kusModel.attributes)

        kusChatTemplateMessage?.id = kusModel.id

        if (kusChatTemplateMessage is KusArticleMessage) {
            kusChatTemplateMessage.articles = included.filter { it.type == KusModelType.KB_ARTICLE }
                .mapNotNull { (kusArticleAdapter.fromJsonValue(it.attributes))?.apply { id = it.id } }
                .toList()
        }

        return kusChatTemplateMessage
    }
}
