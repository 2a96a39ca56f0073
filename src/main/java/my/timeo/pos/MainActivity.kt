/*
 * Sets up native printing and the customer display when the Flutter engine is configured. Each
 * printer object goes behind its own method channel through a DispatchHandler, and a display
 * listener is registered. A Bluetooth permission answer is routed into the printer's
 * permissionDeferred. onDestroy removes the listener and cancels the scope.
 */
package my.timeo.pos

import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import app.MainActivityRef
import app.dispatch.DispatchHandler
import app.printer.BluetoothPermissionRequest
import app.printer.BluetoothPrinter
import app.printer.CustomerDisplayController
import app.printer.PrinterConnector
import app.printer.PrinterDisplayListener
import app.printer.SunmiPrinterHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The start: registers the printer, drawer and customer display channels on the engine. */
class MainActivity : FlutterActivity() {
    /**
     * MainScope runs on the main thread and lives until onDestroy cancels it, which also ends any
     * pending permission coroutine.
     */
    private val scope = MainScope()
    /**
     * Assigned in configureFlutterEngine and read by onRequestPermissionsResult, so
     * configureFlutterEngine must run first.
     */
    private lateinit var bluetoothPrinter: BluetoothPrinter
    private var displayListener: PrinterDisplayListener? = null
    lateinit var customerDisplay: CustomerDisplayController
        private set

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        bluetoothPrinter = BluetoothPrinter(applicationContext, MainActivityRef(this))
        customerDisplay = CustomerDisplayController(this) { this }
        // The first DispatchHandler argument picks which handling it applies to its target, with
        // one number per channel.
        MethodChannel(messenger, "my.timeo.pos/bt_printer").setMethodCallHandler(DispatchHandler(7, bluetoothPrinter))
        MethodChannel(messenger, "my.timeo.pos/usb_printer")
            .setMethodCallHandler(DispatchHandler(10, PrinterConnector(applicationContext)))
        MethodChannel(messenger, "my.timeo.pos/sunmi_printer")
            .setMethodCallHandler(DispatchHandler(9, SunmiPrinterHelper(applicationContext)))
        // The controller is both this channel's handler and, through hostChannel, its holder.
        customerDisplay.hostChannel = MethodChannel(messenger, "my.timeo.pos/customer_display")
            .also { it.setMethodCallHandler(customerDisplay) }
        MethodChannel(messenger, CustomerDisplayController.FRAME_CHANNEL)
            .setMethodCallHandler(DispatchHandler(8, customerDisplay))
        // A null handler delivers display callbacks on the calling thread's looper, which is the
        // main thread here.
        val listener = PrinterDisplayListener(0, customerDisplay)
        (getSystemService(DISPLAY_SERVICE) as DisplayManager).registerDisplayListener(listener, null)
        displayListener = listener
    }

    /** Asks for BLUETOOTH_CONNECT; the answer arrives in [onRequestPermissionsResult]. */
    fun requestBluetoothPermission() {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = BluetoothPermissionRequest(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2940 is handled, and an empty grantResults array counts as denied.
        if (requestCode == 2940) {
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            // With no waiting request the deferred is null and the answer is dropped.
            bluetoothPrinter.permissionDeferred?.complete(granted)
        }
    }

    override fun onDestroy() {
        displayListener?.let { (getSystemService(DISPLAY_SERVICE) as DisplayManager).unregisterDisplayListener(it) }
        scope.cancel()
        super.onDestroy()
    }
}
