/*
 * Exactly two modes, so the screen shows either a list or a map.
 */
package theaterui

/**
 * How the theaters screen shows the theaters near the user.
 */
enum class TheatersViewMode {
    LIST,
    MAP,
}
