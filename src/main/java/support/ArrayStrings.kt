/*
 * Renders an array slice as a bracketed, comma-separated string and nulls out a half-open index
 * range.
 */
package support

fun toArrayString(
    array: Array<*>,
    start: Int,
    length: Int,
    self: Collection<*>?
): String {
    return buildString(2 + length * 3) {
    append("[")
    for (i in 0..<length) {
        if (i > 0) {
            append(", ")
        }
        val e = array[start + i]
        // The identity check prints a placeholder when the array holds its own collection, which
        // avoids recursive rendering.
        if (e === self) {
            append("(this Collection)")
        } else {
            append(e)
        }
    }
    append("]")

}
}

fun fillNulls(
    array: Array<Any?>,
    startIndex: Int,
    endIndex: Int
) {
    for (i in startIndex..<endIndex) {
        array[i] = null
    }
}
