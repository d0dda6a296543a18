/*
 * Answers transaction code 1 of the my-location-button listener interface. It calls the
 * onMyLocationButtonClick handler from the MyLocationButtonState held by the adapter and writes
 * its Boolean result back as 1 or 0.
 */
package app.map.listeners

import android.os.Parcel
import locationbutton.MyLocationButtonHolder
import mapadapters.MyLocationButtonClickAdapter
import mapipc.BinderStub
import mapstate.MyLocationButtonState

// IOnMyLocationButtonClickListener$Stub
abstract class MyLocationButtonClickStub: BinderStub("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                // This transaction carries no arguments, so nothing is read from data.
                val state = ((this as MyLocationButtonClickAdapter).holder as MyLocationButtonHolder).target as MyLocationButtonState
                val onClick = state.listeners.onMyLocationButtonClick.value
                // With no handler set, the result is false and the reply is 0.
                val result = onClick != null && onClick.invoke()
                reply.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
        }
        return false
    }
}
