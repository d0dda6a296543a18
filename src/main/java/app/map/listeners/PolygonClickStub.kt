/*
 * Handles transaction code 1 of the polygon-click listener interface. The delegate binder becomes
 * a Polygon, and the tap is offered in order to the click handlers of the MapState behind the
 * PolygonClickAdapter's holder. The first handler returning true stops the loop.
 */
package app.map.listeners

import android.os.Parcel
import mapadapters.PolygonClickAdapter
import mapipc.BinderStub
import mapipc.IPolygonDelegate
import mapipc.ParcelHelper
import mapipc.PolygonDelegateProxy
import mapmodel.Polygon
import mapstate.ClickEntry
import mapstate.MapState
import mapstate.PolygonEntry
import polygonclick.PolygonHolder

// IOnPolygonClickListener$Stub
abstract class PolygonClickStub: BinderStub("com.google.android.gms.maps.internal.IOnPolygonClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                val binder = data.readStrongBinder()
                // A null binder leaves the delegate null, and a Polygon is still built around it.
                val delegate: IPolygonDelegate? = if (binder == null) {
                    null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate")
                    // An in-process delegate is used directly. A binder from another process is
                    // wrapped in a proxy.
                    if (local is IPolygonDelegate) local else PolygonDelegateProxy(binder)
                }
                // This is placed after the last read and before any handler can run.
                ParcelHelper.enforceNoDataAvail(data)
                val polygon = Polygon(delegate)
                val state = ((this as PolygonClickAdapter).holder as PolygonHolder).target as MapState
                for (entry in state.entries) {
                    // an entry of another polygon skips this tap
                    if (entry is PolygonEntry && entry.polygon != polygon) continue
                    // Only ClickEntry entries supply handlers, and all other entries are skipped.
                    if (entry !is ClickEntry) continue
                    val onClick = entry.onPolygonClick.value
                    if (onClick?.invoke(polygon) == true) break
                }
                // Whether a handler returned true is not reported, since the reply carries only
                // the no-exception marker.
                reply.writeNoException()
                return true
            }
        }
        return false
    }
}
