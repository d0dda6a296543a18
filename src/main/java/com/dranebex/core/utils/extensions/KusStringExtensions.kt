/*
 * Decodes this Base64 text and parses it as a JSON object.
 */
package com.dranebex.core.utils.extensions

import android.util.Base64
import org.json.JSONObject

internal fun String.jsonFromBase64EncodedJsonString() =
    JSONObject(String(Base64.decode(this, Base64.NO_PADDING)))
