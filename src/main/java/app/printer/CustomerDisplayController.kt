/*
 * Drives a customer display on a secondary screen, controlled by calls from the host that arrive
 * in onMethodCall and are routed to show, dismissAndRelease or frame caching. show picks the first
 * presentation-category display, reuses or builds the secondary engine through createEngine, and
 * wraps it in a presentation whose dismiss listener refers back to this controller. presentation,
 * flutterEngine and methodChannel are set by createEngine and show and are cleared together by
 * dismissAndRelease. lastFrame outlives them all, so a later engine can replay it once it reports
 * ready.
 */
package app.printer

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import my.timeo.pos.MainActivity

/**
 * Customer display on the secondary screen. The secondary screen is a
 * [FlutterPresentation] rendering a dedicated Flutter engine entered at
 * `customerDisplayMain`.
 *
 * Frames travel over a separate MethodChannel ([FRAME_CHANNEL]). Only the
 * latest frame is kept; it is replayed when the secondary engine reports `ready`.
 */
class CustomerDisplayController(
    val context: Context,
    val activityProvider: () -> MainActivity
) : MethodChannel.MethodCallHandler {

    var hostChannel: MethodChannel? = null
    @JvmField var presentation: FlutterPresentation? = null
    @JvmField var flutterEngine: FlutterEngine? = null
    var methodChannel: MethodChannel? = null

    var lastFrame: String? = null
    val handler = Handler(Looper.getMainLooper())

    val engineGroup: FlutterEngineGroup by lazy { FlutterEngineGroup(context) }

    // Pushes the cached frame to the secondary engine.
    val replayLastFrame = Runnable {
        val frame = lastFrame
        if (frame != null) {
            methodChannel?.invokeMethod("frame", frame)
        }
    }

    /**
     * Each field is nulled before its object is torn down, so a failed dismiss or destroy still
     * leaves the controller empty and the next show starts fresh.
     */
    fun dismissAndRelease() {
        val pres = presentation
        // Clearing the field before dismiss means the dismiss listener no longer finds this
        // presentation in the field, so it does not tear down a second time.
        presentation = null
        if (pres != null) {
            try {
                if (pres.isShowing) pres.dismiss()
            } catch (e: Throwable) {
                Log.w("CustomerDisplay", "dismiss failed", e)
            }
        }
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        val engine = flutterEngine
        flutterEngine = null
        if (engine != null) {
            try {
                engine.destroy()
            } catch (e: Throwable) {
                Log.w("CustomerDisplay", "engine destroy failed", e)
            }
        }
    }

    fun show(): Boolean {
        // A null presentation falls through to false here, so only a presentation that is actually
        // showing short-circuits with true.
        if (presentation?.isShowing ?: false) return true
        val activity = activityProvider()
        val service = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        // Only the first presentation display is used; a missing service or an empty list returns
        // false before any engine is created.
        val secondary = service?.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            ?.let { if (it.isNotEmpty()) it[0] else null }
            ?: return false
        return try {
            // A surviving engine is reused; otherwise createEngine builds one and has already
            // stored it in the fields before the presentation is created.
            val engine = flutterEngine ?: createEngine(activity)
            val pres = FlutterPresentation(activity, secondary, engine).apply {
                // Tears down only while the field still holds this presentation, so dismissing an
                // older one cannot drop a newer one.
                setOnDismissListener(PresentationDismissListener(this@CustomerDisplayController, this))
            }
            pres.show()
            // The field is assigned only after show succeeds; if anything throws, the catch
            // destroys the engine, including one created just above.
            presentation = pres
            // Reports the resumed lifecycle state to the secondary engine.
            engine.lifecycleChannel.appIsResumed()
            true
        } catch (e: Throwable) {
            Log.w("CustomerDisplay", "show failed", e)
            dismissAndRelease()
            false
        }
    }

    fun createEngine(activity: Activity): FlutterEngine {
        val path = FlutterInjector.instance()
            .flutterLoader()
            .findAppBundlePath()
        // The Dart entry point customerDisplayMain is loaded from the same app bundle as the main
        // engine.
        val entryPoint = DartExecutor.DartEntrypoint(path, "customerDisplayMain")
        val engine = engineGroup.createAndRunEngine(activity, entryPoint)
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, FRAME_CHANNEL)
        channel.setMethodCallHandler { childCall, childResult ->
            if (childCall.method == "ready") {
                // Posting defers the replay until after this handler has acknowledged ready; with
                // no cached frame, the runnable does nothing.
                handler.post(replayLastFrame)
                childResult.success(null)
            } else {
                // Any method other than ready from the secondary side is answered as not
                // implemented.
                childResult.notImplemented()
            }
        }
        // Stored before the presentation exists, so dismissAndRelease can destroy this engine when
        // show fails later.
        flutterEngine = engine
        methodChannel = channel
        return engine
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "show" -> result.success(show())
                "hide" -> {
                    dismissAndRelease()
                    result.success(true)
                }
                "update" -> {
                    // Arguments that are not a String count as no frame: lastFrame stays unchanged
                    // and the reply is false.
                    val frame = call.arguments as? String
                    var pushed = false
                    if (frame != null) {
                        // Cached even while hidden; for example, update while hidden replies
                        // false, but after show the ready call replays this frame.
                        lastFrame = frame
                        val pres = presentation
                        // The reply is true only when the frame was sent to a presentation that is
                        // showing.
                        if (pres?.isShowing == true) {
                            methodChannel?.invokeMethod("frame", frame)
                            pushed = true
                        }
                    }
                    result.success(pushed)
                }
                "available" -> {
                    val service = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                    val secondary = service?.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
                        ?.let { if (it.isNotEmpty()) it[0] else null }
                    // Checks availability without creating an engine or presentation.
                    result.success(secondary != null)
                }
                else -> result.notImplemented()
            }
        } catch (e: Throwable) {
            Log.w("CustomerDisplay", "customer display ${call.method} failed", e)
            // A failure is answered as a successful false rather than an error, so the host sees
            // the same value as a missing display.
            result.success(false)
        }
    }

    companion object {
        /**
         * The secondary engine's Dart side must use this same name to send ready and receive
         * frames.
         */
        const val FRAME_CHANNEL = "my.timeo.pos/customer_display_frames"
    }
}
