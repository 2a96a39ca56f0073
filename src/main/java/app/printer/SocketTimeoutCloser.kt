/*
 * Waits a fixed 8000 ms, sets the shared closedFlag to true, then closes the Bluetooth socket,
 * ignoring any exception from close.
 */
package app.printer

import android.bluetooth.BluetoothSocket
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class SocketTimeoutCloser(
    private val closedFlag: Ref.BooleanRef,
    private val socket: BluetoothSocket,
) {

    suspend fun closeAfterTimeout() {
        delay(8_000)
        closedFlag.element = true
        runCatching { socket.close() }
    }
}
