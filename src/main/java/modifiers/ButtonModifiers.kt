/*
 * Each extension adds to the end of the receiver's chain, so anything the caller set earlier
 * applies outside this padding or sizing.
 */
package modifiers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacing the screens share for their buttons, sections and links.

fun Modifier.bottomButton(): Modifier = this.padding(bottom = 16.dp)

fun Modifier.bottomButtonStyle(): Modifier = this.padding(horizontal = 16.dp, vertical = 24.dp)

/**
 * Padding after fillMaxSize sits inside the filled area, which leaves 16 dp on every side of the
 * content.
 */
fun Modifier.bottomSection(): Modifier = this.fillMaxSize().padding(16.dp)

/**
 * Gives the same padding as bottomButtonStyle, but first stretches to the full width.
 */
fun Modifier.buttonDefaults(): Modifier =
    this.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp)

fun Modifier.buttonModifier(): Modifier = this.padding(horizontal = 16.dp, vertical = 8.dp)

fun Modifier.buttonPlacement(): Modifier = this.fillMaxWidth().padding(horizontal = 16.dp)

/**
 * wrapContentWidth inside the full width centres a narrower child. Example: a 120 dp button in a
 * 360 dp row gets 120 dp on either side.
 */
fun Modifier.centerHorizontally(): Modifier =
    this.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally)

/**
 * Gives the same 16 dp bottom padding as bottomButton.
 */
fun Modifier.decorated(): Modifier = this.padding(bottom = 16.dp)

fun Modifier.screenStyle(): Modifier = this.fillMaxSize()

fun Modifier.asTextLink(): Modifier = this.padding(vertical = 8.dp)

fun Modifier.buttonPadding(): Modifier = this.padding(horizontal = 16.dp, vertical = 16.dp)
