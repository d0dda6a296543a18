package com.talvelin.app.presentation.screens.checkin.pendingPurchase

// The Int argument is ignored
class EmitTrueFunction( val callback: (Boolean) -> Unit) : (Int) -> Unit {
    /**
     * Fits any (Int) -> Unit slot; every call reports true.
     */
    override fun invoke(p1: Int) {
        callback(true)

    }
}
