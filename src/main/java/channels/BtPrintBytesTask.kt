/*
 * Launch block for one Bluetooth printBytes request. It holds the printer, the target address, the
 * payload and the transfer settings until the coroutine starts, then runs bluetoothPrintBytesCall,
 * which answers result on both success and crash.
 */
package channels

import app.printer.BluetoothPrinter
import app.printer.bluetoothPrintBytesCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Answers printBytes on the Bluetooth channel. */
class BtPrintBytesTask(
    private val result: MethodChannel.Result,
    private val printer: BluetoothPrinter,
    private val address: String,
    private val bytes: ByteArray,
    private val chunkSize: Int,
    private val timeoutMs: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        bluetoothPrintBytesCall(result, printer, address, bytes, chunkSize, timeoutMs)
    }
}
