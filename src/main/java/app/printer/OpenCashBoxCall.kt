/*
 * Opens the cash drawer through CashDrawerOpener on the main dispatcher and passes its payload to
 * the Flutter channel. Any throwable is logged and turned into an ok=false map, so the caller
 * always gets success and never a channel error.
 */
package app.printer

import android.util.Log
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openCashBoxCall(
    connector: PrinterConnector,
    open: Boolean,
    result: MethodChannel.Result,
) {
    try {
        val payload = withContext(Dispatchers.Main) {
            CashDrawerOpener(open, connector).openCashBox()
        }
        result.success(payload)
    } catch (throwable: Throwable) {
        Log.e("UsbPrinter", "iminOpenCashBox crashed", throwable)
        // The failure map carries ok, method, error and a one-entry attempts list, and both error
        // texts come from describeThrowable.
        result.success(
            mapOf(
                "ok" to false,
                "method" to null,
                "error" to "iMin drawer crashed: ${connector.describeThrowable(throwable)}",
                "attempts" to listOf(
                    mapOf(
                        "method" to "iminOpenCashBox",
                        "error" to connector.describeThrowable(throwable),
                    ),
                ),
            ),
        )
    }
}
