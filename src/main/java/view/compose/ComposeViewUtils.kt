/*
 * Both interface callbacks do nothing; the companion holds type helpers and view helpers.
 * starProjectionType gathers the type constructors of the type parameters of its declaration and
 * passes them to substituteUpperBound, which substitutes the bound chosen by ix.w_2.k0 with out
 * variance. The view helpers share one listener holder kept in the tag of each view, and
 * releaseViews walks that holder across all descendants.
 */
package view.compose

import android.view.View
import androidx.compose.ui.platform.ComposeView
import b00.r1_2
import b00.v1_2
import com.talvelin.app.R
import gk.s1_2

class ComposeViewUtils : uy.v_2, q10.b_2 {

    override fun a(source: q10.h0_2?, response: q10.e0_2) {
    }

    override fun b(value: kz.b_2?) {
    }

    companion object {
        @JvmField
        val sharedState = d3.k_2(false)

        @JvmStatic
        fun substituteUpperBound(
            substitutedTypeParameters: ArrayList<b00.d1_2>,
            upperBounds: List<b00.f0_2>,
            builtIns: iy.k_2
        ): b00.f0_2 {
            val substitutor = r1_2.e(b00.u0_2(substitutedTypeParameters))
            // When the substitution gives null, the result falls back to builtIns.n(), so this
            // method never returns null.
            return substitutor.k(
                ix.w_2.k0(upperBounds) as b00.f0_2,
                v1_2.OUT_VARIANCE
            )
                ?: builtIns.n()
        }

        @JvmStatic
        fun releaseViews(root: View) {
            val descendants = l4.t0_2(root, null)
            val iterator = k00.k_2<Any?>()
            iterator.e = ky.d_2.e(iterator, iterator, descendants)
            while (iterator.hasNext()) {
                // getContainerListener creates and tags a holder on any view that lacks one, so
                // this pass attaches holders to every descendant.
                val listeners = (iterator.next() as View).getContainerListener().a
                // Release the listeners in reverse order
                for (i in vf.d0_2.u(listeners) downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }

        @JvmStatic
        fun View.getContainerListener(): r4.b_2 {
            // Because the holder is kept in a tag, repeated calls on the same view return the same
            // object.
            var holder = getTag(R.id.pooling_container_listener_holder_tag)
                    as r4.b_2?
            if (holder == null) {
                holder = r4.b_2()
                setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun cg.d_2.addComposeViewToMap(composeView: ComposeView, compositionContext: j1.g0_2) {
            // Looking the container up by id keeps one container per map; it is created and
            // attached only on the first call.
            val noDrawContainer = findViewById<s1_2>(R.id.maps_compose_nodraw_container_view)
                ?: s1_2(context).apply {
                    id = R.id.maps_compose_nodraw_container_view
                    this@addComposeViewToMap.addView(this)
                }
            noDrawContainer.addView(composeView)

            composeView.setParentCompositionContext(compositionContext)

            vf.d0_2.f(gk.b0_2(noDrawContainer, composeView), null)
        }

        @JvmStatic
        fun ly.x0_2.starProjectionType(): b00.f0_2 {
            // Only ly.i_2 and ly.v_2 descriptors are handled; any other kind throws
            // IllegalArgumentException.
            val descriptor = d_5()

            // Type constructors of the type parameters declared by the containing declaration
            val typeConstructor = when (descriptor) {
                is ly.i_2 -> {
                    descriptor.j().parameters.mapTo(ArrayList()) { it.j() }
                }
                is ly.v_2 -> {
                    descriptor.typeParameters.mapTo(ArrayList()) { it.j() }
                }
                else -> {
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection " +
                            "type based on type parameters of it")
                }
            }

            return substituteUpperBound(typeConstructor, upperBounds, rz.b_2.e(this))
        }
    }
}
