/*
 * Immutable pair of an access token and its expiresIn integer.
 */
package com.talvelin.domain.model

data class AkimboToken(
  val accessToken: String,
  val expiresIn: Int
)
