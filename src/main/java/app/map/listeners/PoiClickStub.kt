/*
 * Answers transaction code 1 of the POI-click listener interface. It reads the tapped
 * PointOfInterest from the parcel and passes it to the function held by the PoiClickAdapter's
 * PoiHolder. No result is written back.
 */
package app.map.listeners

import android.os.Parcel
import com.google.android.gms.maps.model.PointOfInterest
import mapadapters.PoiClickAdapter
import mapipc.BinderStub
import mapipc.ParcelHelper
import poiclick.PoiHolder

// IOnPoiClickListener$Stub
abstract class PoiClickStub: BinderStub("com.google.android.gms.maps.internal.IOnPoiClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                // A null value fails the non-null cast, so the handler is never called with null.
                val poi = ParcelHelper.readTypedObject(data, PointOfInterest.CREATOR) as PointOfInterest
                ParcelHelper.enforceNoDataAvail(data)
                val onClick = ((this as PoiClickAdapter).holder as PoiHolder).target as (PointOfInterest) -> Unit
                onClick.invoke(poi)
                reply.writeNoException()
                return true
            }
        }
        return false
    }
}
