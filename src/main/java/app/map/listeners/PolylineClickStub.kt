/*
 * Handles transaction code 1 of the polyline-click listener interface. The incoming binder becomes
 * a Polyline delegate and then a Polyline. The tap is offered in order to the click handlers of
 * the MapState reached through the PolylineClickAdapter's holder. A handler returning true ends
 * the search.
 */
package app.map.listeners

import android.os.Parcel
import androidx.core.app.b_2
import mapadapters.PolylineClickAdapter
import mapipc.BinderStub
import mapipc.IPolylineDelegate
import mapipc.ParcelHelper
import mapipc.PolylineDelegateProxy
import mapmodel.Polyline
import mapstate.ClickEntry
import mapstate.MapState
import mapstate.PolylineEntry

// IOnPolylineClickListener$Stub
abstract class PolylineClickStub: BinderStub("com.google.android.gms.maps.internal.IOnPolylineClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                val binder = data.readStrongBinder()
                // A null binder yields a Polyline with a null delegate rather than an early
                // return.
                val delegate: IPolylineDelegate? = if (binder == null) {
                    null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate")
                    // queryLocalInterface gives the object itself in-process. Otherwise a proxy
                    // forwards calls over the binder.
                    if (local is IPolylineDelegate) local else PolylineDelegateProxy(binder)
                }
                ParcelHelper.enforceNoDataAvail(data)
                val polyline = Polyline(delegate)
                // Any other runtime type along this cast chain throws ClassCastException before a
                // handler runs.
                val state = ((this as PolylineClickAdapter).holder as b_2).b as MapState
                for (entry in state.entries) {
                    // an entry of another polyline skips this tap
                    if (entry is PolylineEntry && entry.polyline != polyline) continue
                    // Only ClickEntry entries hold handlers, so other entry types are passed over.
                    if (entry !is ClickEntry) continue
                    val onClick = entry.onPolylineClick.value
                    if (onClick?.invoke(polyline) == true) break
                }
                // The reply carries no consumed flag, only the no-exception marker.
                reply.writeNoException()
                return true
            }
        }
        return false
    }
}
