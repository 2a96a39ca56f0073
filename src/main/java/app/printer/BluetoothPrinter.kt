package app.printer

import app.MainActivityRef
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.delay
import my.timeo.pos.MainActivity
import java.io.IOException
import java.util.UUID

/**
 * Sends ESC/POS bytes to paired classic Bluetooth printers over RFCOMM (SPP).
 *
 * The receipt arrives here already rendered to an ESC/POS byte array. This class
 * owns the transport only: it opens a Bluetooth socket to a paired printer and
 * streams the bytes.
 */
class BluetoothPrinter(
    private val context: Context,
    private val activityRef: MainActivityRef,
) {

    // Watchdogs run here; their failures are logged by CoroutineErrorLogger.
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineErrorLogger(CoroutineExceptionHandler, 0))

    /** Pending BLUETOOTH_CONNECT request; completed with the user's answer. */
    @Volatile
    var permissionDeferred: CompletableDeferred<Boolean>? = null

    /**
     * List paired (bonded) classic-Bluetooth devices.
     * Returns { ok, devices: [{ name, address, majorClass }], error }.
     */
    suspend fun listDevices(): Map<String, Any?> {
        val adapter = bluetoothAdapter(context)
            ?: return mapOf("ok" to false, "devices" to emptyList<Any>(), "error" to "This device has no Bluetooth adapter.")

        val denied = checkConnectPermission(context, activityRef)
        if (denied != null) {
            return mapOf("ok" to false, "devices" to emptyList<Any>(), "error" to denied)
        }

        if (!adapter.isEnabled) {
            return mapOf("ok" to false, "devices" to emptyList<Any>(), "error" to "Bluetooth is turned off. Turn it on in Android Settings.")
        }

        val devices = try {
            // bondedDevices can return null; treat that as no paired devices.
            val bonded: Set<BluetoothDevice> = adapter.bondedDevices ?: emptySet()
            bonded.map { device ->
                mapOf(
                    "name" to runCatching { device.name }.getOrNull(),
                    "address" to device.address,
                    "majorClass" to runCatching { device.bluetoothClass?.majorDeviceClass ?: 0 }.getOrDefault(0),
                )
            }
        } catch (e: SecurityException) {
            return mapOf("ok" to false, "devices" to emptyList<Any>(), "error" to "Bluetooth permission missing: ${describeError(e)}")
        }

        return mapOf("ok" to true, "devices" to devices, "error" to null)
    }

    /**
     * Write [data] to the printer at [address] over RFCOMM in chunks of [chunkSize] bytes.
     * Returns { ok, error } and, once a connection was attempted, written.
     */
    suspend fun printBytes(
        address: String,
        data: ByteArray,
        chunkSize: Int,
        timeoutMs: Int,
    ): Map<String, Any?> {
        val adapter = bluetoothAdapter(context)
            ?: return mapOf("ok" to false, "error" to "This device has no Bluetooth adapter.")

        val denied = checkConnectPermission(context, activityRef)
        if (denied != null) {
            return mapOf("ok" to false, "error" to denied)
        }

        if (!adapter.isEnabled) {
            return mapOf("ok" to false, "error" to "Bluetooth is turned off. Turn it on in Android Settings.")
        }

        // connect() and the stream writes block, so they must stay off the main thread.
        return withContext(Dispatchers.IO) {
            connectAndWrite(adapter, address, data, chunkSize, timeoutMs)
        }
    }

    // -----------------------------------------------------------------------
    // CONNECTION + WRITE
    // -----------------------------------------------------------------------

    suspend fun connectAndWrite(
        adapter: BluetoothAdapter,
        address: String,
        data: ByteArray,
        chunkSize: Int,
        timeoutMs: Int,
    ): Map<String, Any?> {
        val device: BluetoothDevice = try {
            // getRemoteDevice accepts only upper-case hex addresses and throws
            // IllegalArgumentException for lower case.
            adapter.getRemoteDevice(address.uppercase())
        } catch (e: IllegalArgumentException) {
            return mapOf("ok" to false, "error" to "Invalid Bluetooth address \"$address\".")
        }

        // Stop any running discovery before connecting.
        runCatching { adapter.cancelDiscovery() }

        // Up to 2 attempts: insecure RFCOMM first, then secure.
        val attempts = listOf(false, true) // insecure first, then secure
        var lastError: String? = null
        for (secure in attempts) {
            val socket: BluetoothSocket = try {
                if (secure) {
                    device.createRfcommSocketToServiceRecord(SERIAL_UUID)
                } else {
                    device.createInsecureRfcommSocketToServiceRecord(SERIAL_UUID)
                }
            } catch (e: Throwable) {
                lastError = "createRfcommSocket failed: ${describeError(e)}"
                // If the socket cannot be created, fall through to the secure variant.
                continue
            }

            val result = writeToSocket(socket, data, chunkSize, timeoutMs)
            if (result["ok"] == true) return result
            lastError = result["error"] as? String
            // No retry once bytes have been written.
            val written = result["written"] as? Int ?: 0
            // Stop once any bytes have reached the printer. A second attempt would resend the
            // whole array and print the start of the receipt twice.
            if (written > 0) return result
        }

        // This is reached only when both attempts failed before any byte was written.
        return mapOf(
            "ok" to false,
            "written" to 0,
            "error" to (lastError ?: "Could not open a Bluetooth connection to $address. Is the printer on and in range?"),
        )
    }

    private suspend fun writeToSocket(
        socket: BluetoothSocket,
        data: ByteArray,
        chunkSize: Int,
        timeoutMs: Int,
    ): Map<String, Any?> {
        // connect() blocks; a watchdog closes the socket if it hangs past 8000 ms.
        var timedOut = false
        val connectWatch = scope.launch(Dispatchers.IO) {
            delay(8000L)
            // This flag is set before the close, so the blocked call's IOException is reported as
            // a timeout rather than a plain failure.
            timedOut = true
            runCatching { socket.close() }
        }

        try {
            try {
                socket.connect()
            } catch (e: IOException) {
                val msg = if (timedOut) {
                    "Bluetooth connect timed out after 8000ms. Is the printer on and in range?"
                } else {
                    "Bluetooth connect failed: ${describeError(e)}. Check the printer is on, in range, and not connected to another device."
                }
                return mapOf("ok" to false, "written" to 0, "error" to msg)
            } finally {
                // Cancel the watchdog on every connect outcome so it never closes a socket that
                // connected in time, and wait for one already past its delay to finish.
                connectWatch.cancelAndJoin()
            }
            // Reset the flag so a late connect watchdog cannot make a write failure look like a
            // write timeout.
            timedOut = false

            // Write chunk-by-chunk, flushing after each chunk; a second watchdog
            // closes the socket if the write takes longer than timeoutMs.
            val writeWatch = scope.launch(Dispatchers.IO) {
                delay(timeoutMs.toLong())
                timedOut = true
                runCatching { socket.close() }
            }
            var written = 0
            try {
                val out = socket.outputStream
                var offset = 0
                while (offset < data.size) {
                    // The last chunk is clipped to what remains. For example, 1000 bytes in chunks
                    // of 256 are sent as 256, 256, 256 and 232. chunkSize must be above zero for
                    // offset to advance.
                    val end = offset + minOf(chunkSize, data.size - offset)
                    out.write(data, offset, end - offset)
                    out.flush()
                    // written counts only chunks whose write and flush both returned, so the error
                    // text gives the bytes handed over before the failure.
                    written += end - offset
                    offset = end
                }
                // Short pause before the socket is closed.
                delay(400)
                return mapOf("ok" to true, "written" to written, "error" to null)
            } catch (e: IOException) {
                val msg = if (timedOut) {
                    "Bluetooth write timed out after ${timeoutMs}ms (wrote $written of ${data.size} bytes). Printer out of paper or buffer stuck?"
                } else {
                    "Bluetooth write failed at byte $written of ${data.size}: ${describeError(e)}"
                }
                return mapOf("ok" to false, "written" to written, "error" to msg)
            } finally {
                writeWatch.cancel()
            }
        } finally {
            // This runs on success too: every path, including the early returns, closes the socket
            // exactly here.
            closeSocket(socket)
        }
    }

    // -----------------------------------------------------------------------
    // PERMISSION (Android 12+ BLUETOOTH_CONNECT)
    // -----------------------------------------------------------------------

    suspend fun checkConnectPermission(context: Context, activityRef: MainActivityRef): String? {
        // Below Android 12, BLUETOOTH_CONNECT is not a runtime permission, so there is nothing to
        // ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
        val already = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT,
        ) == PackageManager.PERMISSION_GRANTED
        if (already) return null

        val activity = activityRef.activity as MainActivity
        val deferred = CompletableDeferred<Boolean>()
        // A newer request replaces the older one; completing the older one with false lets its
        // waiter return now instead of at its timeout.
        permissionDeferred?.complete(false)
        permissionDeferred = deferred
        withContext(Dispatchers.Main) {
            activity.requestBluetoothPermission()
        }
        // If no answer comes within 60 s, the result is null, which counts as denied.
        val granted = withTimeoutOrNull(60_000L) { deferred.await() } == true
        return if (granted) null else "Bluetooth permission denied. Allow \"Nearby devices\" for Acme Register in Android Settings, then retry."
    }

    companion object {
        // Standard Serial Port Profile (SPP) UUID.
        private val SERIAL_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        @Suppress("DEPRECATION")
        private fun bluetoothAdapter(context: Context): BluetoothAdapter? {
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            return manager?.adapter
        }

        private fun closeSocket(socket: BluetoothSocket) {
            runCatching { socket.close() }
        }

        fun describeError(error: Throwable): String {
            val m = error.message
            // For example, this gives "IOException: read failed" with a message, or just
            // "IOException" when the message is blank.
            return if (!m.isNullOrBlank()) "${error.javaClass.simpleName}: $m" else error.javaClass.simpleName
        }
    }
}
