/*
 * Handles transaction code 1 of the map-click listener interface. It reads the tapped LatLng from
 * the parcel and passes it to the (LatLng) -> Unit held by the MapClickAdapter's MapClickHolder.
 * Other codes return false.
 */
package app.map.listeners

import android.os.Parcel
import com.google.android.gms.maps.model.LatLng
import mapadapters.MapClickAdapter
import mapipc.BinderStub
import mapipc.ParcelHelper
import mapstate.MapClickHolder

// IOnMapClickListener$Stub
abstract class MapClickStub: BinderStub("com.google.android.gms.maps.internal.IOnMapClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                // A null value fails the non-null cast and throws before the handler runs.
                val latLng = ParcelHelper.readTypedObject(data, LatLng.CREATOR) as LatLng
                ParcelHelper.enforceNoDataAvail(data)
                val onClick = ((this as MapClickAdapter).holder as MapClickHolder).target as (LatLng) -> Unit
                // If the handler throws, writeNoException is never reached.
                onClick.invoke(latLng)
                reply.writeNoException()
                return true
            }
        }
        return false
    }
}
