/*
 * Two plain cases without data. IDLE comes first, with ordinal 0.
 */
package app.termsscreen

/**
 * What the terms screen does next; IDLE once handled.
 */
enum class ActionState {
    IDLE,
    ACCEPT_TERMS,
}
