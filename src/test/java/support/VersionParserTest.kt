/*
 * Checks VersionParser.parse. "2.1.0-rc1" gives major 2, minor 1, patch 0 and description "rc1",
 * and a version with no suffix gives an empty description. A missing patch, a blank string or null
 * give null.
 */
package support

import org.junit.Assert.*
import org.junit.Test

class VersionParserTest {
    /**
     * Puts description, major, minor and patch in a list, and throws NullPointerException if parse
     * gives null.
     */
    private fun parts(level: String) = VersionParser.parse(level)!!.run { listOf(description, major, minor, patch) }

    @Test
    fun parseGivesTheParts() {
        assertEquals(listOf("rc1", 2, 1, 0), parts("2.1.0-rc1"))
        assertEquals(listOf("", 2, 1, 0), parts("2.1.0"))
    }

    @Test
    fun parseGivesNullForMissingPatchBlankOrNull() {
        for (level in listOf("2.1", " ", null)) assertNull(VersionParser.parse(level))
    }
}
