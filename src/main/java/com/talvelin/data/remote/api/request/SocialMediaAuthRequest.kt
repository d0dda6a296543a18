package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

/**
 * Authentication request of Social Media
 */
@Keep
data class SocialMediaAuthRequest(
	val code: String,
	val providerType: String,
	val utmSource: String = "mobile",
)
