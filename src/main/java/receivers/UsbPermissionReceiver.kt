/*
 * Bridges a broadcast callback into coroutine code. The coroutine waits on continuation, and this
 * receiver frees itself and supplies the answer once that broadcast arrives.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Receives the USB permission answer: unregisters itself and resumes the waiting request once
 * with whether permission was granted.
 */
class UsbPermissionReceiver(
    private val alreadyCompleted: AtomicBoolean,
    private val continuation: CancellableContinuation<Any?>,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored and leaves the receiver registered.
        if (intent.action != "my.timeo.pos.USB_PERMISSION") return
        // runCatching absorbs the exception if CancellationCleanup has already unregistered this
        // receiver.
        runCatching { context.unregisterReceiver(this) }
        // A missing extra counts as denied.
        val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
        if (alreadyCompleted.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(granted)
        }
    }
}
