/*
 * Fetches the paired Bluetooth devices and answers the pending Flutter result once, turning any
 * crash into a logged failure map.
 */
package app.printer

import android.util.Log
import io.flutter.plugin.common.MethodChannel

/**
 * Failures are answered through success with ok=false and an empty device list, never through
 * error().
 */
internal suspend fun listPairedDevicesCall(pendingResult: MethodChannel.Result, printer: BluetoothPrinter) {
    try {
        pendingResult.success(printer.listDevices())
    } catch (e: Throwable) {
        Log.e("BtPrinter", "listPaired crashed", e)
        val msg = "Bluetooth list crashed: " + BluetoothPrinter.describeError(e)
        // An empty devices list is sent with the failure, so that key is always present.
        pendingResult.success(mapOf("ok" to false, "devices" to emptyList<Map<String, String>>(), "error" to msg))
    }
}
