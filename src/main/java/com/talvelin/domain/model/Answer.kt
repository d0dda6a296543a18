/*
 * Immutable value pairing an answer id with an integer version.
 */
package com.talvelin.domain.model

data class Answer(
  val answerId: String,
  val version: Int
)
