package app.barcode

import n00.e0_2

class ScopedState(private val scope: e0_2) {

    private val state = b1.b_2.A(null)

}
