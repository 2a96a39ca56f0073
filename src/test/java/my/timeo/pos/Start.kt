/*
 * Prepares the host the way the printer tests do, then runs every entry of the calls property
 * through one DartSide, so the calls share one activity and whatever state earlier calls leave
 * behind. decode turns parsed JSON into the maps, lists and byte arrays the channel handlers
 * receive. show flattens any reply into one printable line.
 */
package my.timeo.pos

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import com.imin.printerservice.PrinterServiceBinder
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start example, not a test: boots MainActivity under Robolectric and, playing the Dart side, sends
 * each call in the `calls` property ("channel method [json arguments]", separated by ";") and prints the
 * reply. Channels may be given without the "my.timeo.pos/" prefix; a "bytes" array arrives as a byte[],
 * as Dart's Uint8List does. Run: mvn -q test -Dtest=Start -Dcalls="usb_printer getDeviceInfo"
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The host lets the app use Bluetooth, has it on, and runs the iMin printer service.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // Binding to this component name hands back a PrinterServiceBinder, so calls that bind the
        // printer service find one.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.imin.printerservice", "com.imin.printerservice.PrinterService"), PrinterServiceBinder(),
        )
        val dart = DartSide()
        // An unset property yields an empty string and so no calls; blank entries from stray
        // separators are dropped.
        for (line in System.getProperty("calls", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            // A limit of 3 keeps the JSON, spaces and all, as the third part; "usb_printer
            // getDeviceInfo" splits into two parts and has no arguments.
            val parts = line.split(Regex("\\s+"), 3)
            // For example, usb_printer becomes my.timeo.pos/usb_printer, while any name containing
            // a slash is used as given.
            val channel = if ('/' in parts[0]) parts[0] else "my.timeo.pos/${parts[0]}"
            // nextValue reads a single JSON value; with no third part the arguments are null.
            val arguments = parts.getOrNull(2)?.let { decode(JSONTokener(it).nextValue(), null) }
            val reply = dart.call(channel, parts[1], arguments)
            val answer = when {
                reply.notImplemented -> "notImplemented"
                // notImplemented is checked first, and an error is recognised by its code being
                // set.
                reply.errorCode != null -> "error ${reply.errorCode}: ${reply.errorMessage}"
                else -> show(reply.value)
            }
            println("$channel ${parts[1]} -> $answer")
        }
    }

    /**
     * key is the member name under which json sits, so only an array directly under "bytes"
     * becomes a ByteArray, while array elements get a null key and stay lists; each number wraps
     * into a byte, so 255 becomes -1.
     */
    private fun decode(json: Any?, key: String?): Any? = when (json) {
        // JSON null is matched first so that it becomes Kotlin null rather than the
        // JSONObject.NULL marker.
        JSONObject.NULL -> null
        is JSONObject -> json.keys().asSequence().associateWith { decode(json.get(it), it) }
        is JSONArray -> if (key == "bytes") ByteArray(json.length()) { json.getInt(it).toByte() }
        else List(json.length()) { decode(json.get(it), null) }
        else -> json
    }

    /**
     * Byte arrays are shown only by their size, and maps and lists are shown recursively.
     */
    private fun show(value: Any?): String = when (value) {
        is ByteArray -> "${value.size} bytes"
        is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${it.key}=${show(it.value)}" }
        is List<*> -> value.joinToString(", ", "[", "]") { show(it) }
        else -> value.toString()
    }
}
