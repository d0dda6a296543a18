package app.crash

import crashreport.CrashReport
import ordering.OrderedList

// mode 0 orders crash reports, any other mode orders entries by their order number
class SortingComparator(@JvmField val mode: Int) : Comparator<Any?> {
    /**
     * Callers must pass the type matching the mode, or the cast throws ClassCastException.
     */
    override fun compare(first: Any?, second: Any?): Int {
        return when (mode) {
            0 -> (first as CrashReport).compareTo(second as CrashReport)
            else -> Integer.compare(
                (first as OrderedList.Entry).item.order,
                (second as OrderedList.Entry).item.order
            )
        }
    }

}
