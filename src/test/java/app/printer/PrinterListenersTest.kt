/*
 * Calls PrinterDisplayListener and CancellationCleanup directly under Robolectric, with the
 * leading int of each constructor picking the behaviour under test. With kind 1, a display change
 * reaches the orientation callback only after the main looper runs, and only once for two quick
 * changes, while the callback set on V sees every change. With kind 2, every display event empties
 * two fields on the layout. A kind 2 cleanup empties the holder only while the holder still refers
 * to the very deferred the cleanup was built with.
 */
package app.printer

import A.F1_2
import android.os.Looper
import android.view.Surface
import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

@RunWith(RobolectricTestRunner::class)
class PrinterListenersTest {
    @Test
    fun orientationChangeIsPostedOnceThroughTheMainLooper() {
        val orientations = mutableListOf<Any?>()
        val rotations = mutableListOf<Any?>()
        val bridge = d3.g_2(RuntimeEnvironment.getApplication(), F1_2 { orientations.add(it) })
        bridge.V = F1_2 { rotations.add(it) }
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90)
        val listener = PrinterDisplayListener(1, bridge)
        // Two changes are made while the looper is still paused; the assertions below expect one
        // queued orientation post but two rotation reports.
        listener.onDisplayChanged(0)
        listener.onDisplayChanged(0)
        // Nothing has reached the orientation callback yet, so the delivery is posted to the main
        // looper rather than made inline.
        assertTrue(orientations.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // The display's ROTATION_90 comes out as LANDSCAPE_LEFT.
        assertEquals(listOf(DeviceOrientation.LANDSCAPE_LEFT), orientations)
        assertEquals(listOf(Surface.ROTATION_90, Surface.ROTATION_90), rotations)
    }

    @Test
    fun anyDisplayEventClearsTheLayoutsCachedValues() {
        val layout = w.H_2()
        val listener = PrinterDisplayListener(2, layout)
        // Both fields are refilled before each event, so one event's clearing can't mask
        // another's.
        for (event in listOf(listener::onDisplayAdded, listener::onDisplayChanged, listener::onDisplayRemoved)) {
            layout.d = "display"
            layout.f = "metrics"
            event(0)
            assertNull(layout.d)
            assertNull(layout.f)
        }
    }

    @Test
    fun cancellationCleanupClearsTheHolderOnlyWhileItHoldsThatPendingValue() {
        val pending = CompletableDeferred<Any?>()
        val holder = w.U_2().apply { h_2 = pending }
        // A cleanup holding a different deferred leaves the holder alone, because the match is by
        // identity and not by equality.
        CancellationCleanup(2, CompletableDeferred<Any?>(), holder).invoke(null)
        assertSame(pending, holder.h_2)
        CancellationCleanup(2, pending, holder).invoke(null)
        assertNull(holder.h_2)
    }
}
