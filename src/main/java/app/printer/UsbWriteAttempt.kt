/*
 * Immutable result of one USB write: a success flag, an optional written count, optional error
 * text and a retryable flag.
 */
package app.printer

data class UsbWriteAttempt(
    val ok: Boolean,
    val written: Int?,
    val error: String?,
    val retryable: Boolean,
)
