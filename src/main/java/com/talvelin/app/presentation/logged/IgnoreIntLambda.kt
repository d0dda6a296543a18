/*
 * Singleton Int callback that accepts any value and does nothing with it.
 */
package com.talvelin.app.presentation.logged

object IgnoreIntLambda : kotlin.Function1<Int, Unit> {
    override fun invoke(value: Int) {

    }
}
