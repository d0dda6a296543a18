/*
 * Holds one nullable string read from the JSON key settingsVersion.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusSettingsVersion(
    var settingsVersion: String?,
)
