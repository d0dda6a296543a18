/*
 * Compares values by a rule chosen by kind: descending Selector rank, or the first non-zero
 * comparison over an array of key selectors.
 */
package app.sort

import ordering.ComparisonUtils
import java.util.Comparator

class KeyComparator(
    val kind: Int,
    val keys: Any,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            // Higher rank sorts first: rank(a)=2 and rank(b)=5 give 3, placing a after b.
            val selector = keys as ConfirmReservationScreenKt.Selector
            (selector.rank(b) - selector.rank(a))
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val selectors = keys as Array<(Any?) -> Comparable<*>?>
            var diff = 0
            for (s in selectors) {
                diff = ComparisonUtils.compareValues(s(a) as Comparable<Any>?, s(b) as Comparable<Any>?)
                if (diff != 0) break
            }
            // An empty selector array, or all keys equal, yields 0.
            diff
        }
    }
}
