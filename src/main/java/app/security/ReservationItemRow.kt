/*
 * Plain cases without data. ChangePlan comes first, with ordinal 0.
 */
package app.security

/**
 * Events of the security screen: ChangePlanErrorDialog opens the system security settings,
 * ChangePlan is the idle value the screen resets to.
 */
enum class ReservationItemRow {
    ChangePlan,
    ChangePlanErrorDialog,
}
