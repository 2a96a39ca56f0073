/*
 * Sends raw bytes to the Sunmi printer only when the service reports state 1. Any other state
 * returns early with that code. Otherwise the outcome from helper.sendData becomes the reply map.
 */
package app.printer

import com.sunmi.peripheral.printer.SunmiPrinterService

internal suspend fun SunmiPrinterService.printRawSuspend(
    helper: SunmiPrinterHelper,
    data: ByteArray,
): Map<String, Any?> {
    // The state comes straight from the service, and the caller receives the raw code, so 2
    // returns ok false with state 2.
    val state = updatePrinterState()
    if (state != 1) {
        return mapOf("ok" to false, "bound" to true, "state" to state)
    }
    // UNCONFIRMED is a soft failure with no message, unlike PrintFailure.
    return when (val r = helper.sendData(this, data)) {
        PrintSuccess.SUCCESS -> mapOf("ok" to true)
        // The printer took the job but did not confirm it was printed.
        PrintSuccess.UNCONFIRMED ->
            mapOf("ok" to false, "bound" to true, "unconfirmed" to true)
        is PrintFailure -> SunmiPrinterHelper.resultMap(r.message, connected = true)
        else -> SunmiPrinterHelper.resultMap("Unknown print result", connected = true)
    }
}
