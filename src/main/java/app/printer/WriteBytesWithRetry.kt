/*
 * Sends a byte array to a USB device matched by vendor and product ID and reports expected
 * failures as result maps instead of throwing. It finds the device, requests permission if it is
 * missing, and picks the first bulk-OUT endpoint. It then makes up to two write attempts through
 * attemptWrite, opening a fresh connection for each. attemptWrite claims, releases and closes that
 * connection itself. A second attempt happens only when the first failed retryably before any byte
 * was sent.
 */
package app.printer

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun writeBytesWithRetry(
    owner: PrinterConnector,
    vendorId: Int,
    productId: Int,
    data: ByteArray,
    chunkSize: Int,
    timeoutMs: Int,
): Map<String, Any?> {
    val context = owner.context
    val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        ?: return mapOf("ok" to false, "error" to "USB service unavailable")
    // If several attached devices share the IDs, the first one in deviceList is used.
    val device = usbManager.deviceList.values.firstOrNull {
        it.vendorId == vendorId && it.productId == productId
    } ?: return mapOf(
        "ok" to false,
        "error" to "Device $vendorId:$productId not attached. Reconnect cable.",
    )

    if (!usbManager.hasPermission(device)) {
        // null means the permission request timed out
        val granted = withTimeoutOrNull(10_000L) {
            UsbPermissionRequester(owner, usbManager, device).requestPermission()
        }
        // Both null (timeout) and false (denied) fail here, and the message tells which one
        // happened.
        if (granted != true) {
            val message = if (granted == null) {
                "USB permission timed out for ${device.deviceName}."
            } else {
                "USB permission denied for ${device.deviceName}."
            }
            return mapOf("ok" to false, "error" to message)
        }
        // Short pause after a fresh grant before the device is opened; the same 180 ms pause
        // separates the two attempts.
        delay(180)
    }

    // Interfaces are scanned in order, and the first one holding a bulk host-to-device endpoint is
    // paired with it. For example, if interface 0 has only an IN endpoint and interface 1 has a
    // bulk-OUT endpoint, interface 1 is chosen.
    val endpoint = (0 until device.interfaceCount)
        .asSequence()
        .map { device.getInterface(it) }
        .mapNotNull { iface ->
            (0 until iface.endpointCount).asSequence().map { iface.getEndpoint(it) }
                .firstOrNull {
                    it.type == UsbConstants.USB_ENDPOINT_XFER_BULK &&
                        it.direction == UsbConstants.USB_DIR_OUT
                }
                ?.let { iface to it }
        }
        .firstOrNull()
        ?: return mapOf(
            "ok" to false,
            "error" to "No bulk-OUT endpoint on ${device.deviceName}. Wrong device class?",
        )

    val (iface, ep) = endpoint
    val attempts = mutableListOf<Map<String, Any?>>()
    // attempts gets one entry per try, so the caller sees the history on success and on failure.
    repeat(2) { attemptIndex ->
        val attemptNo = attemptIndex + 1
        // A null connection is not checked here; attemptWrite turns it into a retryable failure.
        val conn = usbManager.openDevice(device)
        val attempt = attemptWrite(conn, iface, ep, data, chunkSize, timeoutMs)
        attempts += mapOf(
            "attempt" to attemptNo,
            "written" to attempt.written,
            "error" to attempt.error,
        )
        if (attempt.ok) {
            return mapOf(
                "ok" to true,
                "written" to attempt.written,
                "ready" to true,
                "attempts" to attempts,
                "error" to null,
            )
        }
        // Only retry when nothing was sent yet and the failure is retryable
        if (!attempt.retryable || (attempt.written ?: 0) > 0 || attemptNo == 2) {
            // The error names the attempt, for example "claimInterface() failed for 0. (attempt
            // 2/2)". A partial write such as 512 bytes is never retried, since resending the whole
            // array would send those bytes again.
            return mapOf(
                "ok" to false,
                "written" to attempt.written,
                "ready" to false,
                "attempts" to attempts,
                "error" to "${attempt.error} (attempt $attemptNo/2)",
            )
        }
        delay(180)
    }
    // Fallback after the loop; each iteration above already returns on success or on its final
    // attempt.
    return mapOf(
        "ok" to false,
        "written" to 0,
        "ready" to false,
        "attempts" to attempts,
        "error" to "USB write failed without a final attempt result.",
    )
}

/**
 * Writes data in chunks over one connection and reports how many bytes went out. retryable is true
 * only when the failure came before any byte was written.
 */
private fun attemptWrite(
    conn: UsbDeviceConnection?,
    iface: android.hardware.usb.UsbInterface,
    ep: android.hardware.usb.UsbEndpoint,
    data: ByteArray,
    chunkSize: Int,
    timeoutMs: Int,
): UsbWriteAttempt {
    if (conn == null) {
        return UsbWriteAttempt(
            ok = false,
            written = 0,
            error = "openDevice() returned null. Device may be claimed by another process.",
            retryable = true,
        )
    }
    try {
        // force=true detaches any kernel driver bound to the interface so that the claim can go
        // ahead.
        if (!conn.claimInterface(iface, true)) {
            return UsbWriteAttempt(
                ok = false,
                written = 0,
                error = "claimInterface() failed for ${iface.id}.",
                retryable = true,
            )
        }
        var offset = 0
        var written = 0
        while (offset < data.size) {
            // For example, 1000 bytes with chunkSize 256 give chunks of 256, 256, 256 and 232.
            val size = min(chunkSize, data.size - offset)
            val n = conn.bulkTransfer(ep, data, offset, size, timeoutMs)
            // A count of zero or less ends the attempt; it is retryable only if this was the first
            // chunk.
            if (n <= 0) {
                return UsbWriteAttempt(
                    ok = false,
                    written = written,
                    error = "bulkTransfer wrote $n bytes at offset $offset (chunk size $size).",
                    retryable = written == 0,
                )
            }
            written += n
            // offset advances by the requested size, not by n, while written adds only n.
            offset += size
        }
        return UsbWriteAttempt(ok = true, written = written, error = null, retryable = false)
    } finally {
        // The finally block runs on every return path, and runCatching stops a cleanup error from
        // replacing the attempt's result.
        runCatching { conn.releaseInterface(iface) }
        runCatching { conn.close() }
    }
}
