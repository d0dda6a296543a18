/*
 * Draws a loading skeleton for the reservation screen. It builds one brush, then a column of
 * placeholder boxes and skeleton rows in a fixed order: one box, one skeleton row, a row of two
 * boxes, and five more skeleton rows.
 */
package app.reservation.viewmodel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import h3.m_2
import app.ui.createShimmerBrush
import placeholder.PlaceholderBox
import s0.c1_2
import s0.d_2
import skeleton.SkeletonRow
import z0.i_2

/**
 * The caller's inner padding is read once per side and applied to the column before the other
 * modifier step.
 */
@Composable
fun ReservationLayout(
    innerPadding: c1_2,
) {
    // One brush value is shared by every placeholder box below.
    val brush = createShimmerBrush()
    Column(
        modifier = f_2.e(
            e_2.i(
                Modifier,
                e_2.d(innerPadding, m_2.Ltr),
                innerPadding.c(),
                e_2.c(innerPadding, m_2.Ltr),
                innerPadding.a(),
            )
        ),
        verticalArrangement = d_2.g(16f),
        horizontalAlignment = u1.a_2.a_3.m,
    ) {
        // This row holds a single box sized at 0.45 of its width with the value 30.
        Row(
            modifier = f_2.f(Modifier, 1f),
            horizontalArrangement = d_2.a,
            verticalAlignment = u1.a_2.a_3.j,
        ) {
            PlaceholderBox(
                androidx.compose.foundation.c_2.a(
                    kf.a_2.h(f_2.h(f_2.f(Modifier, 0.45f), 30f), i_2.a(10f)),
                    brush,
                )
            )
        }
        // A single skeleton row sits between the header box and the row of two boxes.
        SkeletonRow()
        Row(
            modifier = e_2.h(f_2.f(Modifier, 1f), 0f, 16f),
            horizontalArrangement = d_2.g,
            verticalAlignment = u1.a_2.a_3.j,
        ) {
            // The two boxes differ only in fraction, 0.45 here and 0.3 next, so together they take
            // 0.75 of the row.
            PlaceholderBox(
                androidx.compose.foundation.c_2.a(
                    kf.a_2.h(f_2.h(f_2.f(Modifier, 0.45f), 30f), i_2.a(10f)),
                    brush,
                )
            )
            PlaceholderBox(
                androidx.compose.foundation.c_2.a(
                    kf.a_2.h(f_2.h(f_2.f(Modifier, 0.3f), 30f), i_2.a(10f)),
                    brush,
                )
            )
        }
        // The range 0..4 is inclusive, so this draws five rows, and the index is unused.
        for (index in 0..4) {
            SkeletonRow()
        }
    }
}
