package app.printer

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import compat.ReceiverRegistration
import kotlinx.coroutines.suspendCancellableCoroutine
import receivers.UsbPermissionReceiver
import java.util.concurrent.atomic.AtomicBoolean

class UsbPermissionRequester(
    private val printer: PrinterConnector,
    private val usbManager: UsbManager,
    private val usbDevice: UsbDevice,
) {

    suspend fun requestPermission(): Any? = suspendCancellableCoroutine { cont ->
        val context = printer.context
        val alreadyCompleted = AtomicBoolean(false)

        // The receiver is registered before the permission request, so the result broadcast cannot
        // arrive while nothing is listening.
        val permissionReceiver = UsbPermissionReceiver(alreadyCompleted, cont)

        val permissionFilter = IntentFilter("my.timeo.pos.USB_PERMISSION")
        // On API 33 and later, registration goes through the compat helper; older releases use the
        // plain call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistration.register(context, permissionReceiver, permissionFilter)
        } else {
            context.registerReceiver(permissionReceiver, permissionFilter)
        }

        // From API 31, a PendingIntent must declare mutability. It stays mutable so the system can
        // add the permission result extras to the broadcast; from API 34 a mutable one must carry
        // an explicit intent, so it names this app's package.
        val flags = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent("my.timeo.pos.USB_PERMISSION").setPackage(context.packageName),
            flags,
        )
        usbManager.requestPermission(usbDevice, pendingIntent)

        // On cancellation, the handler is given the receiver registered above.
        cont.invokeOnCancellation(CancellationCleanup(1, printer, permissionReceiver))
    }
}
