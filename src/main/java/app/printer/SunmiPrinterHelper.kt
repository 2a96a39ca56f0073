/*
 * Runs status queries, raw byte printing and drawer pulses against the Sunmi printer service and
 * reports each outcome as a map with ok, bound and error or status keys. bindPrinterService
 * returns the service cached in the state flow, or binds through InnerPrinterManager and waits up
 * to three seconds for the flow to hold one. sendData streams bytes inside a printer buffer and
 * suspends on a deferred that is handed to the send and exit callbacks. While sendData runs, that
 * deferred is also exposed through pendingBuffer.
 */
package app.printer

import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.util.Log
import com.sunmi.peripheral.printer.InnerPrinterCallback
import com.sunmi.peripheral.printer.InnerPrinterManager
import com.sunmi.peripheral.printer.SunmiPrinterService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SunmiPrinterHelper(private val context: Context) {

    /**
     * Main dispatcher, so callers resume on the main thread; the supervisor job keeps one failed
     * child from cancelling the scope's other coroutines.
     */
    val scope = CoroutineScope(
        Dispatchers.Main +
        SupervisorJob() +
        CoroutineErrorLogger(CoroutineExceptionHandler, 1)
    )
    /**
     * Held for the whole of queryStatus, printBytes and openDrawer, so only one of them talks to
     * the printer at a time; getInfo does not take it.
     */
    private val mutex = Mutex()

    var bound = false
    /**
     * bindPrinterService both returns this value directly and suspends on it until it is non-null.
     */
    val service = MutableStateFlow<SunmiPrinterService?>(null)

    // Completed by the printer callbacks of the print job currently running
    @Volatile
    var pendingBuffer: CompletableDeferred<PrintResult>? = null

    private val connection = object : InnerPrinterCallback() {
        override fun onConnected(printer: SunmiPrinterService) {
            service.value = printer
        }

        override fun onDisconnected() {
            service.value = null
        }
    }

    suspend fun queryStatus(): Map<String, Any?> = mutex.withLock {
        val printer = bindPrinterService()
            ?: return@withLock resultMap("Sunmi printer service not found", false)
        withContext(Dispatchers.IO) {
            mapOf(
                "ok" to true,
                "bound" to bound,
                "status" to printer.updatePrinterState()
            )
        }
    }

    suspend fun printBytes(bytes: ByteArray?): Map<String, Any?> = mutex.withLock {
        // Null and empty input are rejected before binding, so no service connection is attempted
        // for them.
        if (bytes == null || bytes.isEmpty()) {
            return@withLock resultMap("No bytes to print", false)
        }

        val printer = bindPrinterService()
            ?: return@withLock resultMap("Sunmi printer service not found", false)
        withContext(Dispatchers.IO) {
            val resultCode = sendData(printer, bytes)
            // ok is true only for SUCCESS; only a PrintFailure fills error, so TIMEOUT reports ok
            // false with a null error.
            mapOf(
                "ok" to (resultCode == PrintState.SUCCESS),
                "bound" to bound,
                "error" to (resultCode as? PrintFailure)?.message
            )
        }
    }

    /** Pulses the cash drawer, under the same lock and binding as [printBytes]. */
    suspend fun openDrawer(): Map<String, Any?> = mutex.withLock {
        val printer = bindPrinterService()
            ?: return@withLock resultMap("Sunmi printer service not found", false)
        withContext(Dispatchers.IO) { printer.openDrawerSuspend() }
    }

    suspend fun getInfo(): Map<String, Any?> {
        // Identifica modelo/marca SEM exigir serviço
        val base: Map<String, Any?> = mapOf(
            "isSunmi" to isSunmiDevice(),
            "model" to Build.MODEL
        )
        // Non-Sunmi devices return here before any bind attempt.
        if (!isSunmiDevice()) return base + ("available" to false)

        val printer = bindPrinterService()
            ?: return base + mapOf("available" to false, "error" to "Sunmi printer service not found")

        return withContext(Dispatchers.IO) {
            base + mapOf("available" to true, "status" to printer.updatePrinterState())
        }
    }


    suspend fun sendData(
        printer: SunmiPrinterService,
        bs: ByteArray,
    ): PrintResult {
        // Published before anything is sent. result starts as a failure, so an exception other
        // than RemoteException still makes the finally block abandon the buffer.
        val pending = CompletableDeferred<PrintResult>().also { pendingBuffer = it }
        var result: PrintResult = PrintFailure("not sent")
        try {
            printer.enterPrinterBuffer(true)

            val sendCallback = SunmiResultCallback(1, pending)
            var offset = 0
            while (offset < bs.size) {
                // Chunks of at most 16 KiB: a 40,000-byte job goes out as 16384, 16384 and 7232
                // bytes, all sharing one callback.
                val end = minOf(offset + 16 * 1024, bs.size)
                printer.sendRAWData(bs.copyOfRange(offset, end), sendCallback)
                offset = end
            }

            printer.exitPrinterBufferWithCallback(true, SunmiResultCallback(2, pending))
            // Waits up to 30 seconds for a callback to complete the deferred; a timeout returns
            // null, which becomes TIMEOUT.
            result = withTimeoutOrNull(30_000) { pending.await() } ?: PrintState.TIMEOUT
        } catch (e: RemoteException) {
            result = PrintFailure(formatError(e))
        } finally {
            pendingBuffer = null
            // Timeouts and remote errors both exit the buffer with false here. runCatching keeps
            // an error from this call from escaping the finally block and replacing the returned
            // result.
            if (result != PrintState.SUCCESS) {
                runCatching { printer.exitPrinterBuffer(false) }
            }
        }

        return result
    }

    companion object {
        /**
         * With a null message the result is the class name and a colon, e.g. "RemoteException:",
         * because trim removes the trailing space.
         */
        fun formatError(e: Throwable): String = "${e.javaClass.simpleName}: ${e.message.orEmpty()}".trim()

        /**
         * Failure map for early returns; ok is always false, and bound reports the flag passed in.
         */
        fun resultMap(error: String?, connected: Boolean): Map<String, Any?> {
            return mapOf(
                "ok" to false,
                "bound" to connected,
                "error" to error
            )
        }
    }

    private fun isSunmiDevice(): Boolean =
        Build.MANUFACTURER.equals("sunmi", true) || Build.BRAND.equals("sunmi", true)

    suspend fun bindPrinterService(): SunmiPrinterService? {
        // A service already in the flow is returned without checking the device or binding.
        service.value?.let { return it }
        if (!isSunmiDevice()) return null

        // PrinterCallback clears bound on onDisconnected, so a call after a disconnect binds again
        // instead of waiting for a reconnect.
        if (!bound) {
            // A throwing bindService is logged and counted as not bound, so the call returns null.
            bound = try {
                InnerPrinterManager.getInstance().bindService(context, PrinterCallback(this))
            } catch (t: Throwable) {
                Log.w("SunmiPrinter", "bindService failed", t); false
            }
            if (!bound) return null
        }

        // After 3 seconds without a service this yields null while bound stays true, so the next
        // call waits again without rebinding.
        return withTimeoutOrNull(3_000) {
            service.filterNotNull().first()
        }
    }

}
