/*
 * Opens the cash drawer through the Sunmi service and waits for the callback to complete outcome.
 * A RemoteException from the call is reported as a missing drawer port. Each error map sets
 * connected to true because a service object is in hand.
 */
package app.printer

import android.os.RemoteException
import com.sunmi.peripheral.printer.SunmiPrinterService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun SunmiPrinterService.openDrawerSuspend(): Map<String, Any?> {
    val outcome = CompletableDeferred<PrintResult>()
    try {
        openDrawer(SunmiResultCallback(0, outcome))
    } catch (e: RemoteException) {
        return SunmiPrinterHelper.resultMap(
            "This Sunmi model has no cash drawer port (${e.message})",
            connected = true,
        )
    }
    // withTimeoutOrNull yields null after 3000 ms, and that null, like any PrintSuccess other than
    // SUCCESS, falls to the generic unconfirmed message.
    return when (val r = withTimeoutOrNull(3000) { outcome.await() }) {
        PrintSuccess.SUCCESS -> mapOf("ok" to true)
        is PrintFailure -> SunmiPrinterHelper.resultMap(r.message, connected = true)
        else -> SunmiPrinterHelper.resultMap(
            "Sunmi did not confirm the drawer opened",
            connected = true,
        )
    }
}
