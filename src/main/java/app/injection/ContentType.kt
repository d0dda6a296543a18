/*
 * Each constant fixes its analytics path string, so renaming a constant leaves reports unchanged
 * while editing a path changes them.
 */
package app.injection

/**
 * The app's sections as the session analytics name their pages; a page with details is tagged
 * "<path>/<details>".
 */
enum class ContentType(val path: String) {
    MOVIES("Movies"),
    GIFT("Account/Purchase a Gift"),
    UNLOCK_CARD("Check In/Unlock Card"),
    RESERVATION_CONFIRMATION("Check In/Reservation Confirmation"),
    ACCOUNT_TERMS_CONDITIONS("Account/Terms and Conditions"),
    ACCOUNT_PRIVACY_POLICY("Account/Privacy Policy");

    // Country codes the terms screen matches the user's country against.
    enum class CountriesISO(val value: String) {
        /**
         * USA is the only code, so any other country matches no constant.
         */
        USA("US"),
    }
}
