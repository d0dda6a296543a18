/*
 * Enumerations for the personal-information screen's current action and the errors its fields can
 * show.
 */
package com.talvelin.app.personalinfo

/**
 * What the personal-information screen is doing; it starts idle.
 */
enum class PersonalInfoAction {
    IDLE,
    // Saved and acknowledged: the screen goes back to the account
    BACK
}

/**
 * A field error the personal-information form can show.
 */
enum class PersonalInfoErrorType {
    Unexpected,
    Empty
}
