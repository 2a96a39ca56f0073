/*
 * Tests the usb_printer channel and the drawer and diagnostic methods it also answers, using
 * Robolectric's UsbManager. PrinterConnection replaces bulkTransfer: it counts each call in a
 * companion object shared by all tests, fails the call numbers listed in failingTransfers with -1,
 * and otherwise keeps the bytes, so resetPrinter clears it before every test.
 * WatchedPrinterService is the binder handed out for the printer service component, and it counts
 * drawer pulses only while no service connection has been unbound. attach builds a device with one
 * interface holding one endpoint, and answerPermission sends the broadcast the app waits for after
 * asking for USB permission.
 */
package my.timeo.pos

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Binder
import android.os.Build
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection

/** The USB printer's end of a connection: keeps what arrives and fails the transfers a test scripts. */
@Implements(UsbDeviceConnection::class)
class PrinterConnection : ShadowUsbDeviceConnection() {
    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
        // Counting starts at 1, so setOf(1) fails the very first transfer of a print.
        transfers++
        if (transfers in failingTransfers) return -1
        // A failed transfer writes nothing, and successful ones append in call order, so received
        // holds exactly what got through.
        received.write(buffer, offset, length)
        return length
    }

    companion object {
        val received = ByteArrayOutputStream()
        var transfers = 0
        var failingTransfers = setOf<Int>()
    }
}

/** The iMin printer service's binder: counts the drawer pulses that come while the app still holds its binding. */
class WatchedPrinterService(private val app: Application) : Binder() {
    var pulsesWhileBound = 0

    fun openDrawer() {
        // unboundServiceConnections stays empty until the app unbinds, so a pulse after unbinding
        // is not counted.
        if (shadowOf(app).unboundServiceConnections.isEmpty()) pulsesWhileBound++
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrinterConnection::class])
class UsbPrinterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val usb = app.getSystemService(Context.USB_SERVICE) as UsbManager
    private val channel = "my.timeo.pos/usb_printer"
    /**
     * At chunkSize 512, these 1300 bytes take three transfers: 512, 512 and 276.
     */
    private val data = ByteArray(1300) { it.toByte() }
    /**
     * vendorId and productId match those attach gives the device.
     */
    private val printArgs = mapOf("vendorId" to 0x0416, "productId" to 0x5011, "bytes" to data, "chunkSize" to 512)

    @Before
    fun resetPrinter() {
        PrinterConnection.received.reset()
        PrinterConnection.transfers = 0
        PrinterConnection.failingTransfers = emptySet()
    }

    /** A receipt printer whose one interface has the given endpoints (bulk OUT by default). */
    private fun attach(permission: Boolean, endpoint: UsbEndpoint = UsbEndpoint(0x01, 2, 512, 0)): UsbDevice {
        // The default endpoint, address 0x01 with attribute 2, is bulk OUT; 0x81 sets the
        // address's direction bit and makes it IN.
        val iface = UsbInterface(0, 0, "printer", 7, 1, 2).apply { setEndpoints(arrayOf(endpoint)) }
        val config = UsbConfiguration(1, "config", 0, 50).apply { setInterfaces(arrayOf(iface)) }
        // The device path becomes the device name that the error messages quote.
        val device = UsbDevice.Builder(
            "/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Acme", "Receipt", "1.0",
            arrayOf(config), null, false, false, false, false, false,
        ).build(IUsbSerialReader.Default())
        // With permission false, printBytes must ask before it can print.
        shadowOf(usb).addOrUpdateUsbDevice(device, permission)
        return device
    }

    /**
     * The broadcast carries the app's permission action and the granted extra, and nothing else.
     */
    private fun answerPermission(granted: Boolean) =
        app.sendBroadcast(Intent("my.timeo.pos.USB_PERMISSION").putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted))

    @Test
    fun printBytesSendsEveryChunkToTheBulkOutEndpoint() {
        attach(permission = true)
        val result = DartSide().callForMap(channel, "printBytes", printArgs)
        assertEquals(true, result["ok"])
        assertEquals(1300, result["written"])
        assertEquals(listOf(mapOf("attempt" to 1, "written" to 1300, "error" to null)), result["attempts"])
        // Three transfers of 512, 512 and 276 sum to 1300, all in a single attempt.
        assertEquals(3, PrinterConnection.transfers)
        assertArrayEquals(data, PrinterConnection.received.toByteArray())
    }

    @Test
    fun printBytesAsksForPermissionAndGoesOnWhenGranted() {
        val device = attach(permission = false)
        // send rather than call, because the reply stays pending until a permission answer
        // arrives.
        val reply = DartSide().send(channel, "printBytes", printArgs)
        // A wall-clock pause without idling the looper, giving the app time to make its permission
        // request before the checks below.
        Thread.sleep(300)
        // From Android 14 a mutable PendingIntent must be explicit: the request names this app.
        val explicit = Intent("my.timeo.pos.USB_PERMISSION").setPackage(app.packageName)
        // FLAG_NO_CREATE returns null unless a matching PendingIntent exists, so a non-null value
        // shows the app made one for this explicit intent.
        assertNotNull(PendingIntent.getBroadcast(app, 0, explicit, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE))
        // The manager records the permission before the granted broadcast goes out.
        shadowOf(usb).addOrUpdateUsbDevice(device, true)
        answerPermission(true)
        DartSide.waitFor { reply.done }
        assertEquals(true, (reply.value as Map<*, *>)["ok"])
        assertArrayEquals(data, PrinterConnection.received.toByteArray())
    }

    @Test
    fun printBytesReportsWhatStopsThePrint() {
        val dart = DartSide()
        // Missing ids show up as -1 in the error, while bytesLen counts the 3 bytes given.
        assertEquals(
            "Bad args: vendorId=-1 productId=-1 bytesLen=3",
            dart.callForMap(channel, "printBytes", mapOf("bytes" to byteArrayOf(1, 2, 3)))["error"],
        )
        attach(permission = false)
        val reply = dart.send(channel, "printBytes", printArgs)
        Thread.sleep(300)
        // The denial finishes the pending reply with an error that names the device path.
        answerPermission(false)
        DartSide.waitFor { reply.done }
        assertEquals("USB permission denied for /dev/bus/usb/001/002.", (reply.value as Map<*, *>)["error"])

        // Attaching again updates the same device so that its only endpoint is IN, and the
        // bulk-OUT search finds nothing.
        attach(permission = true, endpoint = UsbEndpoint(0x81, 2, 512, 0))
        assertEquals(
            "No bulk-OUT endpoint on /dev/bus/usb/001/002. Wrong device class?",
            dart.callForMap(channel, "printBytes", printArgs)["error"],
        )
    }

    @Test
    fun aFailedFirstTransferIsRetriedOnceButAPartialWriteIsNot() {
        attach(permission = true)
        val dart = DartSide()
        // The first transfer fails before anything is written, so the whole print is tried again,
        // giving two attempts and the data received exactly once.
        PrinterConnection.failingTransfers = setOf(1)
        val retried = dart.callForMap(channel, "printBytes", printArgs)
        assertEquals(true, retried["ok"])
        assertEquals(2, (retried["attempts"] as List<*>).size)
        assertArrayEquals(data, PrinterConnection.received.toByteArray())

        // Resetting the counter makes setOf(2) below mean the second transfer of this call.
        resetPrinter()
        // The second transfer fails after the first 512 bytes went out, so there is no retry: one
        // attempt, written=512, and the offset and chunk size in the message.
        PrinterConnection.failingTransfers = setOf(2)
        val partial = dart.callForMap(channel, "printBytes", printArgs)
        assertEquals(false, partial["ok"])
        assertEquals(512, partial["written"])
        assertEquals(1, (partial["attempts"] as List<*>).size)
        // "1/2" in the message means at most two attempts are made.
        assertEquals(
            "bulkTransfer wrote -1 bytes at offset 512 (chunk size 512). (attempt 1/2)",
            partial["error"],
        )
    }

    @Test
    fun iminOpenCashBoxOpensTheDrawerThroughThePrinterService() {
        val service = WatchedPrinterService(app)
        // Binding to this component name gets the service above, so the app's bind succeeds.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.imin.printerservice", "com.imin.printerservice.PrinterService"), service,
        )
        val result = DartSide().callForMap(channel, "iminOpenCashBox")
        assertEquals(true, result["ok"])
        assertEquals("com.imin.printerservice.openDrawer", result["method"])
        val attempts = result["attempts"] as List<*>
        // Six attempts are recorded, the last being the successful openDrawer method with an empty
        // error string.
        assertEquals(6, attempts.size)
        assertEquals(mapOf("method" to "com.imin.printerservice.openDrawer", "error" to ""), attempts.last())
        // Exactly one pulse came while the binding was held, and the one unbound connection shows
        // the binding was released afterwards.
        assertEquals(1, service.pulsesWhileBound)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun iminOpenCashBoxFallsBackToBroadcastsWhenEveryPathFails() {
        // No service is bound here, so every verified path fails; with includeBroadcasts, two
        // broadcasts go out, yet ok stays false because they can't be confirmed.
        val result = DartSide().callForMap(channel, "iminOpenCashBox", mapOf("includeBroadcasts" to true))
        assertEquals(false, result["ok"])
        assertEquals("All verified iMin drawer paths failed; broadcasts are unverified", result["error"])
        // Twelve attempts are recorded here, against six when the service is bound.
        assertEquals(12, (result["attempts"] as List<*>).size)
        val actions = shadowOf(app).broadcastIntents.map { it.action }
        assertEquals(listOf("com.imin.printerservice.OPEN_CASH_BOX", "com.pos.device.OPEN_CASH_DRAWER"), actions)
    }

    @Test
    fun scanIminRuntimeListsTheProbedClassesAndIminPackages() {
        // Installing a package with this name is enough for it to be listed in iminPackages.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.imin.printerservice" })
        val result = DartSide().callForMap(channel, "scanIminRuntime")
        val classes = result["classes"] as List<*>
        // None of the nine probed classes exist in this runtime, so each is reported as missing.
        assertEquals(9, classes.size)
        assertTrue(classes.all { (it as Map<*, *>)["status"] == "missing" })
        assertEquals(listOf("com.imin.printerservice"), result["iminPackages"])
    }

    @Test
    fun deviceInfoAndDeviceListDescribeTheAttachedPrinter() {
        attach(permission = true)
        val dart = DartSide()
        val info = dart.callForMap(channel, "getDeviceInfo")
        assertEquals(true, info["ok"])
        // manufacturer is read from Build at call time, so the reply matches whatever Robolectric
        // has set.
        assertEquals(Build.MANUFACTURER, info["manufacturer"])
        assertEquals(1, info["usbDeviceCount"])
        // listAllDevices answers a bare list rather than a map, so call is used here instead of
        // callForMap.
        val devices = dart.call(channel, "listAllDevices").value as List<*>
        val printer = devices.single() as Map<*, *>
        assertEquals(0x0416, printer["vendorId"])
        assertEquals("Receipt", printer["product"])
        assertEquals(true, printer["hasPermission"])
    }
}
