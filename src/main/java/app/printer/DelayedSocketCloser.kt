/*
 * Waits delayMillis, then sets the shared closedFlag to true before closing the Bluetooth socket,
 * and ignores any error the close throws.
 */
package app.printer

import android.bluetooth.BluetoothSocket
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class DelayedSocketCloser(
    private val delayMillis: Int,
    private val closedFlag: Ref.BooleanRef,
    private val socket: BluetoothSocket,
) {

    suspend fun closeAfterDelay() {
        delay(delayMillis.toLong())
        closedFlag.element = true
        runCatching { socket.close() }
    }
}
