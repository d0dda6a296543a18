/*
 * Moshi hook that decodes a satisfaction form from either an enveloped document or a bare object.
 * It snapshots the document with peekJson before reading the envelope, so the unparsed value can
 * be kept on the form. When data is present, only the satisfaction type converts. Other types are
 * logged and yield null.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusCsatForm
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 *
 * Adapter for converting satisfaction feedback form
 *
 */
class KusChatSatisfactionFormJsonAdapter {

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        kusSatisfactionAdapter: JsonAdapter<KusCsatForm>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): KusCsatForm? {

        // Unlike the message adapter, rawJson keeps the parsed value returned by readJsonValue
        // instead of re-serialized text.
        val rawJson = jsonReader.peekJson().readJsonValue()
        val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(jsonReader)

        if (kusObjectBaseModel?.data == null) {
            // Without a data wrapper, the whole document is decoded as the form itself.
            return kusSatisfactionAdapter.fromJsonValue(rawJson)
        }

        kusObjectBaseModel.data!!.let {
            return when (it.type) {
                KusModelType.SATISFACTION -> {
                    val kusSatisfaction = kusSatisfactionAdapter.fromJsonValue(it.attributes)
                    // id and rawJson come from the envelope, not from attributes.
                    kusSatisfaction?.id = it.id
                    kusSatisfaction?.rawJson = rawJson
                    kusSatisfaction
                }
                else -> {
                    KusRemoteLog.logError(
                        KusChatSatisfactionFormJsonAdapter::class.toString(), "Expected Document type is: satisfaction. " +
                            "Returned Document type is: ${kusObjectBaseModel.data!!.type}"
                    )
                    KusLog.kusLogError(
                        "Error in conversion of Model object. " +
                            "Expected Document type is: satisfaction." +
                            " Returned Document type is: ${kusObjectBaseModel.data!!.type}"
                    )
                    return null
                }
            }
        }
    }
}
