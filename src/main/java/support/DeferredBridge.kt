package support

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Returns [ListenableFuture] that reflects the state of this [Deferred] value.
 */
public fun Deferred<*>.asListenableFuture(): ListenableFuture<*> {
    // The future follows completion of this Deferred, including failure or cancellation.
    return CoroutineFutures.create(AsFutureFunction(15, this, "Deferred.asListenableFuture"))
}

/**
 * Registers a completion handler on [source] bound to [destination].
 */
public fun bindJob(source: Job, destination: Deferred<*>) {
    // The handler runs once source completes, whether normally, by failure or by cancellation.
    source.invokeOnCompletion(BindListener(2, source, destination))
}
