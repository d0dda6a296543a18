/*
 * The phases a screen can show: nothing yet, loading, content, a message, or an error.
 */
package app.base

enum class ScreenState {
    IDLE,
    LOADING,
    CONTENT,
    MESSAGE,
    ERROR
}
