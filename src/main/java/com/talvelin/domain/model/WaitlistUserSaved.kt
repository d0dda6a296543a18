/*
 * Waitlist record with a default for every field; id, email and name are fixed vals, while the
 * rest are vars that can change after construction.
 */
package com.talvelin.domain.model

data class WaitlistUserSaved(
    val id: String? = null,
    val email: String? = null,
    val name: String? = null,
    var zipCode: String? = null,
    var status: WaitlistStatus? = null,
    var signUpCode: String? = null,
    var referralCode: String? = null,
    var formerMember: Boolean = false,
    var count: Int = 0,
    var isSocialRegister: Boolean? = null,
    var provider: String? = null,
)
