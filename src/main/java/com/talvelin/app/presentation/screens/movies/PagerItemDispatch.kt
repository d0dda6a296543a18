/*
 * Routes a tapped pager item by its runtime type: a PAd goes to onAdClick and a PPreshow goes to
 * onPreshowClick. An item of neither type triggers neither callback.
 */
package com.talvelin.app.presentation.screens.movies

import com.talvelin.app.presentation.models.home.PAd
import com.talvelin.app.presentation.models.home.PHomePagerItem
import com.talvelin.app.presentation.models.home.PPreshow

internal class PagerItemDispatch(
    private val onAdClick: (PAd) -> Unit,
    private val onPreshowClick: (PPreshow) -> Unit,
) : (PHomePagerItem) -> Unit {
    override fun invoke(item: PHomePagerItem) {
        when (item) {
            is PAd -> onAdClick(item)
            is PPreshow -> onPreshowClick(item)
        }
    }
}
