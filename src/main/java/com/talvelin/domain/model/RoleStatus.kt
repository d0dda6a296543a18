/*
 * Role levels, each carrying a role string equal to its constant name.
 */
package com.talvelin.domain.model

enum class RoleStatus( val role : String) {
     STANDARD("STANDARD"),
     PENDING("PENDING"),
     ACTIVE("ACTIVE"),
     VIP("VIP");



}
