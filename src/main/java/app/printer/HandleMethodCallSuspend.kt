/*
 * Routes a Flutter method-channel call to SunmiPrinterHelper in two separate phases. First it
 * builds a payload, where an unknown method name yields null. Then it replies with that payload.
 */
package app.printer

import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Runs the printer method named by [call] and answers [result] once:
 * unknown methods get `notImplemented`, failures an error map.
 */
internal suspend fun handleMethodCallSuspend(
    call: MethodCall,
    helper: SunmiPrinterHelper,
    result: MethodChannel.Result,
) {
    // Any Throwable from the helper, Errors included, becomes an error map sent with success
    // rather than with result.error, carrying whether a service is currently bound.
    val payload: Map<String, Any?>? = try {
        when (call.method) {
            "probe" -> helper.getInfo()
            "openDrawer" -> helper.openDrawer()
            "printRaw" -> helper.printBytes(call.argument<ByteArray>("bytes"))
            else -> null
        }
    } catch (t: Throwable) {
        Log.e("SunmiPrinter", "${call.method} crashed", t)
        SunmiPrinterHelper.resultMap(
            SunmiPrinterHelper.formatError(t),
            connected = helper.service.value != null,
        )
    }
    // The reply is guarded on its own, so a throw from the channel result is only logged and never
    // reaches the caller.
    try {
        if (payload == null) {
            result.notImplemented()
        } else {
            result.success(payload)
        }
    } catch (t: Throwable) {
        Log.w("SunmiPrinter", "${call.method} reply dropped", t)
    }
}
