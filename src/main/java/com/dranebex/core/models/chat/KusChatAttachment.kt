/*
 * Attachment models: files received with messages, files waiting for upload, and the service's
 * answer saying where to upload. Transient fields are skipped by JSON decoding and set afterwards
 * by the caller.
 */
package com.dranebex.core.models.chat

/**
 * A file sent with a message; id, link and raw JSON come from its envelope.
 */
data class KusChatAttachment(
    @Transient var id: String = "",
    val name: String? = null,
    val contentType: String? = null,
    val contentLength: Long? = null,
    @Transient var link: String = "",
    @Transient var rawJson: Any? = null,
)

/**
 * A file picked for upload, before it has an attachment id.
 */
data class KusUploadAttachment(
    val name: String,
    val contentType: String,
    val bytes: ByteArray,
)

/**
 * Answer to an attachment request: where and with which form fields to upload the file.
 */
internal data class KusChatAttachmentMeta(val meta: KusChatAttachmentMetaFields)

/**
 * Pairs the new attachment's id with the fields needed to upload its bytes.
 */
internal data class KusChatAttachmentMetaFields(
    val id: String,
    val upload: KusChatAttachmentMetaUploadFields,
)
