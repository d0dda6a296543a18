package app.network.interceptor

import kotlinx.serialization.json.JsonBuilder

/**
 * Configuration block for the Json Builder to ignore unknown keys.
 */
internal val JsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
