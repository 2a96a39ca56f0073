/*
 * Launch block that defers openCashBoxCall until its coroutine runs. It carries the connector, the
 * includeBroadcasts flag and the result that the call is given to answer.
 */
package channels

import app.printer.PrinterConnector
import app.printer.openCashBoxCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Answers iminOpenCashBox on the USB channel. */
class OpenCashBoxTask(
    private val connector: PrinterConnector,
    private val includeBroadcasts: Boolean,
    private val result: MethodChannel.Result,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        openCashBoxCall(connector, includeBroadcasts, result)
    }
}
