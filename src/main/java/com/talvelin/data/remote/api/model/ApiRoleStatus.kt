/*
 * Lists the role states the API sends, each carrying a role string equal to its name.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class ApiRoleStatus(val role: String) {
    STANDARD("STANDARD"),
    PENDING("PENDING"),
    ACTIVE("ACTIVE"),
    VIP("VIP");
}
