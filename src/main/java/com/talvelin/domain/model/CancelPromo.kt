/*
 * Holds a nullable eligibility flag, so an absent value stays distinct from false.
 */
package com.talvelin.domain.model

data class CancelPromo(val eligible: Boolean?)
