package com.talvelin.app.personalinfo

/**
 * What the personal-information screen is doing; it starts idle.
 */
enum class PersonalInfoAction {
    IDLE
}

/**
 * A field error the personal-information form can show.
 */
enum class PersonalInfoErrorType
