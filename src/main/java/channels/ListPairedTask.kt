/*
 * Launch block that, once its coroutine starts, runs listPairedDevicesCall for the captured
 * printer and result. Because launch returns at once, the device listing suspends outside the
 * channel handler's call.
 */
package channels

import app.printer.BluetoothPrinter
import app.printer.listPairedDevicesCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Answers listPaired on the Bluetooth channel. */
class ListPairedTask(
    private val result: MethodChannel.Result,
    private val printer: BluetoothPrinter,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listPairedDevicesCall(result, printer)
    }
}
