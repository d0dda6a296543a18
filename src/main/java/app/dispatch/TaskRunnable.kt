/*
 * Runs one of four jobs chosen by kind. Kind 0 resets a tracker's state while holding two locks.
 * Kinds 1 and 2 call w on the dialog and u(false) on the media source. The last kind centres the
 * first carousel cell.
 */
package app.dispatch

import com.facebook.login.DeviceAuthDialog
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.talvelin.app.preshow.HorizontalCarouselRecyclerView
import java.util.Arrays

class TaskRunnable(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val t = payload as androidx.room.c_2
                // The lock on t.l is taken first and the tracker lock inside it, so both are held
                // while the state is reset.
                synchronized(t.l) {
            t.g = false
            val tracker = t.i
            // clear the trigger states and flag the tracker for a new sync
            synchronized(tracker) {
                // Every trigger flag becomes false and d is set, so the tracker will sync all
                // tables again.
                Arrays.fill(tracker.b, false)
                tracker.d = true
            }
            // t.h is closed only when it is not null.
            t.h?.close()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val t = payload as DeviceAuthDialog
                t.w()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val t = payload as DashMediaSource
                t.u(false)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val t = payload as HorizontalCarouselRecyclerView
        // The padding puts the first cell in the centre; with a width of 1000 and a first child of
        // 300, each side gets 500 - 150 = 350.
        val midXCarousel = t.width / 2
        val firstCellHalfWidth = t.getChildAt(0).width / 2
        val firstCellLeftOffScreen = midXCarousel - firstCellHalfWidth
        t.setPadding(firstCellLeftOffScreen, 0, firstCellLeftOffScreen, 0)
        // h0 is called with 0 once the padding has been applied.
        t.h0(0)
            }
        }
    }
}
