/*
 * Carries only an id string; @Keep keeps the field name through shrinking.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class RegisterUserDetailsRequest(
    val id: String
)
