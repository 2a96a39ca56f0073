/*
 * Checks ContinuationUtils against the kotlin.coroutines intrinsics. intercepted returns a plain
 * Continuation unchanged but wraps one made by createCoroutineUnintercepted. startCoroutine runs a
 * suspend block with a receiver and the given completion: it returns COROUTINE_SUSPENDED when the
 * block suspends and the block's value when it does not, and the block sees the completion's
 * context. A completion whose context changes between reads makes startCoroutine throw
 * IllegalArgumentException.
 */
package support

import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.*
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.*
import org.junit.Test

class ContinuationUtilsTest {
    /**
     * Holds what the blocks record and every value a completion receives, in the order they
     * arrive.
     */
    private val got = mutableListOf<Any?>()

    /**
     * getOrThrow rethrows a failure out of resumeWith, so only successful results reach got.
     */
    private fun completion(context: CoroutineContext) = Continuation<Any?>(context) { got.add(it.getOrThrow()) }

    @Test
    fun interceptedWrapsOnlyAContinuationImpl() = with(ContinuationUtils) {
        val plain = completion(Dispatchers.Default)
        assertSame(plain, plain.intercepted())
        val impl = suspend {}.createCoroutineUnintercepted(plain)
        // This coroutine's context holds Dispatchers.Default, so intercepting it gives a
        // dispatching wrapper, not the same object.
        assertNotSame(impl, impl.intercepted())
    }

    @Test
    fun startCoroutineRunsTheBlockWithTheWrappedCompletion() {
        // The block stores its continuation here when it suspends, and the test resumes it later.
        var resume: Continuation<Int>? = null
        val block: suspend String.() -> Any? = {
            got.add(coroutineContext)
            length + suspendCoroutineUninterceptedOrReturn<Int> { resume = it; COROUTINE_SUSPENDED }
        }
        // The block records its context, then suspends without a value, so startCoroutine returns
        // COROUTINE_SUSPENDED.
        assertSame(COROUTINE_SUSPENDED, ContinuationUtils.startCoroutine(block, "abc", completion(EmptyCoroutineContext)))
        resume!!.resume(10)
        // Resuming with 10 finishes the block with "abc".length + 10 = 13, which completion
        // appends after the context recorded at the start.
        assertEquals(listOf(EmptyCoroutineContext, 13), got)
        val named: suspend String.() -> Any? = { this + coroutineContext[CoroutineName]!!.name }
        // This block never suspends, so its result "a" + "b" comes straight back from
        // startCoroutine.
        assertEquals("ab", ContinuationUtils.startCoroutine(named, "a", completion(CoroutineName("b"))))
    }

    @Test
    fun startCoroutineRequiresTheEmptyContextWhenRestricted() {
        var reads = 0
        val changing = object : Continuation<Any?> {
            // The first read gives EmptyCoroutineContext and every later read CoroutineName("x"),
            // so the context is empty at one read and not at the next.
            override val context get() = if (reads++ == 0) EmptyCoroutineContext else CoroutineName("x")
            override fun resumeWith(result: Result<Any?>) {}
        }
        assertThrows(IllegalArgumentException::class.java) { ContinuationUtils.startCoroutine<String, Any?>({ 1 }, "", changing) }
    }
}
