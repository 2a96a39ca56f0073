/*
 * Thin wrappers over the standard lazy builders; the one without a mode uses synchronized
 * initialization.
 */
package support

import kotlin.LazyThreadSafetyMode
import kotlin.Lazy

fun <T> createLazy(
    mode: LazyThreadSafetyMode,
    initializer: () -> T
): Lazy<T>
= lazy(mode, initializer)

fun <T> createSynchronizedLazy(
    initializer: () -> T
): Lazy<T>
= lazy(initializer)
