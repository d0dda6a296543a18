/*
 * Holds an account's identifiers and auth token; role defaults to RoleStatus.STANDARD when not
 * passed.
 */
package com.talvelin.domain.model

data class User(
    val id:String,
    val email:String,
    val stripeCustomerId: String,
    val waitlistUserId:String,
    val authToken:String,
    val hasFriendReferralCode :Boolean,
    val role:RoleStatus=RoleStatus.STANDARD)
