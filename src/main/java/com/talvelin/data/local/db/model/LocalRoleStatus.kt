/*
 * Two-member role enum whose status string matches each constant's name.
 */
package com.talvelin.data.local.db.model

import androidx.annotation.Keep

@Keep
enum class LocalRoleStatus(val status: String) {
    STANDARD("STANDARD"),
    VIP("VIP"),
}
