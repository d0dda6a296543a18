package com.stripe.android.model

import java.util.Comparator

/**
 * Compare two [CardBrand] objects by their rendering order
 */
class CardBrandRenderingOrderComparator : Comparator<CardBrand> {
    /**
     * Ascending renderingOrder; equal values return 0, so stable sorts keep input order.
     */
    override fun compare(o1: CardBrand, o2: CardBrand) =
        compareValues(o1.renderingOrder, o2.renderingOrder)
}
