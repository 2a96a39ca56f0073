/*
 * Shared print outcomes. @JvmField gives Java callers static fields for the single success value
 * and one reusable timeout failure.
 */
package app.printer

/** What a Sunmi print job or command ended with: [PrintSuccess] or [PrintFailure]. */
abstract class PrintResult

class PrintFailure(val message: String?) : PrintResult()

object PrintState {
    @JvmField
    val SUCCESS: PrintResult = PrintSuccess.SUCCESS

    /** No printer callback came in time. */
    @JvmField
    val TIMEOUT: PrintResult = PrintFailure("Timed out waiting for the printer")
}
