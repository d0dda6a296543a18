/*
 * Wraps exit poll answers with a comment that may be null.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class SubmitExitPollOptionsRequest(
	val responses: List<ExitPollAnswersRequest>,
	val comment: String?,
)
