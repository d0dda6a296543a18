/*
 * Holds the text shown by a single header row in a list.
 */
package com.dranebex.ui.ui.customviews

data class KusHeaderItem(
  val text: String
)
