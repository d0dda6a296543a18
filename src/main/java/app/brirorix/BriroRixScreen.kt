/*
 * Draws a loading placeholder for the plan screen, painting every block with the one brush from
 * createShimmerBrush. It first derives dirty from changed and may skip its whole body. Otherwise
 * it sets up three nested containers with the same run of composer calls and emits each block
 * through AppUtils.ComposeLayout inside them. Runs of X calls follow the blocks. At the end it
 * stores a lambda that calls this function again with the same innerPadding.
 */
package app.brirorix

import androidx.appcompat.widget.t0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.layout.u_2
import app.glue.AppUtils
import app.ui.createShimmerBrush
import d1.j1_2
import j1.i2_2
import j1.u3_2
import j1.x2_2
import s0.c1_2
import s0.p_2

// Shimmer placeholder: a header line, four plan cards and two text lines, followed by a button block.
fun BriroRixScreen(innerPadding: c1_2, composer: j1.j_2, changed: Int) {
    val composerImpl = composer.p(-1178450747)
    // Only when the 0xe bits of changed are zero does J on innerPadding add 4 (true) or 2 (false);
    // otherwise changed is used as it is. Example: changed = 0 and J true gives dirty = 4.
    val dirty = if ((changed and 0xe) == 0) (if (composerImpl.J(innerPadding)) 4 else 2) or changed else changed

    // The body is skipped only when dirty masked with 0xb equals 2 and s() is true. With dirty =
    // 4, 4 and 0xb is 0, so the body runs; with dirty = 2 it can be skipped.
    if ((dirty and 0xb) == 2 && composerImpl.s()) {
        composerImpl.y()
    } else {
        // A single brush is made per run of the body and reused for every block below, so all
        // placeholders share it.
        val shimmerBrush = createShimmerBrush(composerImpl)

        val modifier2 = androidx.compose.ui.d_2.a_2.c
        // innerPadding is the only caller input that reaches the layout, and only the outer
        // container's modifier gets it; the inner containers start from plain modifier2.
        val modifierWithPadding = androidx.compose.foundation.layout.e_2.e(
            androidx.compose.foundation.layout.f_2.g(androidx.compose.foundation.layout.f_2.c(modifier2, 1.0f)),
            innerPadding
        )

        val colValue = s0.d_2.g
        composerImpl.e(-483455358)
        val horizontalAlignment = u1.a_2.a_3.m
        val rowLambda = p_2.a(colValue, horizontalAlignment, composerImpl)

        composerImpl.e(-1323940314)
        val compositeHash = a3.e_2.j(composerImpl)
        val localSnapshot = composerImpl.R()
        val factory = androidx.compose.ui.node.c_2.a_2.b_5
        val materialized = u_2.b(modifierWithPadding)
        val applier = composerImpl.a
        // The applier is read once and the same type check is repeated before each of the three
        // container setups.
        if (applier !is j1.d_2<*>) {
            a3.e_2.o()
        }
        composerImpl.r()
        // Whichever branch runs, the measure-policy and locals setters that follow are always
        // called.
        if (composerImpl.M) {
            composerImpl.v(factory)
        } else {
            composerImpl.C()
        }
        val setMeasurePolicy = androidx.compose.ui.node.c_2.a_2.f_4
        u3_2.c(composerImpl, rowLambda, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.c_2.a_2.e_4
        u3_2.c(composerImpl, localSnapshot, setLocals)
        val compositeSetter = androidx.compose.ui.node.c_2.a_2.i
        // The hash setter runs only when M is true or h0() differs from the hash read above, so an
        // unchanged hash is not written again.
        if (composerImpl.M || composerImpl.h0() != compositeHash) {
            d00.f_2.c(compositeHash, composerImpl, compositeHash, compositeSetter)
        }
        t0_2.g(0, materialized, x2_2(composerImpl), composerImpl, 2058660585, -483455358)

        // The second container is set up before anything from the first is closed, uses s0.d_2.c
        // in place of s0.d_2.g, and gets no padding.
        val rowLambda2 = p_2.a(s0.d_2.c, horizontalAlignment, composerImpl)
        composerImpl.e(-1323940314)
        val compositeHash2 = a3.e_2.j(composerImpl)
        val localSnapshot2 = composerImpl.R()
        val materialized2 = u_2.b(modifier2)
        if (applier !is j1.d_2<*>) {
            a3.e_2.o()
        }
        composerImpl.r()
        if (composerImpl.M) {
            composerImpl.v(factory)
        } else {
            composerImpl.C()
        }
        u3_2.c(composerImpl, rowLambda2, setMeasurePolicy)
        u3_2.c(composerImpl, localSnapshot2, setLocals)
        if (composerImpl.M || composerImpl.h0() != compositeHash2) {
            d00.f_2.c(compositeHash2, composerImpl, compositeHash2, compositeSetter)
        }
        j1_2.a(0, materialized2, x2_2(composerImpl), composerImpl, 2058660585)

        val centerAlignment = u1.a_2.a_3.n
        val element = HorizontalAlignElement(centerAlignment)
        val spacing = 16f
        // The header is the only block whose chain starts from the centered element with spacing
        // 16; it also passes blockSize 120 to f_2.s, and its corners use radius 10 like every
        // other block.
        val headerModifier = androidx.compose.foundation.layout.f_2.h(element, spacing)
        val blockSize = 120f
        val modifierCard1 = androidx.compose.foundation.layout.f_2.s(headerModifier, blockSize)
        val cornerRadius = 10f
        AppUtils.ComposeLayout(
            androidx.compose.foundation.c_2.a(kf.a_2.h(modifierCard1, z0.i_2.a(cornerRadius)), shimmerBrush),
            composerImpl,
            0
        )

        // The key-1241530011 call before the loop is matched by the X(false) right after it.
        composerImpl.e(1241530011)
        // The count is fixed at four, and nothing in the body reads i, so all four cards get the
        // same chain: spacing 16 in e_2.j with mask 13, then blockSize 120 in f_2.h.
        for (i in 0 until 4) {
            AppUtils.ComposeLayout(
                androidx.compose.foundation.c_2.a(
                    kf.a_2.h(
                        androidx.compose.foundation.layout.f_2.h(
                            androidx.compose.foundation.layout.f_2.g(
                                androidx.compose.foundation.layout.e_2.j(modifier2, 0.0f, spacing, 0.0f, 0.0f, 13)
                            ),
                            blockSize
                        ),
                        z0.i_2.a(cornerRadius)
                    ),
                    shimmerBrush
                ),
                composerImpl,
                0
            )
        }
        composerImpl.X(false)

        // 8 is half of spacing 16; the first text line passes it to e_2.h with mask 1, the second
        // passes it as the last value of e_2.j with mask 7. Both text lines pass 16 to f_2.h.
        val halfSpacing = 8f
        AppUtils.ComposeLayout(
            androidx.compose.foundation.c_2.a(
                kf.a_2.h(
                    androidx.compose.foundation.layout.f_2.h(
                        androidx.compose.foundation.layout.f_2.g(
                            androidx.compose.foundation.layout.e_2.h(modifier2, 0.0f, halfSpacing, 1)
                        ),
                        spacing
                    ),
                    z0.i_2.a(cornerRadius)
                ),
                shimmerBrush
            ),
            composerImpl,
            0
        )
        AppUtils.ComposeLayout(
            androidx.compose.foundation.c_2.a(
                kf.a_2.h(
                    androidx.compose.foundation.layout.f_2.h(
                        androidx.compose.foundation.layout.f_2.g(
                            androidx.compose.foundation.layout.e_2.j(
                                HorizontalAlignElement(centerAlignment), 0.0f, 0.0f, 0.0f, halfSpacing, 7
                            )
                        ),
                        spacing
                    ),
                    z0.i_2.a(cornerRadius)
                ),
                shimmerBrush
            ),
            composerImpl,
            0
        )

        // The third container is only set up after these four calls, and the 60 block below is the
        // only one emitted inside it.
        composerImpl.X(false)
        composerImpl.X(true)
        composerImpl.X(false)
        composerImpl.X(false)

        composerImpl.e(-483455358)
        val rowLambda3 = p_2.a(s0.d_2.c, horizontalAlignment, composerImpl)
        composerImpl.e(-1323940314)
        val compositeHash3 = a3.e_2.j(composerImpl)
        val localSnapshot3 = composerImpl.R()
        val factory3 = androidx.compose.ui.node.c_2.a_2.b_5
        val materialized3 = u_2.b(modifier2)
        if (applier !is j1.d_2<*>) {
            a3.e_2.o()
        }
        composerImpl.r()
        if (composerImpl.M) {
            composerImpl.v(factory3)
        } else {
            composerImpl.C()
        }
        u3_2.c(composerImpl, rowLambda3, androidx.compose.ui.node.c_2.a_2.f_4)
        u3_2.c(composerImpl, localSnapshot3, androidx.compose.ui.node.c_2.a_2.e_4)
        val compositeSetter3 = androidx.compose.ui.node.c_2.a_2.i
        if (composerImpl.M || composerImpl.h0() != compositeHash3) {
            d00.f_2.c(compositeHash3, composerImpl, compositeHash3, compositeSetter3)
        }
        j1_2.a(0, materialized3, x2_2(composerImpl), composerImpl, 2058660585)

        // This block passes 60 to f_2.h, where the cards pass 120 and the text lines pass 16.
        AppUtils.ComposeLayout(
            androidx.compose.foundation.c_2.a(
                kf.a_2.h(
                    androidx.compose.foundation.layout.f_2.h(
                        androidx.compose.foundation.layout.f_2.f(modifier2, 1.0f),
                        60f
                    ),
                    z0.i_2.a(cornerRadius)
                ),
                shimmerBrush
            ),
            composerImpl,
            0
        )

        // These eight calls repeat the false, true, false, false run used after the text lines
        // twice; their count has to stay in step with the e calls and container setups above.
        composerImpl.X(false)
        composerImpl.X(true)
        composerImpl.X(false)
        composerImpl.X(false)
        composerImpl.X(false)
        composerImpl.X(true)
        composerImpl.X(false)
        composerImpl.X(false)
    }

    // If a0 returns null nothing is stored. Otherwise d gets a lambda that reruns this function
    // with the same innerPadding, and changed with bit 1 set is passed through kf.a_2.s; changed =
    // 0 becomes 1.
    val endRestartGroup: i2_2? = composerImpl.a0()
    if (endRestartGroup != null) {
        endRestartGroup.d = { nextComposer: j1.j_2, _: Int ->
            BriroRixScreen(innerPadding, nextComposer, kf.a_2.s(changed or 1))
        }
    }
}
