/*
 * Runs one Bluetooth print and answers the pending Flutter result exactly once: with the printer's
 * reply, or after a crash with an ok=false map.
 */
package app.printer

import android.util.Log
import io.flutter.plugin.common.MethodChannel

internal suspend fun bluetoothPrintBytesCall(
    pendingResult: MethodChannel.Result,
    printer: BluetoothPrinter,
    address: String,
    data: ByteArray,
    chunkSize: Int,
    timeoutMs: Int,
) {
    // Any Throwable, including Errors, is logged and answered as a success map with ok=false,
    // never through error().
    try {
        // printBytes suspends here, and whatever it returns goes to Dart unchanged.
        pendingResult.success(printer.printBytes(address, data, chunkSize, timeoutMs))
    } catch (e: Throwable) {
        Log.e("BtPrinter", "printBytes crashed", e)
        val msg = "Native Bluetooth transport crashed: " + BluetoothPrinter.describeError(e)
        pendingResult.success(mapOf("ok" to false, "error" to msg))
    }
}
