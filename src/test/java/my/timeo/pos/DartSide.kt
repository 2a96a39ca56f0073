/*
 * Starts MainActivity with Robolectric and speaks to its main engine's DartExecutor as Dart would.
 * send delivers a MethodCall and returns its Reply at once. call also pumps the main looper until
 * that reply is done, and callForMap casts the value for methods that answer a map. Each DartSide
 * starts a fresh activity, so steps that must share state use a single instance.
 */
package my.timeo.pos

import android.os.Looper
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Plays the Dart side of the app's channels against a started MainActivity. */
class DartSide {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The engine already exists after setup, and the !! throws if it doesn't.
     */
    val messenger: DartExecutor = activity.flutterEngine!!.dartExecutor

    fun send(channel: String, method: String, arguments: Any? = null): DartExecutor.Reply =
        messenger.deliver(channel, MethodCall(method, arguments))

    fun call(channel: String, method: String, arguments: Any? = null): DartExecutor.Reply =
        send(channel, method, arguments).also { reply -> waitFor { reply.done } }

    @Suppress("UNCHECKED_CAST")
    fun callForMap(channel: String, method: String, arguments: Any? = null): Map<String, Any?> =
        call(channel, method, arguments).value as Map<String, Any?>

    companion object {
        /** Runs the main looper, where the app's coroutines and callbacks run, until [done]. */
        fun waitFor(done: () -> Boolean) {
            // The 20 s wall-clock limit fails a stuck reply with "timed out"; the 2 ms sleep lets
            // work on other threads, such as a socket reader, move forward between idles.
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(2)
            }
        }
    }
}
