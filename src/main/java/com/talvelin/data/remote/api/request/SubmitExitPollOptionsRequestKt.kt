/*
 * Maps domain exit poll answers to request objects.
 */
@file:JvmName("SubmitExitPollOptionsRequestKt")

package com.talvelin.data.remote.api.request

import com.talvelin.domain.model.ExitPollAnswers

/**
 * Each answerId becomes an Answer's answer field and keeps its version.
 */
internal fun ExitPollAnswers.toRequest() =
	ExitPollAnswersRequest(
		questionId = questionId,
		version = version,
		answers = answers.map { answer ->
			Answer(
				answer = answer.answerId,
				version = answer.version,
			)
		},
	)
