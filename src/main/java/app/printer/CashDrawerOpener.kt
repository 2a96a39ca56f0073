/*
 * Opens a cash drawer by running a fixed chain of drawer-open actions, each built from the shared
 * printer connector, and stops at the first one that returns without throwing. A local run helper
 * wraps each action, records a method/error map for it and turns any exception into false. Only if
 * every action fails and broadcastFallback is set are two intents broadcast, and these never count
 * as success. The returned map holds ok, the winning label, an error when none worked, and every
 * attempt in order.
 */
package app.printer

import android.content.Intent
import android.util.Log

class CashDrawerOpener(
    private val broadcastFallback: Boolean,
    private val printer: PrinterConnector,
) {

    /**
     * Tries each iMin drawer-open path in turn until one succeeds, optionally
     * falling back to unverified broadcasts, and reports every attempt.
     */
    suspend fun openCashBox(): Any? {
        // Stays null until an action completes, and every later step checks it, so at most one
        // action succeeds and the rest are skipped.
        var successfulMethod: String? = null
        val attempts = mutableListOf<Map<String, Any?>>()

        // Returns true only if action returns normally; any Throwable is logged under the
        // UsbPrinter tag and stored as that attempt's error, so one failing step never ends the
        // chain.
        suspend fun run(methodName: String, action: suspend () -> Unit): Boolean =
            try {
                action()
                // A success is stored with an empty error string rather than null.
                attempts += mapOf("method" to methodName, "error" to "")
                true
            } catch (error: Throwable) {
                val message = printer.describeThrowable(error)
                Log.w("UsbPrinter", "$methodName failed: $message")
                attempts += mapOf("method" to methodName, "error" to message)
                false
            }

        // Each step builds its action from the connector and a null second argument, casts it to
        // suspend () -> Unit and invokes it; the same label is both the attempt name and the
        // returned method.
        if (run("com.imin.printerlib.IminPrinterUtils.openCashBox") {
                (OpenCashBoxIminUtils(printer, null) as suspend () -> Unit).invoke()
            }) {
            successfulMethod = "com.imin.printerlib.IminPrinterUtils.openCashBox"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printer.PrinterHelper.openCashBox") {
                    (OpenCashBoxPrinterHelper(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printer.PrinterHelper.openCashBox"
        }

        if (successfulMethod == null) {
            // This label differs from the previous step only by the lowercase b in openCashbox,
            // and each is tried as a separate attempt.
            if (run("com.imin.printer.PrinterHelper.openCashbox") {
                    (OpenLowercaseCashboxHelper(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printer.PrinterHelper.openCashbox"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printerlib.PrinterHelper.openCashBox") {
                    (OpenCashBoxPrinterlibHelper(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printerlib.PrinterHelper.openCashBox"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printer.IminPrintUtils.openCashBox(Context)") {
                    (OpenCashBoxIminPrintUtils(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printer.IminPrintUtils.openCashBox(Context)"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printerservice.openDrawer") {
                    // Unlike the other steps, this action is invoked directly without a cast.
                    OpenDrawerServiceLambda(printer).invoke()
                }) successfulMethod = "com.imin.printerservice.openDrawer"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printer.PrinterHelper.getInstance().openCashBox") {
                    (ConnectPrinterHelper(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printer.PrinterHelper.getInstance().openCashBox"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printer.IminPrinter.getInstance().openCashBox") {
                    (IminPrinterInitAction(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printer.IminPrinter.getInstance().openCashBox"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printerlib.IminPrinter.getInstance(Context).openCashBox") {
                    (IminPrinterLibInitAction(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printerlib.IminPrinter.getInstance(Context).openCashBox"
        }

        if (successfulMethod == null) {
            if (run("com.imin.printer.PrinterHelper.getInstance(Context).openCashBox") {
                    (InitPrinterHelper(printer, null) as suspend () -> Unit).invoke()
                }) successfulMethod = "com.imin.printer.PrinterHelper.getInstance(Context).openCashBox"
        }

        if (successfulMethod == null && broadcastFallback) {
            fun sendBroadcastMethod(methodName: String, action: String) {
                try {
                    printer.context.sendBroadcast(Intent(action))
                    // A sent broadcast is still logged with a non-empty note and never sets
                    // successfulMethod, so ok stays false. Example: all ten steps throw and the
                    // fallback is on, which gives twelve attempts and ok false.
                    attempts += mapOf(
                        "method" to methodName,
                        "error" to "broadcast sent; Android does not confirm receiver or drawer pulse",
                    )
                } catch (error: Throwable) {
                    val message = printer.describeThrowable(error)
                    Log.w("UsbPrinter", "$methodName failed: $message")
                    attempts += mapOf("method" to methodName, "error" to message)
                }
            }

            // Both broadcasts are sent in turn, and a failure in the first does not stop the
            // second because each catches its own error.
            sendBroadcastMethod(
                methodName = "broadcast:com.imin.printerservice.OPEN_CASH_BOX",
                action = "com.imin.printerservice.OPEN_CASH_BOX",
            )
            sendBroadcastMethod(
                methodName = "broadcast:com.pos.device.OPEN_CASH_DRAWER",
                action = "com.pos.device.OPEN_CASH_DRAWER",
            )
        }

        // When ok is true, error is null and method names the winning step; otherwise method is
        // null.
        val result = successfulMethod != null
        // toList() returns a copy, so the list handed out is separate from the one built here.
        return mapOf(
            "ok" to result,
            "method" to successfulMethod,
            "error" to if (result) null else
                "All verified iMin drawer paths failed; broadcasts are unverified",
            "attempts" to attempts.toList(),
        )
    }
}
