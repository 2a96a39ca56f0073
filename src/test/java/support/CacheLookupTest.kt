/*
 * Checks that get returns the same object for a repeated tag and a different one for a new tag,
 * and throws IllegalStateException when a known tag is asked for with another type.
 */
package support

import org.junit.Assert.*
import org.junit.Test

class CacheLookupTest {
    @Test
    fun getKeepsOneEntryPerTag() {
        val first = get("cache-a", String::class)
        assertSame(first, get("cache-a", String::class))
        assertNotSame(first, get("cache-b", String::class))
    }

    @Test
    fun getRejectsAKnownTagWithAnotherType() {
        get("cache-c", String::class)
        assertThrows(IllegalStateException::class.java) { get("cache-c", Int::class) }
    }
}
