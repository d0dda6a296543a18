/*
 * Returns a value chosen by type: for 0, the first entry of the adjusted default locale list, or
 * null if that list is empty; for any other type, the Resources of the Context obtained from data.
 */
package app.locale

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import androidx.core.os.LocaleListCompat

/**
 * Supplies the first adjusted default locale (type 0) or the resources of the provided context.
 */
class LocaleOrResourcesSupplier(val type: Int, val data: Any) : nw.f_2<Any?> {
    override fun get(): Any? {
        if (type == 0) {
            val localeList: LocaleList = LocaleList.getAdjustedDefault()
            val localeList2: LocaleListCompat = LocaleListCompat.wrap(localeList)
            return if (localeList2.isEmpty) {
                null
            } else {
                localeList2.get(0)
            }
        }
        // Any non-zero type needs data to be a gx.a_2, or this cast throws.
        val provider: gx.a_2<Context> = data as gx.a_2<Context>
        val resources: Resources = provider.get().getResources()
        return resources
    }
}
