/*
 * Checks the CoroutineContext.Element helpers on Futures, called through INSTANCE. get returns the
 * element for its own key and null for any other. minusKey gives EmptyCoroutineContext for its own
 * key and the element itself otherwise. plus returns the element when the other context is empty,
 * and otherwise lets the other's element replace one with the same key.
 */
package support;

import static org.junit.Assert.*;
import static support.Futures.INSTANCE;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;

// Java, as Kotlin resolves an Element's own get, minusKey and plus before these extensions.
public class FuturesTest {
    private final CoroutineName name = new CoroutineName("a");

    @Test
    public void getMatchesOnlyItsKey() {
        assertSame(name, INSTANCE.get(name, CoroutineName.Key));
        assertNull(INSTANCE.get(name, Job.Key));
    }

    @Test
    public void minusKeyDropsOnlyItsKey() {
        assertSame(EmptyCoroutineContext.INSTANCE, INSTANCE.minusKey(name, CoroutineName.Key));
        assertSame(name, INSTANCE.minusKey(name, Job.Key));
    }

    @Test
    public void plusKeepsThisForEmptyAndLetsTheOtherReplaceItsKey() {
        assertSame(name, INSTANCE.plus(name, EmptyCoroutineContext.INSTANCE));
        CoroutineContext sum = INSTANCE.plus(name, new CoroutineName("b").plus(Dispatchers.getIO()));
        assertEquals("b", sum.get(CoroutineName.Key).getName());
        // The sum holds CoroutineName("b") and the IO dispatcher. Dropping the name leaves only
        // the dispatcher, so "a" was replaced rather than kept.
        assertSame(Dispatchers.getIO(), sum.minusKey(CoroutineName.Key));
    }
}
