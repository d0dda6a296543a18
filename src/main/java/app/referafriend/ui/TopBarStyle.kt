/*
 * A single constant, so any when over it has one branch.
 */
package app.referafriend.ui

/**
 * How the refer-a-friend top bar is drawn; only the default exists.
 */
enum class TopBarStyle {
    Default,
}
