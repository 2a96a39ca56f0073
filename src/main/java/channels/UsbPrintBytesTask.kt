/*
 * Launch block for a USB printBytes request. It keeps the device's vendor and product ids, the
 * payload and the chunk and timeout settings, and hands them with the result to printBytesCall
 * when the coroutine runs.
 */
package channels

import app.printer.PrinterConnector
import app.printer.printBytesCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Answers printBytes on the USB channel. */
class UsbPrintBytesTask(
    private val connector: PrinterConnector,
    private val vendorId: Int,
    private val productId: Int,
    private val bytes: ByteArray,
    private val chunkSize: Int,
    private val timeoutMs: Int,
    private val result: MethodChannel.Result,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        printBytesCall(connector, vendorId, productId, bytes, chunkSize, timeoutMs, result)
    }
}
