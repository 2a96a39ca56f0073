package app.printer

import kotlinx.coroutines.Deferred

/**
 * Returns whatever source.await() yields, as Any?.
 */
internal suspend fun suspendInvoker(source: Deferred<*>): Any? = source.await()
