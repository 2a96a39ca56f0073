/*
 * Checks that describeValue writes the name, then "value:", then the value, as in "x value: 5".
 */
package support

import org.junit.Assert.*
import org.junit.Test

class ValueWrapperTest {
    @Test
    fun describeValueNamesTheValue() {
        assertEquals("x value: 5", ValueWrapper.describeValue(5, "x"))
    }
}
