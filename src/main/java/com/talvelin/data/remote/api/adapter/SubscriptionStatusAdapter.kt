/*
 * Maps subscription status strings to ApiSubscriptionStatus with getByName and writes the
 * constant's enum name when serializing back to JSON.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiSubscriptionStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SubscriptionStatusAdapter {
    @FromJson
    fun fromJson(subscriptionStatus: String): ApiSubscriptionStatus = ApiSubscriptionStatus.getByName(subscriptionStatus)

    @ToJson
    fun toJson(subscriptionStatus: ApiSubscriptionStatus): String = subscriptionStatus.name
}
