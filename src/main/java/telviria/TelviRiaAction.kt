/*
 * Refresh carries no data, so one shared object stands for every refresh request.
 */
package telviria

import app.base.Action

/**
 * User intents on the gift screen.
 */
sealed class TelviRiaAction : Action {
    data object Refresh : TelviRiaAction()
}

/**
 * Why the gift form can't be sent.
 */
enum class TelviRiaError {
    INVALID_EMAIL,
}
