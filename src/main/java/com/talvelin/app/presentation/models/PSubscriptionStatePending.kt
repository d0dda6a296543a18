/*
 * Both properties call their function on every read; nothing is cached.
 */
package com.talvelin.app.presentation.models

// The subscription screens read the pending cancellation as a property.
val PSubscriptionState.isPendingCancellation: Boolean get() = isPendingCancellation()
val PSubscriptionState.planPrice: Int get() = getPlanPrice()
