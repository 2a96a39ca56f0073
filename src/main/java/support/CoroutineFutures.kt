/*
 * Single entry point for building ListenableFutures from resolvers such as AsFutureFunction.
 * getFuture calls the resolver before it returns.
 */
package support

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

object CoroutineFutures {
    /**
     * Returns a future that [resolver] completes through the completer it is handed.
     */
    fun <T> create(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture(resolver)
}
