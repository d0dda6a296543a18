package com.talvelin.domain.model

/**
 * Wrapper class that holds subscription state and last reservation information
 *
 * @param subscription current subscription state of the user
 * @param lastReservation most recent reservation of the user, null when there is none
 */
data class TicketInfo(val subscription: SubscriptionState, val lastReservation: TicketReservation?)
