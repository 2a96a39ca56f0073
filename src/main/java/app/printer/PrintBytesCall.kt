/*
 * Runs writeBytesWithRetry on the IO dispatcher, because bulkTransfer blocks the thread, and
 * returns its map through the channel.
 */
package app.printer

import android.util.Log
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun printBytesCall(
    owner: PrinterConnector,
    vendorId: Int,
    productId: Int,
    data: ByteArray,
    chunkSize: Int,
    timeoutMs: Int,
    result: MethodChannel.Result,
) {
    try {
        val payload = withContext(Dispatchers.IO) {
            writeBytesWithRetry(owner, vendorId, productId, data, chunkSize, timeoutMs)
        }
        result.success(payload)
    } catch (throwable: Throwable) {
        Log.e("UsbPrinter", "printBytes crashed", throwable)
        // A crash is still reported through success with ok=false, but this map has only ok and
        // error, with no written or attempts keys.
        result.success(
            mapOf(
                "ok" to false,
                "error" to "Native USB transport crashed: ${owner.describeThrowable(throwable)}",
            ),
        )
    }
}
