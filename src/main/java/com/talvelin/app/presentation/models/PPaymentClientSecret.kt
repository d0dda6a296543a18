/*
 * Groups a publishable key, client secret and ephemeral key as one value.
 */
package com.talvelin.app.presentation.models

data class PPaymentClientSecret(
    val publishableKey: String,
    val clientSecret: String,
    val ephemeralKey: String,
)
