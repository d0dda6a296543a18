/*
 * Gives each reservation status a display label and a background and text color from AppColors.
 * CANCELED, UNKNOWN and EXPIRED share the inactive color pair.
 */
package com.talvelin.app.presentation.models

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

enum class PReservationStatus(val message: String, val backgroundColor: Color, val textColor: Color) {
    REDEEMED("Redeemed", AppColors.RedeemedBackground, AppColors.RedeemedText), PENDING("Pending purchase", AppColors.PendingBackground, AppColors.PendingText), CANCELED(
        "Canceled", AppColors.InactiveBackground, AppColors.InactiveText
    ),
    UNKNOWN("Unknown", AppColors.InactiveBackground, AppColors.InactiveText),
    EXPIRED("EXPIRED", AppColors.InactiveBackground, AppColors.InactiveText)
}
