/*
 * Answers transaction code 1 of the marker-click listener interface. It wraps the incoming
 * delegate in a Marker and walks the MapState entries taken from the MarkerClickAdapter's holder.
 * It replies 1 if some handler consumed the click and 0 otherwise. An entry for this very marker
 * uses its own onClick, while any other entry counts only if it is a ClickEntry.
 */
package app.map.listeners

import android.os.Parcel
import mapadapters.MarkerClickAdapter
import mapipc.BinderStub
import mapipc.MarkerDelegateStub
import mapipc.ParcelHelper
import mapmodel.Marker
import mapstate.ClickEntry
import mapstate.MapState
import mapstate.MarkerEntry
import markerclick.MarkerHolder

// IOnMarkerClickListener$Stub
abstract class MarkerClickStub: BinderStub("com.google.android.gms.maps.internal.IOnMarkerClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        var handled = false
        when (code) {
            1 -> {
                val delegate = MarkerDelegateStub.asInterface(data.readStrongBinder())
                ParcelHelper.enforceNoDataAvail(data)
                val marker = Marker(delegate)
                val state = ((this as MarkerClickAdapter).holder as MarkerHolder).target as MapState
                for (entry in state.entries) {
                    // Example: take entries [a ClickEntry whose handler returns false, a
                    // MarkerEntry for this marker whose onClick returns true]. The first is tried
                    // and skipped, the second sets handled, and the reply is 1.
                    if (entry is MarkerEntry && entry.marker == marker) {
                        val callback = entry.onClick
                        // A null callback or a false result moves on to the next entry.
                        if (callback?.invoke(marker) != true) continue
                    } else {
                        if (entry !is ClickEntry) continue
                        val callback = entry.onMarkerClick.value
                        if (callback?.invoke(marker) != true) continue
                    }
                    handled = true
                    break
                }
                reply.writeNoException()
                // The result is written after the no-exception marker, so the caller reads it
                // second.
                reply.writeInt(if (handled) 1 else 0)
                return true
            }
        }
        return false
    }
}
