/*
 * Enum of address-form outcomes, with IDLE meaning nothing is pending.
 */
package app.ui.registeraddress

/**
 * What the address form asks its screen to do next; IDLE once handled.
 */
enum class RegisterAddressAction {
    IDLE,
    SUCCESS,
    INVALID_ZIP,
    POSTAL_CODE_DISABLED,
}
