/*
 * Suspends until the printer service package is bound. The coroutine's continuation goes to a
 * PrinterServiceConnection, which is stored in the shared ref, and that connection resumes it with
 * the binder. A bindService that throws resumes it with the exception, and cancelling the
 * coroutine unbinds the connection.
 */
package app.printer

import android.content.Context
import android.content.Intent
import android.os.IBinder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class BindServiceLambda(
    private val connectionRef: Ref.ObjectRef<PrinterServiceConnection?>,
    private val helper: PrinterConnector,
) : suspend (CoroutineScope) -> IBinder? {

    override suspend fun invoke(scope: CoroutineScope): IBinder? = suspendCancellableCoroutine { c ->
        val intent = Intent("com.imin.printerservice").setPackage("com.imin.printerservice")

        val conn = PrinterServiceConnection(c)
        connectionRef.element = conn

        try {
            val bound = helper.context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
            // A false return means no connection callback will come, so the coroutine resumes with
            // null instead of waiting forever.
            if (!bound && c.isActive) c.resume(null)
        } catch (t: Throwable) {
            if (c.isActive) c.resumeWithException(t)
            return@suspendCancellableCoroutine
        }

        c.invokeOnCancellation { helper.context.unbindService(conn) }
    }
}
