package app.printer

/**
 * Returns target.await's own result, either a value or the suspension marker.
 */
suspend fun suspendWrapper(
    target: kotlinx.coroutines.CompletableDeferred<*>,
): Any? = target.await()
