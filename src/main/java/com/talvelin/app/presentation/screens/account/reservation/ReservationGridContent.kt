/*
 * Fills the reservation screen's lazy grid by adding items to a LazyGridScope in a fixed
 * top-to-bottom order. Flags in ReservationUIState decide which optional sections appear.
 * optionSelected, which the toggle row's callbacks change, decides whether past reservations
 * render as full-row cards or as single cells.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.reservation.viewmodel.ReservationComposables
import com.talvelin.app.presentation.models.PTicketReservation

/**
 * It only reads the captured state and passes the callbacks on to child content.
 */
class ReservationGridContent(
    private val state: ReservationUIState,
    private val paddingValues: PaddingValues,
    private val onReservationClick: (PTicketReservation) -> Unit,
    private val onOptionSelected: (Int) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        if (state.isSavingsEnabled) {
            scope.item(
                span = SpacerItemSecond,
                content = { ReservationHeaderContent(state = state) }
            )
        }
        if (state.isPreshowEnabled) {
            scope.item(
                span = SpacerItemThird,
                content = { PosterCardContent(paddingValues) }
            )
        }
        scope.item(
            span = SpacerItemFourth,
            content = { ReservationListContent(state, onReservationClick, paddingValues) }
        )
        scope.item(
            span = ToggleRowSpec,
            content = ViewToggleContent(state, onOptionSelected)
        )
        // Without history, a single placeholder item spanning SpacerItemFirst is added instead.
        if (state.hasReservationHistory) {
            // 0 shows the list layout, any other value the grid layout.
            when (state.optionSelected) {
                // return@forEach skips only the current reservation and moves to the next one; it
                // does not leave invoke. A null list adds nothing, so the grid then ends at the
                // toggle row.
                0 -> state.reservations?.forEach { reservation ->
                    if (reservation.isCurrentReservation) return@forEach
                    // ReservationCardSpec makes each card take three columns.
                    scope.item(
                        span = ReservationCardSpec,
                        content = ReservationListItemContent(
                            reservation,
                            paddingValues,
                            onReservationClick
                        )
                    )
                }
                else -> state.reservations?.forEach { reservation ->
                    if (reservation.isCurrentReservation) return@forEach
                    // With no span given, each card takes one cell, so several cards can share a
                    // row.
                    scope.item(content = { ReservationItemContent(onReservationClick, reservation) })
                }
            }
        } else
            scope.item(
                span = SpacerItemFirst,
                content = ReservationComposables.emptyItemContent
            )
    }
}
