/*
 * Drives the Bluetooth printer channel end to end: DartSide sends method calls to a started
 * MainActivity, and Robolectric's Bluetooth adapter plays the host. PrinterDevice routes insecure
 * socket creation to the secure call, so the printer end that printerReading opens for the same
 * UUID receives the app's bytes whichever socket kind the app asks for. The tests cover listing
 * bonded devices, chunked printing, asking for BLUETOOTH_CONNECT and resuming once it is granted,
 * and the error texts for missing bytes, a disabled adapter and a malformed address.
 */
package my.timeo.pos

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import java.util.UUID
import kotlin.concurrent.thread
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothDevice

/** A paired printer that answers insecure RFCOMM connections on the same socket as secure ones. */
@Implements(BluetoothDevice::class)
class PrinterDevice : ShadowBluetoothDevice() {
    @Implementation
    protected fun createInsecureRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket =
        createRfcommSocketToServiceRecord(uuid)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrinterDevice::class])
class BluetoothPrinterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val adapter: BluetoothAdapter =
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val channel = "my.timeo.pos/bt_printer"
    private val address = "00:11:22:33:44:55"

    /**
     * Without this grant, printBytes asks for the permission instead of printing, as
     * printBytesAsksForThePermissionAndPrintsOnceGranted shows.
     */
    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)

    /** The printer's end of the RFCOMM socket: collects [size] bytes on its own thread. */
    private fun printerReading(size: Int): () -> ByteArray {
        // The socket is made for the same device address and UUID the app connects to, so its sink
        // holds what the app writes.
        val socket = adapter.getRemoteDevice(address)
            .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        val sink = shadowOf(socket).outputStreamSink
        var received = ByteArray(0)
        // readNBytes blocks until size bytes arrive or the stream ends, so it runs on its own
        // thread while the test drives the main looper.
        val reader = thread { received = sink.readNBytes(size) }
        // The join makes the reader's assignment visible here; if the reader hasn't finished
        // within 10 s, the empty initial array comes back and the content check fails.
        return { reader.join(10_000); received }
    }

    @Test
    fun listPairedAnswersTheBondedDevices() {
        grant()
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(
            setOf(ShadowBluetoothDevice.newInstance(address), ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB"))
        )
        // The devices are compared by address as a set, so their order doesn't matter.
        val result = DartSide().callForMap(channel, "listPaired")
        assertEquals(true, result["ok"])
        val addresses = (result["devices"] as List<*>).map { (it as Map<*, *>)["address"] }.toSet()
        assertEquals(setOf(address, "66:77:88:99:AA:BB"), addresses)
    }

    @Test
    fun printBytesWritesEveryChunkToThePrinter() {
        grant()
        shadowOf(adapter).setEnabled(true)
        // With chunkSize 1000, the 2500 bytes go out as 1000, 1000 and 500, and the reply reports
        // all 2500 as written.
        val data = ByteArray(2500) { it.toByte() }
        val received = printerReading(data.size)
        // The address is sent in lower case, yet the bytes reach the device opened with the
        // upper-case form.
        val result = DartSide().callForMap(
            channel, "printBytes", mapOf("address" to address.lowercase(), "bytes" to data, "chunkSize" to 1000)
        )
        assertEquals(mapOf("ok" to true, "written" to 2500, "error" to null), result)
        assertArrayEquals(data, received())
    }

    @Test
    fun printBytesAsksForThePermissionAndPrintsOnceGranted() {
        // No grant here: printBytes has to request BLUETOOTH_CONNECT and keep its reply pending
        // until the result arrives.
        shadowOf(adapter).setEnabled(true)
        val dart = DartSide()
        val data = ByteArray(300) { 7 }
        val reply = dart.send(channel, "printBytes", mapOf("address" to address, "bytes" to data))
        // send returns before the request is made, so waitFor runs the looper until the request
        // shows up.
        DartSide.waitFor { shadowOf(dart.activity).lastRequestedPermission != null }
        val request = shadowOf(dart.activity).lastRequestedPermission
        assertEquals(2940, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), request.requestedPermissions)

        // The grant comes before the result is delivered, and the printer end is opened before the
        // app can write.
        grant()
        val received = printerReading(data.size)
        // Replaying the activity's permission result with the same request code resumes the
        // pending print.
        dart.activity.onRequestPermissionsResult(2940, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        DartSide.waitFor { reply.done }
        assertEquals(true, (reply.value as Map<*, *>)["ok"])
        assertArrayEquals(data, received())
    }

    @Test
    fun printBytesRefusesWhatCannotBePrinted() {
        grant()
        val dart = DartSide()
        // The argument check runs even with the adapter in its default state and reports
        // bytesLen=null.
        val denied = dart.callForMap(channel, "printBytes", mapOf("address" to address))
        assertEquals("Bad args: address=$address bytesLen=null", denied["error"])

        // An adapter that is turned off is reported in plain words once the arguments are valid.
        shadowOf(adapter).setEnabled(false)
        val off = dart.callForMap(channel, "printBytes", mapOf("address" to address, "bytes" to byteArrayOf(1)))
        assertEquals("Bluetooth is turned off. Turn it on in Android Settings.", off["error"])

        shadowOf(adapter).setEnabled(true)
        // A malformed address gives ok=false and the error only, with no written key.
        val bad = dart.callForMap(channel, "printBytes", mapOf("address" to "printer", "bytes" to byteArrayOf(1)))
        assertEquals(mapOf("ok" to false, "error" to "Invalid Bluetooth address \"printer\"."), bad)
        // Unknown methods answer notImplemented rather than an error.
        assertTrue(dart.call(channel, "scan").notImplemented)
    }
}
