/*
 * Removes a fixed set of top-level keys, such as passwords, tokens, names, address fields and ids,
 * from a JSON object body. The body is parsed into a JsonElement, and an object is turned into a
 * mutable map. Listed keys are dropped from that map, and it is encoded back to a string.
 */
package app.network.interceptor

import android.util.Log
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Strips sensitive keys from a JSON object body. Empty bodies and failures give an empty
 * string; bodies that are not JSON objects are returned unchanged.
 */
fun redact(requestBody: String): String {
    return try {
        // Both an empty body and an empty array give an empty string before any parsing happens.
        if (requestBody.isEmpty() || requestBody == "[]") return ""

        val replyJson = Json(builderAction = JsonConfig).decodeFromString(JsonElement.serializer(), requestBody)
        // Only the top level is redacted. Nested objects keep their keys, and arrays or primitives
        // are returned as given.
        if (replyJson is JsonObject) {
            val mutableMap: MutableMap<String, JsonElement> =
                Json.decodeFromJsonElement(replyJson)
            // Removing an absent key does nothing, so repeated entries such as email change
            // nothing. For example, {"email":"x","page":2} becomes {"page":2}.
            mutableMap.run {
                remove("NewPassword")
                remove("currentPassword")
                remove("firstName")
                remove("lastName")
                remove("email")
                remove("gender")
                remove("dateOfBirth")
                remove("city")
                remove("street2")
                remove("postalCode")
                remove("state")
                remove("street")
                remove("password")
                remove("email")
                remove("server_code")
                remove("code")
                remove("access_token")
                remove("serverAuthCode")
                remove("refresh_token")
                remove("id_token")
                remove("authToken")
                remove("oneDeviceId")
                remove("deviceUuid")
                remove("stripeCustomerId")
                remove("hasPreActiveCard")
                remove("linkAccountResponse")
                remove("subscription")
                remove("attributes")
                remove("api_key")
                remove("externalToken")
                remove("user")
                remove("pin")
                remove("clientSecret")
                remove("ephemeralKey")
                remove("publishableKey")
                remove("prices")
                remove("metadata")
                remove("stripeCustomerId")
                remove("waitlistUserId")
                remove("id")
                remove("key")
            }
            Json.encodeToString(mutableMap)
        } else requestBody
    } catch (throwable: Throwable) {
        Log.e("BraveMex-Interceptor", "Failed to remove sensitive data from request", throwable)
        ""
    }
}
