/*
 * Checks ImplementationLookup.resolve. A p0_2 value tag gives its own value, and nested C_2 tags
 * are followed through their implementations down to the value. A C_2 that is its own
 * implementation, or a tag of another kind, gives null.
 */
package support

import M.C_2
import org.junit.Assert.*
import org.junit.Test
import z.p0_2

class ImplementationLookupTest {
    @Test
    fun resolveAsksAValueTagDirectly() {
        assertEquals("v", ImplementationLookup.resolve(p0_2("v"), String::class))
    }

    @Test
    fun resolveFollowsImplementations() {
        assertEquals("v", ImplementationLookup.resolve(C_2(C_2(p0_2("v"))), String::class))
    }

    @Test
    fun resolveEndsAtASelfReferenceAndGivesNullForOtherTags() {
        // C_2(null) is its own implementation, so the walk must stop there and give null.
        assertNull(ImplementationLookup.resolve(C_2(null), String::class))
        assertNull(ImplementationLookup.resolve(object : G.s_2 {}, String::class))
    }
}
