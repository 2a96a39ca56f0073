package app.printer

import android.util.Log
import io.flutter.plugin.common.MethodChannel

internal suspend fun PrintBytesSuspend2(
    pendingResult: MethodChannel.Result,
    printer: BluetoothPrinter,
    address: String,
    data: ByteArray,
    offset: Int,
    length: Int,
) {
    // Any Throwable, including Errors, is logged and answered as a success map with ok=false,
    // never through error().
    try {
        pendingResult.success(printer.printBytes(address, data, offset, length))
    } catch (e: Throwable) {
        Log.e("BtPrinter", "printBytes crashed", e)
        val msg = "Native Bluetooth transport crashed: " + BluetoothPrinter.describeError(e)
        pendingResult.success(mapOf("ok" to false, "error" to msg))
    }
}
