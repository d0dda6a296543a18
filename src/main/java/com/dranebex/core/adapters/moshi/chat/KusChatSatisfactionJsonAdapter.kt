/*
 * Moshi hook that builds a KusSatisfaction from a satisfaction_response document. It takes the
 * response from the data attributes and the form from a satisfaction entry in included. The
 * conversation id comes from relationships, and the timestamp from the lockedAt attribute. Any
 * other document type is logged and leaves the result null. The peeked document value is stored as
 * rawJson on both the result and its form.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusCsatForm
import com.dranebex.core.models.chat.KusCsatResponse
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition

/**
 * Adapter for converting csat json
 */
class KusChatSatisfactionJsonAdapter {

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        kusSatisfactionAdapter: JsonAdapter<KusCsatResponse>,
        kusSatisfactionFormAdapter: JsonAdapter<KusCsatForm>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>
    ): KusSatisfaction? {
        var kusSatisfaction: KusSatisfaction? = null

        val rawJson = jsonReader.peekJson().readJsonValue()
        val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(jsonReader)

        val kusModel = kusObjectBaseModel?.data
        if (kusModel != null && kusModel.type == KusModelType.SATISFACTION_RESPONSE) {
            val kusSatisfactionResponse = kusSatisfactionAdapter.fromJsonValue(kusModel.attributes)

            var kusSatisfactionForm: KusCsatForm? = null
            // Each satisfaction entry overwrites kusSatisfactionForm, so with several entries the
            // last one wins. With none, form stays null.
            kusObjectBaseModel?.included?.forEach { model ->
                when (model.type) {
                    KusModelType.SATISFACTION -> {
                        kusSatisfactionForm = kusSatisfactionFormAdapter.fromJsonValue(model.attributes)
                        kusSatisfactionForm?.id = model.id
                        kusSatisfactionForm?.rawJson = rawJson
                    }
                }
            }

            kusSatisfaction = KusSatisfaction(
                id = kusModel.id,
                rawJson = rawJson,
                response = kusSatisfactionResponse,
                form = kusSatisfactionForm,
                conversationId = kusModel.relationships?.conversation?.data?.id,
                timestamp = ISO8601Utils.parse(
                    (kusModel.attributes as Map<String, Any?>)["lockedAt"].toString(),
                    ParsePosition(0)
                ).time
            )
        } else {
            // Reached for a null envelope, null data or a wrong type; kusSatisfaction keeps its
            // initial null.
            KusRemoteLog.logError(
                KusChatSatisfactionJsonAdapter::class.toString(), "Expected Document type is: satisfaction_response. " +
                    "Returned Document type is: ${kusModel?.type}"
            )
            KusLog.kusLogError(
                "Error in conversion of Model object. " +
                    "Expected Document type is: satisfaction_response." +
                    " Returned Document type is: ${kusModel?.type}"
            )
        }

        return kusSatisfaction
    }
}
