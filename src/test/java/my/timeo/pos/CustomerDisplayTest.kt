/*
 * Tests the customer-display channel and the second Flutter engine behind it. plugSecondScreen
 * adds an external display that accepts presentations. show then opens a Presentation on that
 * display hosting an engine started at customerDisplayMain. update keeps the newest frame and
 * forwards it, and a ready call from that engine gets the kept frame sent again. hide, dismissing
 * the presentation or removing the display each destroy the engine and clear the controller's
 * references. The last test checks that MainThreadResultCallback answers a reply only once the
 * main looper runs, with kind 0 for success and kind 1 for error.
 */
package my.timeo.pos

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Looper
import android.view.Display
import app.channel.MainThreadResultCallback
import app.model.CallResult
import app.printer.CustomerDisplayController
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager

@RunWith(RobolectricTestRunner::class)
class CustomerDisplayTest {
    private val channel = "my.timeo.pos/customer_display"
    private val frames = CustomerDisplayController.FRAME_CHANNEL

    /** Plugs in a second screen that takes presentations. */
    private fun plugSecondScreen(): Int {
        // The qualifier string gives the display an 800 by 480 dp size, and TYPE_EXTERNAL makes it
        // external.
        val id = ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL)
        val displays = RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // FLAG_PRESENTATION is set on the created display's shadow afterwards, since only
        // qualifiers and a type go into addDisplay here.
        shadowOf(displays.getDisplay(id)).setFlags(Display.FLAG_PRESENTATION)
        return id
    }

    /**
     * Keeps only calls on the frame channel, as method and arguments pairs.
     */
    private fun framesSentTo(engine: DartExecutor) =
        engine.sentToDart.filter { it[0] == frames }.map { (it[1] as MethodCall).let { call -> call.method to call.arguments } }

    @Test
    fun availableTellsWhetherASecondScreenIsPlugged() {
        val dart = DartSide()
        assertEquals(false, dart.call(channel, "available").value)
        plugSecondScreen()
        assertEquals(true, dart.call(channel, "available").value)
    }

    @Test
    fun showUpdateReadyAndHideDriveTheSecondEngine() {
        val id = plugSecondScreen()
        val dart = DartSide()
        // With nothing shown, update answers false.
        assertEquals(false, dart.call(channel, "update", "kept").value)
        assertEquals(true, dart.call(channel, "show").value)
        val controller = dart.activity.customerDisplay
        val presentation = controller.presentation!!
        assertTrue(presentation.isShowing)
        assertEquals(id, presentation.display.displayId)
        val engine = controller.flutterEngine!!
        assertEquals("customerDisplayMain", engine.dartExecutor.entrypoint.dartEntrypointFunctionName)

        // This frame is forwarded now and also kept, so the ready call below yields it a second
        // time.
        assertEquals(true, dart.call(channel, "update", "{\"total\":12}").value)
        // ready comes from the second engine's side, and its reply completes only after the main
        // looper runs.
        val ready = engine.dartExecutor.deliver(frames, MethodCall("ready", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ready.done)
        assertEquals(listOf("frame" to "{\"total\":12}", "frame" to "{\"total\":12}"), framesSentTo(engine.dartExecutor))

        // hide both dismisses the presentation and destroys the engine, leaving flutterEngine null
        // so a later show builds a new one.
        assertEquals(true, dart.call(channel, "hide").value)
        assertFalse(presentation.isShowing)
        assertTrue(engine.destroyed)
        assertNull(controller.flutterEngine)
    }

    @Test
    fun lastFrameAnswersTheNewestFrame() {
        val dart = DartSide()
        // The frame channel also answers on the main engine, and lastFrame is null before any
        // update.
        assertNull(dart.call(frames, "lastFrame").value)
        dart.call(channel, "update", "a")
        // update records the frame even when nothing is shown, and only the newest one is kept.
        dart.call(channel, "update", "b")
        assertEquals("b", dart.call(frames, "lastFrame").value)
        assertTrue(dart.call(frames, "other").notImplemented)
    }

    @Test
    fun dismissingOrUnpluggingTearsThePresentationDown() {
        val id = plugSecondScreen()
        val dart = DartSide()
        val controller = dart.activity.customerDisplay
        dart.call(channel, "show")
        val dismissed = controller.flutterEngine!!
        controller.presentation!!.dismiss()
        // The teardown after dismiss can only be seen once the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.presentation)
        assertTrue(dismissed.destroyed)

        dart.call(channel, "show")
        val unplugged = controller.flutterEngine!!
        shadowOf(Looper.getMainLooper()).idle()
        // Removing the display, with no hide call, tears down just as dismissal does.
        ShadowDisplayManager.removeDisplay(id)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.presentation)
        assertTrue(unplugged.destroyed)
    }

    @Test
    fun mainThreadResultCallbackAnswersOnTheMainLooper() {
        val success = DartExecutor.Reply()
        // Kind 0 treats its argument as a CallResult and answers with its value, but not before
        // the main looper runs.
        MainThreadResultCallback(success, 0).invoke(CallResult(42))
        assertFalse(success.done)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, success.value)

        val failure = DartExecutor.Reply()
        // Kind 1 takes a throwable and answers an error carrying its message.
        MainThreadResultCallback(failure, 1).invoke(IllegalStateException("printer offline"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("printer offline", failure.errorMessage)
    }
}
