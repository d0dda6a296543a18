package app.reservation.viewmodel

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.reservation.ReservationRoot
import com.talvelin.app.presentation.screens.account.reservation.ReservationUIState
import d1.v7_2
import d1.x7_2
import g3.h_2
import palette.Palette
import u0.z_2

object ReservationComposables {

    /**
     * Shown when there is no reservation history, spanning the full width.
     */
    val emptyItemContent: @Composable z_2.() -> Unit = {
        v7_2.b(
            text = i1_2.A(R.string.no_history_reservation),
            modifier = e_2.g(
                f_2.f(Modifier, 1f),
                24f,
                80f,
            ),
            color = Palette.secondaryText,
            textAlign = h_2(3),
            style = x7_2.b.current.l,
        )
    }

    /**
     * Preview with state 0 and a click handler that does nothing.
     */
    private val reservationRootPreview: @Composable () -> Unit = {
        ReservationRoot(
            uiState = ReservationUIState(0),
            onReservationClick = IgnoreReservationClick,
            contentPadding = e_2.a(0f),
        )
    }

}
