/*
 * Checks createLazy, whose initializer runs only on the first read of value, and
 * createSynchronizedLazy, whose initializer runs once even when four threads read value at the
 * same time.
 */
package support

import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test

class LazyFactoryTest {
    @Test
    fun createLazyComputesOnFirstReadOnly() {
        val runs = AtomicInteger()
        val lazy = createLazy(LazyThreadSafetyMode.NONE) { runs.incrementAndGet() }
        assertEquals(0, runs.get())
        assertEquals(1, lazy.value)
    }

    @Test
    fun createSynchronizedLazyRunsTheInitializerOnceForConcurrentReads() {
        val runs = AtomicInteger()
        // The 100 ms sleep keeps the first initializer running while the other threads read value.
        val lazy = createSynchronizedLazy { runs.incrementAndGet().also { Thread.sleep(100) } }
        List(4) { thread { lazy.value } }.forEach { it.join() }
        assertEquals(1, runs.get())
    }
}
