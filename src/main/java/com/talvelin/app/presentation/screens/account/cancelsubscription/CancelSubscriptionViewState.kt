/*
 * Holds the whole cancel-subscription screen state as one immutable value, so each change is a
 * copy. Every field has a default, so an empty constructor gives the idle state with no
 * subscription and an empty poll.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import app.base.UiState
import com.talvelin.app.presentation.models.PSubscriptionState
import com.talvelin.domain.model.ExitPollAnswers
import com.talvelin.domain.model.PollChoice
import com.talvelin.domain.model.user.UserStatus

/**
 * On submit, selectedOptions is mapped into the answers of exitPollAnswers. Because it is a Set,
 * choosing the same PollChoice twice keeps one entry.
 */
data class CancelSubscriptionViewState(
    val state: CancelSubscriptionState = CancelSubscriptionState.CancelSubscriptionIdle.INSTANCE,
    val actualSubscription: PSubscriptionState? = null,
    val actualSubscriptionIsCanceled: Boolean = false,
    val immediateCancel: Boolean? = null,
    val loadingButton: Boolean = false,
    // Set once a cancel went through, so the success dialog shows; a refresh clears it.
    val isSubmitting: Boolean = false,
    val userStatus: UserStatus = UserStatus.UNKNOWN,
    val showSuccessDialogCancel: Boolean = false,
    val comment: String = "",
    val question: String = "",
    val optionsChoices: List<PollChoice> = emptyList(),
    val maxSelection: Int = 0,
    val selectedOptions: Set<PollChoice> = emptySet(),
    val exitPollAnswers: ExitPollAnswers = ExitPollAnswers("", 0, emptyList())
) : UiState
