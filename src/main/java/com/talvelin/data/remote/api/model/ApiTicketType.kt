/*
 * Turns ticket type strings from the remote API into ApiTicketType by matching tags, then narrows
 * them to the domain TicketType. Input that no step recognizes ends as UNKNOWN at both stages.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.TicketType
import com.squareup.moshi.JsonClass
import java.util.Locale

@Keep
@JsonClass(generateAdapter = false)
enum class ApiTicketType(val description: String, val tag: String) {
    E_TICKET("eTicket", "E_TICKET"),
    VIP("Vip", "INTERNAL"),
    ADMIN("Admin", "ADMIN"),
    STANDARD("Standard", "STANDARD"),
    SELECT_SEATING("Select Seating", "SELECT_SEATING"),
    UNKNOWN("Unknown", "UNKNOWN");

    companion object {
        /**
         * Matching is case-insensitive against each tag, not the constant name. For example,
         * "internal" gives VIP, while "VIP" matches no tag and falls to UNKNOWN.
         */
        fun getByName(name: String): ApiTicketType {
            return when (name.uppercase(Locale.ROOT)) {
                E_TICKET.tag.uppercase(Locale.ROOT) -> E_TICKET
                STANDARD.tag.uppercase(Locale.ROOT) -> STANDARD
                SELECT_SEATING.tag.uppercase(Locale.ROOT) -> SELECT_SEATING
                VIP.tag.uppercase(Locale.ROOT) -> VIP
                ADMIN.tag.uppercase(Locale.ROOT) -> ADMIN
                else -> UNKNOWN
            }
        }
    }
}

@Keep
fun ApiTicketType.toDomain(): TicketType {
    // ADMIN, VIP and STANDARD all become the domain STANDARD, so the domain model cannot tell them
    // apart.
    return when (this) {
        ApiTicketType.ADMIN,
        ApiTicketType.VIP,
        ApiTicketType.STANDARD -> TicketType.STANDARD

        ApiTicketType.SELECT_SEATING -> TicketType.SELECT_SEATING
        ApiTicketType.E_TICKET -> TicketType.E_TICKET
        ApiTicketType.UNKNOWN -> TicketType.UNKNOWN
    }
}
