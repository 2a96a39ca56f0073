/*
 * Checks DelegatingListener, whose first constructor argument decides what accept does with its
 * value. Kind 0 passes the value to a Consumer. Kind 1 completes a future with it. Other kinds
 * take the list stored under a key in f_2.d and feed the value to every consumer in it, without
 * holding the lock on f_2.c.
 */
package listeners

import androidx.core.util.Consumer
import org.junit.Assert.*
import org.junit.Test
import p0.e_2
import p0.f_2

class DelegatingListenerTest {
    @Test
    fun kindZeroForwardsToTheTarget() {
        val got = mutableListOf<Any?>()
        DelegatingListener(0, Consumer<Any?> { got.add(it) }).accept("v")
        assertEquals(listOf("v"), got)
        // A null target is accepted at construction and only fails when accept runs.
        assertThrows(NullPointerException::class.java) { DelegatingListener(0, null).accept("v") }
    }

    @Test
    fun kindOneSetsTheFutureAndTurnsNullIntoCodeMinusThree() {
        val result = e_2(0)
        val set = l1.h()
        val unset = l1.h()
        DelegatingListener(1, set).accept(result)
        // A null value still completes the future, with an e_2 whose code is -3.
        DelegatingListener(1, unset).accept(null)
        assertSame(result, set.get())
        assertEquals(-3, (unset.get() as e_2).code)
    }

    @Test
    fun otherKindsDeliverEachPendingListOnceOutsideTheLock() {
        val got = mutableListOf<e_2?>()
        // The consumer itself asserts that the lock on f_2.c is not held while it runs.
        val reply = Consumer<e_2> { assertFalse(Thread.holdsLock(f_2.c)); got.add(it) }
        f_2.d["key"] = arrayListOf(reply, reply)
        val result = e_2(1)
        val listener = DelegatingListener(2, "key")
        listener.accept(result)
        // The second accept finds the entry already removed and delivers nothing, so the two
        // results come from reply being listed twice.
        listener.accept(result)
        assertEquals(listOf(result, result), got)
        assertFalse(f_2.d.containsKey("key"))
    }
}
