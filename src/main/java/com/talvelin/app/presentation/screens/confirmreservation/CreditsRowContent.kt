/*
 * Draws a bordered card whose text states by how many credits the new reservation differs from the
 * current one.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.confirmreservation.ConfirmReservationUiState
import app.theme.ThemeColors
import z1.y_2

internal class CreditsRowContent(
    private val stringResId: Int,
    private val state: ConfirmReservationUiState
) {
    /**
     * invoke is a plain composable method, not an operator, so callers must write invoke()
     * explicitly.
     */
    @Composable
    fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .background(ThemeColors.CardBackground)
                .border(1.dp, y_2.f, RoundedCornerShape(12.dp))
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                // The resource gets the absolute difference: 12 new against 15 current and 15
                // against 12 both show 3. The !! throws if no reservation is loaded.
                Text(
                    text = stringResource(
                        this@CreditsRowContent.stringResId,
                        kotlin.math.abs(state.creditsNewReservation - state.reservation!!.credits.toInt())
                    ),
                    modifier = Modifier.padding(4.dp)
                )
            }
        }
    }
}
