/*
 * Resumes a cancellable continuation with the first binder it receives; the isActive check ignores
 * later connects and connects after cancellation, and disconnects do nothing.
 */
package app.printer

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PrinterServiceConnection(
    private val callback: CancellableContinuation<IBinder?>,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        if (callback.isActive) {
            callback.resume(service)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit
}
