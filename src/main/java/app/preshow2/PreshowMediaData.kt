/*
 * Bundles a spot with its index and the following spot, which may be null.
 */
package app.preshow2

import com.talvelin.app.presentation.models.preshow.Spot

data class PreshowMediaData(val index: Int, val currentItem: Spot, val nextItem: Spot?)
