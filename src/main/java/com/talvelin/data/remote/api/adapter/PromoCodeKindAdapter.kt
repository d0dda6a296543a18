/*
 * Reads promo code kinds with ApiPromoCodeKind.getByName and writes the kind property, not the
 * constant name, back to JSON.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiPromoCodeKind

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PromoCodeKindAdapter {

    @FromJson
    fun fromJson(promoCodeKind: String): ApiPromoCodeKind = ApiPromoCodeKind.getByName(promoCodeKind)

    @ToJson
    fun toJson(promoCodeKind: ApiPromoCodeKind): String = promoCodeKind.kind
}
