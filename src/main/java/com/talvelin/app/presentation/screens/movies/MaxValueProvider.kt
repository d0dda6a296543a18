/*
 * Supplies Int.MAX_VALUE as a page count for the endless movies pager.
 */
package com.talvelin.app.presentation.screens.movies

object MaxValueProvider : Function0<Int> {
    override fun invoke(): Int {
        return Int.MAX_VALUE
    }
}
