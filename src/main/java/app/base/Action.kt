package app.base

/**
 * Marker for the user intents a [BaseViewModel] handles.
 */
interface Action
