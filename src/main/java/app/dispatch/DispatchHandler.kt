/*
 * Forwards callbacks from many unrelated listener interfaces through one class. Each instance
 * pairs a numeric kind with a target object, and each callback casts the target to the type its
 * branch expects before passing the call on. Methods that serve several interfaces switch on kind,
 * so a handler built with a mismatched kind and target fails with a ClassCastException only when
 * the callback fires. The Flutter MethodChannel path does the most work: it checks the arguments,
 * then answers at once or launches a coroutine task on the target's scope and hands that task the
 * Result. The other paths cover camera shutdown, future completers, Sentry scope updates,
 * messaging task continuations, surface requests and barcode zoom.
 */
package app.dispatch

import A.F1_2
import A.b2_2
import A.l2_2

import A2.d_2
import A2.f_2

import G.B0_2
import G.I0_2
import G.K_2
import G.o0_2
import G.r0_2
import G.x0_2
import G.z_2

import kotlinx.coroutines.launch

import M.E_2
import M.O_2
import M.h0_2
import M.i0_2

import channels.AsyncCallTask
import app.printer.SunmiPrinterHelper
import channels.BtPrintBytesTask
import app.printer.BluetoothPrinter
import app.printer.CustomerDisplayController
import channels.ListPairedTask
import channels.OpenCashBoxTask
import channels.UsbPrintBytesTask
import app.printer.PrinterConnector

import W1.G_2
import W1.Z_2
import W1.c0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

import android.os.Build
import android.text.TextUtils
import android.util.Log

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry.SurfaceProducer
import io.sentry.ScopeCallback

import java.lang.reflect.Method
import java.util.ArrayList

/**
 * Kind picks the branch only in methods that switch on it; setZoom, then, accept, apply, create,
 * b, c and apply_2 ignore kind and cast target directly. Target is never type-checked before the
 * cast, so the code that builds a handler must pair each kind with the type its branch expects.
 */
class DispatchHandler(val kind: Int, val target: Any?) :
    f_2,
    CallbackToFutureAdapter.Resolver<Any?>,
    K_2,
    h0_2,
    MethodChannel.MethodCallHandler,
    R.a_2,
    o.a_2,
    e2.c_2,
    e2.e_2,
    r0_2,
    e2.g_2,
    com.google.mlkit.vision.barcode.ZoomSuggestionOptions.ZoomCallback,
    ScopeCallback,
    io.sentry.util.HintUtils.SentryHintFallback {

    /**
     * Returns true whenever the scanner has a camera, even when no control object exists. A null
     * camera reaches the catch below and gives false, while a null c0_3 makes the !! throw
     * NullPointerException, which this method does not catch.
     */
    override fun setZoom(zoom: Float): Boolean {
        val y = target as d3.v_2
        return try {
            val scanner = y.c0_3!!
            // A missing camera is turned into d3.E_2 so that it leaves through the same catch that
            // returns false.
            val camera = scanner.h ?: throw d3.E_2()
            val control = camera.o()
            // With no control the zoom is skipped, but the call still reports true.
            if (control != null) {
                (control as M.b_2).h(zoom)
            }
            true
        } catch (e: d3.E_2) {
            false
        }
    }

    /**
     * The task argument is never inspected, so each branch runs whether the task succeeded or
     * failed. Kinds 17, 18 and 19 have their own branches, and every other kind closes the barcode
     * scanner.
     */
    override fun onComplete(task: e2.j_2) {
        when (kind) {
            17 -> {
                val intent = target as android.content.Intent
                com.google.firebase.messaging.J_2.b(intent)
            }
            18 -> {
                val request = target as com.google.firebase.messaging.L_2
                request.b.d(null)
            }
            19 -> {
                val future = target as java.util.concurrent.ScheduledFuture<*>
                // Passing false lets a run that is already under way finish; only a run that has
                // not started yet is stopped.
                future.cancel(false)
            }
            else -> {
                val y = target as com.google.mlkit.vision.barcode.BarcodeScanner
                y.close()
            }
        }
    }

    /**
     * Kind 3 raises the counter U under the y.x lock before y.e gets the reader, so the count is
     * already updated when the reader is handled. Every other kind drains one image and discards
     * it.
     */
    override fun d(reader: i0_2) {
        when (kind) {
            3 -> {
                val y = target as o0_2
                synchronized(y.x) {
                    y.U += 1
                }
                y.e(reader)
            }
            else -> {
                // An IllegalStateException from acquiring or closing is swallowed, so the listener
                // returns quietly and nothing is rethrown to the caller.
                try {
                    val image = reader.acquireLatestImage()
                    G_2.a("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = " + null + ", image.isNull = " + (image == null))
                    // A non-null image is logged and closed at once. A null image is only reported
                    // in the log line above.
                    image?.let {
                        Z_2.a()
                        G_2.k("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $it")
                        it.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    /**
     * Continuation that passes the task through unchanged, except when task.i() is false and the
     * exception message contains FID_ALREADY_USED:. In that case it deletes the object from (y.U
     * as N2.d_2).c.k() and returns y.j() instead.
     */
    override fun then(task: e2.j_2): Any? {
        val y = target as l2_2
        if (!task.i()) {
            val exception = task.f()
            // TextUtils.isEmpty runs before contains, so the !! on message is never reached with a
            // null message.
            if (exception != null && !TextUtils.isEmpty(exception.message) && exception.message!!.contains("FID_ALREADY_USED:")) {
                Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!")
                (y.U as N2.d_2).c.k().delete()
                return y.j()
            }
        }
        return task
    }

    /**
     * Reports through the target logger that event is not an instance of the hint class, using
     * Sentry's LogUtils.
     */
    override fun accept(event: Any?, hint: Class<*>) {
        val logger = target as io.sentry.ILogger
        io.sentry.util.LogUtils.logNotInstanceOf(hint, event, logger)
    }

    /**
     * Whatever the target function returns is cast to ListenableFuture, so any other return type
     * throws ClassCastException here.
     */
    override fun apply(f: Any?): ListenableFuture<*> {
        val y = target as F1_2
        return y.invoke(f) as ListenableFuture<*>
    }

    /**
     * Kinds 25 to 27 pass the scope to a static helper on the target's own class. Any other kind
     * treats target as an ObjectRef holding a nullable SentryId and hands both to the replay
     * recorder.
     */
    override fun run(it: io.sentry.IScope) {
        when (kind) {
            25 -> {
                val s = target as io.sentry.android.core.internal.gestures.SentryGestureListener
                io.sentry.android.core.internal.gestures.SentryGestureListener.c(s, it)
            }
            26 -> {
                val s = target as io.sentry.android.replay.capture.BufferCaptureStrategy
                io.sentry.android.replay.capture.BufferCaptureStrategy.c(s, it)
            }
            27 -> {
                val s = target as io.sentry.android.replay.capture.SessionCaptureStrategy
                io.sentry.android.replay.capture.SessionCaptureStrategy.d(s, it)
            }
            else -> {
                val recorder = target as kotlin.jvm.internal.Ref.ObjectRef<io.sentry.protocol.SentryId?>
                io.sentry.flutter.SentryFlutterReplayRecorder.a(recorder, it)
            }
        }
    }

    /**
     * CallbackToFutureAdapter calls this while the future is being built. Each branch stores or
     * wires up the completer and returns a string that only labels the future in its toString.
     */
    override fun attachCompleter(e: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            1 -> {
                val y = target as z_2
                y.n.f()
                // The reset runs only when the lazy value has already been created, so shutdown
                // never builds it just to clear it. Under value.a, b is disabled, c is cleared and
                // d is set to -1.
                if (y.o.isInitialized()) {
                    val value = y.o.value as x0_2
                    synchronized(value.a) {
                        value.b.disable()
                        value.c.clear()
                        value.d = -1
                    }
                }
                val repository = y.a
                val closer: ListenableFuture<*>
                val obj = repository.a
                // Everything under repository.a happens atomically with respect to other users of
                // that lock. When b is empty, the cached deinit future is reused, or R.i_2.U is
                // used if none is cached yet.
                synchronized(obj) {
                    closer = if (repository.b.isEmpty()) {
                        repository.d ?: R.i_2.U
                    } else {
                        var deinit = repository.d
                        if (deinit == null) {
                            // getFuture calls attachCompleter right away, so the kind 5 branch has
                            // already stored this future's completer in repository.e when this
                            // line returns. The future is cached in repository.d, so later calls
                            // share it rather than making a new one.
                            deinit = CallbackToFutureAdapter.getFuture(DispatchHandler(5, repository))
                            repository.d = deinit
                        }
                        // Every camera is copied into c before its release starts, and b is
                        // cleared afterwards. Each release future gets a kind 14 pair listener
                        // holding both the repository and that camera.
                        repository.c.addAll(repository.b.values)
                        for (camera in repository.b.values) {
                            val released = (camera as E_2).release()
                            val listener = PairDispatchHandler(14, repository, camera)
                            released.addListener(listener, c0_2.a())
                        }
                        repository.b.clear()
                        deinit
                    }
                }
                // Once closer completes, the caller's completer e reaches a kind 6 pair handler,
                // which runs on executor y.d.
                closer.addListener(PairDispatchHandler(6, y, e), y.d)
                return "CameraX shutdownInternal"
            }
            // Stores the completer under y.a so that other code holding the same lock sees it
            // consistently.
            5 -> {
                val y = target as O_2
                synchronized(y.a) {
                    y.e = e
                }
                return "CameraRepository-deinit"
            }
            // Gives the target future, the completer and the executor from c0_2.a() to R.g_2.e,
            // with false as the first argument.
            6 -> {
                val y = target as ListenableFuture<*>
                val a1 = c0_2.a()
                R.g_2.e(false, y, e, a1)
                return "nonCancellationPropagating[$y]"
            }
            // The tag includes hashCode, so futures from different instances get distinct labels.
            11 -> {
                val y = target as W.k_2
                y.o = e
                val v = y.hashCode()
                return "SettableFuture hashCode: $v"
            }
            else -> {
                val y = target as W.m_2
                y.d0 = e
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Ignores extras and always hands back the stored target.
     */
    override fun create(extras: d_2): Any? {
        return target
    }

    /**
     * Target is cast to K_2, the same interface this class implements, so it may be another
     * DispatchHandler.
     */
    override fun b(request: B0_2) {
        val y = target as K_2
        y.b(request)
    }

    /**
     * Kind 7 serves the Bluetooth printer, 8 the customer display, 9 the printer helper, and every
     * other kind the USB connector. Where a call fails, most paths still reply through
     * result.success with a map whose ok is false, not through result.error.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            7 -> {
                val printer = target as BluetoothPrinter
                // Slow work runs on printer.scope. The task receives result, so the reply comes
                // from the task and not from this method.
                val scope = printer.scope
                try {
                    when (call.method) {
                        "listPaired" -> {
                            scope.launch(block = ListPairedTask(result, printer, null))
                        }
                        "printBytes" -> {
                            val address = call.argument<String>("address")
                            val bytes = call.argument<ByteArray>("bytes")
                            val chunkSize = call.argument<Int>("chunkSize") ?: 512
                            val timeoutMs = call.argument<Int>("timeoutMs") ?: 15000
                            // Rejects a null or blank address, and null or
                            // zero-length bytes. A missing chunkSize defaults to 512 and a missing
                            // timeoutMs to 15000.
                            if (address == null || address.isBlank() || bytes == null || bytes.isEmpty()) {
                                // Bad arguments are answered with ok false and a description of
                                // what arrived. For example, a blank address with 10 bytes gives
                                // "Bad args: address= bytesLen=10", and null bytes show
                                // bytesLen=null.
                                result.success(
                                    mapOf(
                                        *arrayOf(
                                            Pair("ok", false),
                                            Pair("error", "Bad args: address=$address bytesLen=${bytes?.size}")
                                        )
                                    )
                                )
                                return
                            }
                            scope.launch(block = BtPrintBytesTask(result, printer, address, bytes, chunkSize, timeoutMs, null))
                        }
                        else -> result.notImplemented()
                    }
                } catch (t: Throwable) {
                    // Only throws that happen while dispatching land here. A failure inside a
                    // launched task happens after launch has returned, so this catch does not see
                    // it.
                    android.util.Log.e("BtPrinter", "${call.method} channel crashed", t)
                    result.success(
                        mapOf(
                            *arrayOf(
                                Pair("ok", false),
                                Pair("error", "Native channel ${call.method} crashed: ${BluetoothPrinter.describeError(t)}")
                            )
                        )
                    )
                }
                return
            }

            8 -> {
                val r = target as CustomerDisplayController
                // Only lastFrame is served, by returning the controller's stored frame. Every
                // other method name gets notImplemented.
                if (call.method == "lastFrame") result.success(r.lastFrame) else result.notImplemented()
                return
            }

            9 -> {
                val helper = target as SunmiPrinterHelper
                // Every method name, known or not, goes to AsyncCallTask, so notImplemented is
                // never sent from this branch.
                helper.scope.launch(block = AsyncCallTask(call, helper, result, null))
                return
            }

            else -> {
                // Reached for any kind other than 7, 8 and 9.
                val connector = target as PrinterConnector
                val scope = connector.scope
                val context = connector.context
                try {
                    when (call.method) {
                        "iminOpenCashBox" -> {
                            // A missing includeBroadcasts counts as false.
                            val includeBroadcasts = call.argument<Boolean>("includeBroadcasts") ?: false
                            scope.launch(block = OpenCashBoxTask(connector, includeBroadcasts, result, null))
                            return
                        }
                        "printBytes" -> {
                            // Missing ids default to -1, which fails the check below. The default
                            // timeout here is 4000, compared with 15000 on the Bluetooth path.
                            val vendorId = call.argument<Int>("vendorId") ?: -1
                            val productId = call.argument<Int>("productId") ?: -1
                            val bytes = call.argument<ByteArray>("bytes")
                            val chunkSize = call.argument<Int>("chunkSize") ?: 512
                            val timeoutMs = call.argument<Int>("timeoutMs") ?: 4000
                            // All four checks must pass, and an id of 0 counts as invalid. For
                            // example, vendorId 0 with productId 5 and 3 bytes is answered with
                            // "Bad args: vendorId=0 productId=5 bytesLen=3".
                            if (vendorId > 0 && productId > 0 && bytes != null && bytes.isNotEmpty()) {
                                scope.launch(block = UsbPrintBytesTask(connector, vendorId, productId, bytes, chunkSize, timeoutMs, result, null))
                            } else {
                                result.success(
                                    mapOf(
                                        *arrayOf(
                                            Pair("ok", false),
                                            Pair(
                                                "error",
                                                "Bad args: vendorId=$vendorId productId=$productId bytesLen=${bytes?.size}"
                                            )
                                        )
                                    )
                                )
                            }
                            return
                        }
                        "scanIminRuntime" -> {
                            try {
                                // Probe for the printer SDK classes by name and list their matching methods
                                val probes = listOf(
                                    *arrayOf(
                                        "com.imin.printerlib.IminPrinterUtils",
                                        "com.imin.printer.PrinterHelper",
                                        "com.imin.printerlib.PrinterHelper",
                                        "com.imin.printer.IminPrintUtils",
                                        "com.imin.printer.IminPrinter",
                                        "com.imin.printerlib.IminPrinter",
                                        "com.imin.printerservice.IPrinterService\$Stub",
                                        "com.imin.printer.IPrinterService\$Stub",
                                        "com.imin.printerlib.IPrinterService\$Stub"
                                    )
                                )
                                // Holds one entry per probed class, in probe order, each mapping
                                // class to status.
                                val entries = ArrayList<Any?>(probes.size)
                                for (className in probes) {
                                    val status = try {
                                        // Any Throwable while loading a class marks it missing.
                                        // For a class that loads, cls.methods covers its public
                                        // methods, including inherited ones, and matching on the
                                        // two fragments ignores case.
                                        val cls = Class.forName(className)
                                        val matchingMethods = ArrayList<Method>()
                                        for (m in cls.methods) {
                                            if (m.name.contains("ash", true)) {
                                                matchingMethods.add(m)
                                                // The continue stops a method whose name matches
                                                // both fragments from being added twice.
                                                continue
                                            }
                                            if (m.name.contains("rawer", true)) {
                                                matchingMethods.add(m)
                                            }
                                        }
                                        val sig = matchingMethods.joinToString(",", transform = b2_2(6))
                                        // With no matching methods the status is just present;
                                        // otherwise it is present: followed by the comma-joined
                                        // text that b2_2(6) produces for each method.
                                        if (sig.isEmpty()) {
                                            "present"
                                        } else {
                                            "present:$sig"
                                        }
                                    } catch (t: Throwable) {
                                        "missing"
                                    }
                                    entries.add(mapOf(Pair("class", className), Pair("status", status)))
                                }
                                val pm = context.packageManager
                                var allNames: Any? = emptyList<Any?>()
                                // If the package query throws, allNames stays the empty list and
                                // the scan still reports ok true. The prefix match is
                                // case-sensitive.
                                try {
                                    allNames =
                                        pm.getInstalledPackages(0)
                                            .map { it.packageName }
                                            .filter { it.startsWith("com.imin", false) }
                                } catch (t: Throwable) {
                                    // keep the empty package list when the query fails
                                }
                                result.success(
                                    mapOf(
                                        *arrayOf(
                                            Pair("ok", true),
                                            Pair("manufacturer", Build.MANUFACTURER),
                                            Pair("model", Build.MODEL),
                                            Pair("classes", entries),
                                            Pair("iminPackages", allNames)
                                        )
                                    )
                                )
                            } catch (t: Throwable) {
                                // Any failure outside the per-class and package catches turns the
                                // whole reply into ok false with connector.describeThrowable text.
                                result.success(
                                    mapOf(
                                        *arrayOf(
                                            Pair("ok", false),
                                            Pair("error", connector.describeThrowable(t))
                                        )
                                    )
                                )
                            }
                            return
                        }
                        "getDeviceInfo" -> {
                            try {
                                // The as? cast yields null when the service is absent or of
                                // another type, and then usbCount is 0.
                                val usb = context.getSystemService(android.content.Context.USB_SERVICE) as? android.hardware.usb.UsbManager
                                val usbCount = usb?.deviceList?.size ?: 0
                                result.success(
                                    mapOf(
                                        *arrayOf(
                                            Pair("ok", true),
                                            Pair("manufacturer", Build.MANUFACTURER),
                                            Pair("brand", Build.BRAND),
                                            Pair("model", Build.MODEL),
                                            Pair("device", Build.DEVICE),
                                            Pair("usbDeviceCount", usbCount),
                                            Pair("error", null)
                                        )
                                    )
                                )
                            } catch (t: Throwable) {
                                // The error reply still carries the Build fields but reports
                                // usbDeviceCount as 0.
                                result.success(
                                    mapOf(
                                        *arrayOf(
                                            Pair("ok", false),
                                            Pair("manufacturer", Build.MANUFACTURER),
                                            Pair("brand", Build.BRAND),
                                            Pair("model", Build.MODEL),
                                            Pair("device", Build.DEVICE),
                                            Pair("usbDeviceCount", 0),
                                            Pair("error", connector.describeThrowable(t))
                                        )
                                    )
                                )
                            }
                            return
                        }
                        "listAllDevices" -> {
                            try {
                                val usb = context.getSystemService(android.content.Context.USB_SERVICE) as? android.hardware.usb.UsbManager
                                // With no USB manager the reply is an empty list, not an error
                                // map, so it looks the same as having no devices attached.
                                if (usb == null) {
                                    result.success(emptyList<Any?>())
                                    return
                                }
                                val entries = usb.deviceList.values.map { device ->
                                    val mfg = try {
                                        device.manufacturerName
                                    } catch (t: Throwable) {
                                        null
                                    }
                                    val prod = try {
                                        device.productName
                                    } catch (t: Throwable) {
                                        null
                                    }
                                    mapOf(
                                        *arrayOf(
                                            Pair("vendorId", device.vendorId),
                                            Pair("productId", device.productId),
                                            Pair("name", device.deviceName),
                                            Pair("manufacturer", mfg),
                                            Pair("product", prod),
                                            Pair("deviceClass", device.deviceClass),
                                            Pair("interfaceCount", device.interfaceCount),
                                            Pair("hasPermission", usb.hasPermission(device))
                                        )
                                    )
                                }
                                result.success(entries)
                            } catch (t: Throwable) {
                                // Any other failure is logged and answered with an empty list,
                                // again with no error field.
                                Log.e("UsbPrinter", "listAllDevices crashed", t)
                                result.success(emptyList<Any?>())
                            }
                            return
                        }
                        else -> {
                            result.notImplemented()
                        }
                    }
                } catch (t: Throwable) {
                    // Catches throws from argument reading or launching in any USB method, logs
                    // them and replies with ok false.
                    android.util.Log.e("UsbPrinter", "${call.method} channel crashed", t)
                    result.success(
                        mapOf(
                            *arrayOf(
                                Pair("ok", false),
                                Pair("error", "Native channel ${call.method} crashed: ${connector.describeThrowable(t)}")
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Registers an R.e_2 callback of kind 16 built from the request, sizes the producer from
     * request.b, then hands the producer's surface to the request.
     */
    override fun c(request: I0_2) {
        val sp = target as SurfaceProducer
        sp.setCallback(R.e_2(16, request))
        // The size is set before getSurface is read, so the surface passed to request.a comes from
        // the producer after resizing.
        val size = request.b
        sp.setSize(size.width, size.height)
        val surface = sp.getSurface()
        // The executor only runs the result listener, so it shuts down once that has run.
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        // When the result arrives, L.c_2(3, surface) receives it first, and the executor is shut
        // down only after that.
        request.a(surface, executor) { L.c_2(3, surface).accept(it); executor.shutdown() }
    }

    /**
     * The invoke result is cast to Void?, so the target function must return null or Void, or this
     * line throws.
     */
    override fun apply_2(it: Any?): Any? {
        return (target as K2.i_2).invoke(it) as Void?
    }

    /**
     * Kind 21 forwards the value to a d3.h target, and every other kind forwards it to a d3.i_2
     * callback.
     */
    override fun a(value: Any?) {
        when (kind) {
            21 -> {
                val h = target as d3.h
                h.invoke(value)
            }
            else -> {
                val callback = target as d3.i_2
                callback.invoke(value)
            }
        }
    }

    /**
     * Builds a kind 20 handler whose target is producer, which is the type that c() casts to.
     */
    constructor(scanner: d3.p, producer: SurfaceProducer) : this(20, producer)
}
