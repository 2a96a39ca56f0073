/*
 * Tests the sunmi_printer channel against a SunmiPrinterService object registered with
 * InnerPrinterManager. Before each test, onASunmiDevice sets the manufacturer and model that probe
 * reports and installs a new service. Individual tests then change its state, its drawerConnected
 * flag, or the registered service itself. The tests cover probe, printRaw sending chunks that are
 * committed as one job, openDrawer, refusal and disconnect paths, and how SunmiResultCallback
 * turns each kind of service callback into a PrintResult on a CompletableDeferred.
 */
package my.timeo.pos

import app.printer.PrintFailure
import app.printer.PrintResult
import app.printer.PrintSuccess
import app.printer.SunmiResultCallback
import com.sunmi.peripheral.printer.InnerPrinterManager
import com.sunmi.peripheral.printer.InnerResultCallback
import com.sunmi.peripheral.printer.SunmiPrinterService
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class SunmiPrinterTest {
    private val channel = "my.timeo.pos/sunmi_printer"
    private lateinit var printer: SunmiPrinterService

    @Before
    fun onASunmiDevice() {
        ShadowBuild.setManufacturer("SUNMI")
        ShadowBuild.setModel("T2s")
        // A new service per test keeps chunksReceived, jobs and drawerPulses starting from zero.
        printer = SunmiPrinterService().also { InnerPrinterManager.getInstance().printer = it }
    }

    @Test
    fun probeDescribesTheBoundPrinter() {
        assertEquals(
            mapOf("isSunmi" to true, "model" to "T2s", "available" to true, "status" to 1),
            DartSide().callForMap(channel, "probe"),
        )
    }

    @Test
    fun printRawCommitsTheBytesAsOnePrintJob() {
        // Three chunks for 40,000 bytes means each chunk holds somewhere between 13,334 and 19,999
        // bytes.
        val data = ByteArray(40_000) { (it % 251).toByte() }
        val result = DartSide().callForMap(channel, "printRaw", mapOf("bytes" to data))
        assertEquals(mapOf("ok" to true, "bound" to true, "error" to null), result)
        assertEquals(3, printer.chunksReceived)
        // All chunks end up in a single job, so the buffer is committed once, after the last
        // chunk.
        assertEquals(1, printer.jobs.size)
        assertArrayEquals(data, printer.jobs[0])
    }

    @Test
    fun openDrawerPulsesTheDrawerOrReportsTheRefusal() {
        val dart = DartSide()
        // A successful pulse answers only ok=true, without the bound and error keys that failures
        // carry.
        assertEquals(mapOf("ok" to true), dart.callForMap(channel, "openDrawer"))
        assertEquals(1, printer.drawerPulses)

        // With drawerConnected false the service refuses, and the refusal text comes back as the
        // error.
        printer.drawerConnected = false
        assertEquals(
            mapOf("ok" to false, "bound" to true, "error" to "drawer command refused"),
            dart.callForMap(channel, "openDrawer"),
        )
        // Unknown methods answer notImplemented.
        assertTrue(dart.call(channel, "cut").notImplemented)
    }

    @Test
    fun elsewhereNothingIsBound() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setBrand("Acme")
        val dart = DartSide()
        // model is still read from Build, available is false, and status is left out entirely.
        assertEquals(mapOf("isSunmi" to false, "model" to "T2s", "available" to false), dart.callForMap(channel, "probe"))
        // An empty argument map fails on the missing bytes, with bound=false.
        assertEquals(
            mapOf("ok" to false, "bound" to false, "error" to "No bytes to print"),
            dart.callForMap(channel, "printRaw", mapOf<String, Any>()),
        )
        assertEquals("Sunmi printer service not found", dart.callForMap(channel, "openDrawer")["error"])
    }

    @Test
    fun aRefusedChunkDiscardsTheBuffer() {
        // The state number appears in the error text, here as code 4.
        printer.state = 4
        val result = DartSide().callForMap(channel, "printRaw", mapOf("bytes" to ByteArray(20_000)))
        assertEquals(mapOf("ok" to false, "bound" to true, "error" to "code 4 printer not ready"), result)
        // Committing afterwards adds no job, so the refused print has already left the buffer.
        printer.state = 1
        printer.exitPrinterBuffer(true)
        assertTrue(printer.jobs.isEmpty())
    }

    @Test
    fun aDisconnectDuringAPrintEndsTheWait() {
        InnerPrinterManager.getInstance().printer = object : SunmiPrinterService() {
            // The service dies after taking the job, before it reports the print.
            override fun exitPrinterBufferWithCallback(commit: Boolean, callback: InnerResultCallback) =
                InnerPrinterManager.getInstance().serviceDied()
        }
        // The disconnect ends the wait instead of leaving the reply pending, and reports
        // bound=false with no error text.
        val result = DartSide().callForMap(channel, "printRaw", mapOf("bytes" to ByteArray(100)))
        assertEquals(mapOf("ok" to false, "bound" to false, "error" to null), result)
    }

    @Test
    fun resultCallbacksReportByKind() {
        // outcome returns the deferred's value if the call completed it, or null if the callback
        // left it pending.
        fun outcome(kind: Int, report: SunmiResultCallback.() -> Unit): PrintResult? =
            CompletableDeferred<PrintResult>().also { SunmiResultCallback(kind, it).report() }
                .let { if (it.isCompleted) it.getCompleted() else null }

        // Kind 0 reads onRunResult as the drawer's answer.
        assertSame(PrintSuccess.SUCCESS, outcome(0) { onRunResult(true) })
        assertEquals("drawer command refused", (outcome(0) { onRunResult(false) } as PrintFailure).message)
        // Kind 1 leaves the deferred pending on a print result of 0, fails with the message on a
        // nonzero result, and fails with a fixed text on a refused run.
        assertEquals(null, outcome(1) { onPrintResult(0, "ok") })
        assertEquals("jam", (outcome(1) { onPrintResult(3, "jam") } as PrintFailure).message)
        assertEquals("command refused by the printer", (outcome(1) { onRunResult(false) } as PrintFailure).message)
        // Kind 2 completes on a print result of 0, fails with "code" plus the number on a raised
        // exception, and ignores string returns.
        assertSame(PrintSuccess.SUCCESS, outcome(2) { onPrintResult(0, "done") })
        assertEquals("code 7", (outcome(2) { onRaiseException(7, null) } as PrintFailure).message)
        assertFalse(outcome(2) { onReturnString("x") } != null)
    }
}
