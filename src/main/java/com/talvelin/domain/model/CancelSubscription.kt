/*
 * Holds a single immediateCancel flag describing how a cancellation takes effect.
 */
package com.talvelin.domain.model

data class CancelSubscription(val immediateCancel: Boolean)
