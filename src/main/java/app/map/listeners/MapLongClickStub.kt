/*
 * Handles transaction code 1 of the map-long-click listener interface. It reads the pressed LatLng
 * and passes it to the function held by the MapLongClickAdapter's MapLongClickHolder. The reply
 * carries no result.
 */
package app.map.listeners

import android.os.Parcel
import com.google.android.gms.maps.model.LatLng
import longclick.MapLongClickHolder
import mapadapters.MapLongClickAdapter
import mapipc.BinderStub
import mapipc.ParcelHelper

// IOnMapLongClickListener$Stub
abstract class MapLongClickStub: BinderStub("com.google.android.gms.maps.internal.IOnMapLongClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                val latLng = ParcelHelper.readTypedObject(data, LatLng.CREATOR) as LatLng
                ParcelHelper.enforceNoDataAvail(data)
                // The function-type cast checks only that target is a one-argument function. Its
                // erased parameter type is not verified.
                val onLongClick = ((this as MapLongClickAdapter).holder as MapLongClickHolder).target as (LatLng) -> Unit
                onLongClick.invoke(latLng)
                reply.writeNoException()
                return true
            }
        }
        return false
    }
}
