/*
 * Answers transaction code 1 of the my-location-click listener interface. It reads the tapped
 * Location from the parcel and hands it to the function obtained through the
 * MyLocationClickAdapter's holder. The reply carries no result.
 */
package app.map.listeners

import android.location.Location
import android.os.Parcel
import androidx.fragment.app.x0_2
import mapadapters.MyLocationClickAdapter
import mapipc.BinderStub
import mapipc.ParcelHelper

// IOnMyLocationClickListener$Stub
abstract class MyLocationClickStub: BinderStub("com.google.android.gms.maps.internal.IOnMyLocationClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                val location = ParcelHelper.readTypedObject(data, Location.CREATOR) as Location
                ParcelHelper.enforceNoDataAvail(data)
                // The cast checks only that the value is a one-argument function. The Location
                // parameter type is erased and not verified.
                val onClick = ((this as MyLocationClickAdapter).holder as x0_2).a as (Location) -> Unit
                onClick.invoke(location)
                reply.writeNoException()
                return true
            }
        }
        return false
    }
}
