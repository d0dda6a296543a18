/*
 * Ticket types each carry a display description and a tag; getByName maps a string back to its
 * type.
 */
package com.talvelin.domain.model.movie

enum class TicketType(val description: String, val tag: String) {
    E_TICKET("eTicket", "E_TICKET"),
    STANDARD("Standard", "STANDARD"),
    SELECT_SEATING("Select Seating", "SELECT_SEATING"),
    UNKNOWN("Unknown", "UNKNOWN");

    companion object {
        fun getByName(name: String): TicketType {
            // Case is ignored, so "e_ticket" gives E_TICKET; unmatched names, even descriptions
            // like "eTicket", give UNKNOWN.
            return when (name.uppercase()) {
                E_TICKET.tag.uppercase() -> E_TICKET
                STANDARD.tag.uppercase() -> STANDARD
                SELECT_SEATING.tag.uppercase() -> SELECT_SEATING
                else -> UNKNOWN
            }
        }
    }
}
