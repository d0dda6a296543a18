/*
 * Immutable record of two product ids, two price ids and an integer price.
 */
package com.talvelin.domain.model

data class Bundle(
  val productId: String,
  val stripeProductId: String,
  val priceId: String,
  val stripePriceId: String,
  val price: Int
)
