/*
 * Immutable pair of card number and expiry date, both kept as plain strings.
 */
package com.talvelin.domain.model

data class CardNumber(
  val cardNumber: String,
  val expDate: String
)
