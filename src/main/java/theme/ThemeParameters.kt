/*
 * Holds the colours and typography read from a theme, each possibly null.
 */
package theme

import d1.p0_2
import d1.w7_2

data class ThemeParameters(
    val colors: p0_2?,
    val typography: w7_2?,
)
