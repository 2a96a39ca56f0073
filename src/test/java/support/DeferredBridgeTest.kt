/*
 * Checks asListenableFuture, which turns a CompletableDeferred into a ListenableFuture that
 * completes with its value, fails with its exception wrapped in ExecutionException, is cancelled
 * along with it and shows its tag in toString. Also checks bindJob, which cancels the destination
 * only when the source job ends with a cause.
 */
package support

import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test

class DeferredBridgeTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh deferred and
     * future.
     */
    private val deferred = CompletableDeferred<Int>()
    private val future = deferred.asListenableFuture()
    private val error = IOException("x")

    @Test
    fun futureCompletesWithTheValueAndCarriesTheTag() {
        assertTrue(future.toString().contains("tag=[Deferred.asListenableFuture]"))
        deferred.complete(4)
        assertEquals(4, future.get())
    }

    @Test
    fun futureFailsWithTheException() {
        deferred.completeExceptionally(error)
        assertSame(error, assertThrows(ExecutionException::class.java) { future.get() }.cause)
    }

    @Test
    fun futureIsCancelledWithTheDeferred() {
        deferred.cancel()
        assertTrue(future.isCancelled)
    }

    @Test
    fun bindJobCancelsTheDestinationOnlyWhenTheSourceEndsWithACause() {
        val done = Job()
        val failed = Job()
        // Both sources are bound to the same deferred, so the test can show which kind of ending
        // cancels it.
        bindJob(done, deferred)
        bindJob(failed, deferred)
        done.complete()
        // A normal completion of done leaves deferred active.
        assertTrue(deferred.isActive)
        failed.completeExceptionally(error)
        // The failure of failed ends deferred with an exception whose cause is error.
        assertSame(error, deferred.getCompletionExceptionOrNull()!!.cause)
    }
}
