/*
 * Email and name pair whose fields are var, so both can be reassigned.
 */
package com.talvelin.domain.model

data class SocialMediaUserDetails(
    var email: String,
    var name: String
)
