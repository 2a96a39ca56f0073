/*
 * Checks Results.failure, which makes a failed Result holding the exception, and throwOnFailure,
 * which ignores plain values such as a string or null and throws the exception held in a failed
 * Result's raw value. The suppression lets the test read Result.value, which the standard library
 * keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package support

import java.io.IOException
import org.junit.Assert.*
import org.junit.Test

class ResultsTest {
    private val error = IOException("x")

    @Test
    fun failureHoldsTheException() {
        assertSame(error, Results.failure<Int>(error).exceptionOrNull())
    }

    @Test
    fun throwOnFailureThrowsOnlyForAFailure() = with(Results) {
        "ok".throwOnFailure()
        null.throwOnFailure()
        assertSame(error, assertThrows(IOException::class.java) { failure<Int>(error).value.throwOnFailure() })
    }
}
