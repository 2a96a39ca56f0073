/*
 * Checks that two factory functions build kotlinx.coroutines semaphore segments linked to their
 * predecessor. The suppression lets the test read the internal Segment members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package T3

import kotlinx.coroutines.internal.Segment
import org.junit.Assert.*
import org.junit.Test

class SegmentReferenceTest {
    private fun assertBuildsSegments(create: Function2<Long, Any?, Any?>) {
        val first = create(1L, null) as Segment<*>
        // Passing first as the previous segment lets the test check the back link.
        val second = create(2L, first) as Segment<*>
        assertEquals("kotlinx.coroutines.sync.SemaphoreSegment", second.javaClass.name)
        assertEquals(2L, second.id)
        assertSame(first, second.prev)
    }

    @Test
    fun xOfEachClassBuildsLinkedSemaphoreSegments() {
        assertBuildsSegments(e_2.x)
        assertBuildsSegments(f_2.x)
    }
}
