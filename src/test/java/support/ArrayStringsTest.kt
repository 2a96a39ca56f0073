/*
 * Checks two array helpers: toArrayString prints part of an array and writes an element that is
 * the given collection as "(this Collection)", and fillNulls nulls a half-open index range in
 * place.
 */
package support

import org.junit.Assert.*
import org.junit.Test

class ArrayStringsTest {
    @Test
    fun toArrayStringPrintsTheRangeAndNamesTheCollectionItself() {
        val self = ArrayList<Any?>()
        // Arguments 1 and 3 take the elements at indices 1, 2 and 3, so "x" at index 0 is left
        // out.
        assertEquals("[1, (this Collection), null]", toArrayString(arrayOf("x", 1, self, null), 1, 3, self))
    }

    @Test
    fun fillNullsClearsTheHalfOpenRange() {
        val array = arrayOf<Any?>(1, 2, 3, 4)
        fillNulls(array, 1, 3)
        assertArrayEquals(arrayOf<Any?>(1, null, null, 4), array)
    }
}
