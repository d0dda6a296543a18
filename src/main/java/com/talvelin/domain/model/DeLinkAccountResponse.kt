/*
 * Holds one message string, and unlike the other models its field is a reassignable var.
 */
package com.talvelin.domain.model

data class DeLinkAccountResponse (
    var message: String,
)
