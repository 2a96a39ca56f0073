/*
 * Resolver that bridges a coroutine Deferred to a ListenableFuture, for example through
 * CoroutineFutures.create. The future settles only when deferred completes.
 */
package support

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/**
 * Completes the future with the value of [deferred], fails it with its exception or cancels it,
 * once [deferred] ends. [tag] names the future.
 */
class AsFutureFunction(val kind: Int, val deferred: Deferred<*>, val tag: Any?) :
    CallbackToFutureAdapter.Resolver<Any?> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The cancellation check is against java.util.concurrent.CancellationException, which
        // kotlinx's CancellationException aliases on the JVM.
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // getCompleted is read only when cause is null, that is after a normal completion,
                // where it cannot throw.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        return tag
    }
}
