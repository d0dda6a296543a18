/*
 * Picks the ConfirmationStatus subtype used to decode a JSON object by reading the object's "type"
 * field before full deserialization.
 */
package afterpay.ui

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ConfirmationStatusSerializer : JsonContentPolymorphicSerializer<ConfirmationStatus>(ConfirmationStatus::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ConfirmationStatus> {
        // A missing, null or unrecognized type falls back to Canceled; a non-object element throws
        // in jsonObject, and a non-primitive type throws in jsonPrimitive.
        return when(element.jsonObject["type"]?.jsonPrimitive?.content) {
            "finished" -> ConfirmationStatus.Finished.serializer()
            "canceled" -> ConfirmationStatus.Canceled.serializer()
            else -> ConfirmationStatus.Canceled.serializer()
        }
    }
}
