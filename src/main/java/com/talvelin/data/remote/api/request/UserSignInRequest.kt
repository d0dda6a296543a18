/*
 * Immutable email and password pair; @Keep shields the class from code shrinking.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class UserSignInRequest(
  val email: String,
  val password: String
)
