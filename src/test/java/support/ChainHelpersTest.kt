/*
 * Checks singletonOf and the n3.c_2 builder: finish returns a filled builder itself and makes a
 * second finish throw, while finish on an empty builder returns the shared n3.c_2.V.
 */
package support

import org.junit.Assert.*
import org.junit.Test

class ChainHelpersTest {
    @Test
    fun singletonOfHoldsOnlyTheElement() {
        assertEquals(listOf("a"), singletonOf("a"))
    }

    @Test
    fun finishSealsAFilledBuilder() {
        val builder = n3.c_2()
        builder.add("a")
        assertSame(builder, builder.finish())
        assertThrows(UnsupportedOperationException::class.java) { builder.finish() }
    }

    @Test
    fun finishOfAnEmptyBuilderGivesTheSharedEmptyInstance() {
        assertSame(n3.c_2.V, n3.c_2().finish())
    }
}
