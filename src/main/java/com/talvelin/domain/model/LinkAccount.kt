/*
 * Mutable link request; utmSource defaults to mobile when not supplied.
 */
package com.talvelin.domain.model

data class LinkAccount(
    var code: String,
    var providerType: String,
    var primaryId: String,
    var utmSource: String = "mobile"
)
