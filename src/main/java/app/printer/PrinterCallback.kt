package app.printer

import com.sunmi.peripheral.printer.InnerPrinterCallback
import com.sunmi.peripheral.printer.SunmiPrinterService

class PrinterCallback(val controller: SunmiPrinterHelper) : InnerPrinterCallback() {

    /** Binding to the vendor service succeeded; publish the service. */
    override fun onConnected(service: SunmiPrinterService) {
        controller.service.value = service
    }

    /** Service unbound. Clear the cached reference, mark the helper unbound and
     *  complete any pending wait. */
    override fun onDisconnected() {
        controller.service.value = null
        controller.bound = false
        // Completing with UNCONFIRMED on disconnect keeps a pending wait from staying suspended
        // after the service is gone.
        controller.pendingBuffer?.complete(PrintSuccess.UNCONFIRMED)
    }
}
