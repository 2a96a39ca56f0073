package app.printer

import com.sunmi.peripheral.printer.SunmiPrinterService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Suspends until a printer service has been published. */
suspend fun connectPrinter(helper: SunmiPrinterHelper): SunmiPrinterService =
    helper.service.filterNotNull().first()
