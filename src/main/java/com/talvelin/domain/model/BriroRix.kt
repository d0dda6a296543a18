/*
 * Immutable record of Stripe product and price ids, name, price and credits.
 */
package com.talvelin.domain.model

data class BriroRix(
  val stripeProductId: String,
  val stripePriceId: String,
  val name: String,
  val price: Int,
  val credits: Int
)
