package app.base

/**
 * Marker for the state a [BaseViewModel] owns.
 */
interface UiState
