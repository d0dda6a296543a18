/*
 * Preshow event actions, each carrying its own name as its string value.
 */
package com.talvelin.app.presentation.models.preshow

enum class PreshowEventAction(val value: String) {
    PLAY("PLAY"),
    STARTED("STARTED"),
    PAUSED("PAUSED"),
    SPOT_COMPLETED("SPOT_COMPLETED"),
    PRESHOW_COMPLETED("PRESHOW_COMPLETED");
}
