/*
 * Handles binder transaction code 1 on the ground-overlay click listener interface. It turns the
 * incoming delegate binder into a GroundOverlay and offers the tap to the click handlers kept in a
 * MapState. The stub must run as a GroundOverlayClickAdapter whose holder yields that MapState, or
 * the casts throw. Handlers are tried in entry order, and the first one returning true ends the
 * search.
 */
package app.map.listeners

import android.os.Parcel
import mapadapters.GroundOverlayClickAdapter
import mapipc.BinderStub
import mapipc.GroundOverlayDelegateProxy
import mapipc.IGroundOverlayDelegate
import mapipc.ParcelHelper
import mapmodel.GroundOverlay
import mapstate.ClickEntry
import mapstate.GroundOverlayEntry
import mapstate.GroundOverlayHolder
import mapstate.MapState

// IOnGroundOverlayClickListener$Stub
abstract class GroundOverlayClickStub : BinderStub("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 0) {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        when (code) {
            1 -> {
                val binder = data.readStrongBinder()
                // A null binder still produces a GroundOverlay, one built around a null delegate.
                val delegate: IGroundOverlayDelegate? = if (binder == null) {
                    null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate")
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process. Otherwise every call goes through a proxy over the binder.
                    if (local is IGroundOverlayDelegate) local else GroundOverlayDelegateProxy(binder)
                }
                // This runs after the only argument is read and before any handler is invoked.
                ParcelHelper.enforceNoDataAvail(data)
                val overlay = GroundOverlay(delegate)
                val state = ((this as GroundOverlayClickAdapter).holder as GroundOverlayHolder).target as MapState
                for (entry in state.entries) {
                    // an entry of another overlay skips this tap
                    if (entry is GroundOverlayEntry && entry.groundOverlay != overlay) continue
                    // Past the overlay filter, only ClickEntry entries are consulted, and every
                    // other entry is passed over.
                    if (entry !is ClickEntry) continue
                    val onClick = entry.onGroundOverlayClick.value
                    if (onClick?.invoke(overlay) == true) break
                }
                // The reply holds only the no-exception marker, so whether a handler consumed the
                // tap is not sent back.
                reply.writeNoException()
                return true
            }
        }
        return false
    }
}
