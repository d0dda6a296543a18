/*
 * Hands a Boolean back unchanged, as an androidx Function.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function

internal class BooleanPassThrough : Function<Boolean, Boolean> {
    override fun apply(input: Boolean): Boolean {
        return input
    }
}
