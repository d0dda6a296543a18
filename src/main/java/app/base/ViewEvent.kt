package app.base

/**
 * Marker for the one-off side effects a [BaseViewModel] sends.
 */
interface ViewEvent
