package app.printer

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Returns target.r's own result, either a value or the suspension marker.
 */
suspend fun suspendWrapper(
    target: K3.p,
): Any? = suspendCoroutineUninterceptedOrReturn { continuation -> target.r(continuation) }
