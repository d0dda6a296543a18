/*
 * Plain cases without data. IDLE comes first, with ordinal 0.
 */
package app.onboarding.register

/**
 * What the register form asks its screen to do next; IDLE once handled.
 */
enum class RegisterAction {
    IDLE,
    CONTINUE,
    POSTAL_CODE_DISABLED,
}
