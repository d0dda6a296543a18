/*
 * Reads ticket types through ApiTicketType.getByName and writes each type's description property,
 * not its enum name, to JSON.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiTicketType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TicketTypeAdapter {
    @FromJson
    fun fromJson(ticketType: String): ApiTicketType = ApiTicketType.getByName(ticketType)

    @ToJson
    fun toJson(ticketType: ApiTicketType): String = ticketType.description
}
