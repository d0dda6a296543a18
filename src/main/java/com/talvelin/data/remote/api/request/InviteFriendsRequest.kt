/*
 * Holds the list of email addresses to invite; @Keep shields the field from shrinking.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class InviteFriendsRequest(
    val emails: List<String>
)
