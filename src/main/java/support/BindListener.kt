/*
 * Links two coroutines one way. Registered on source's completion, a failure or cancellation of
 * source cancels destination, while a normal completion leaves destination alone.
 */
package support

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Completion handler of [source]: when it ends with a cause, [destination] is cancelled with it.
 */
class BindListener(val kind: Int, val source: Job, val destination: Deferred<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            destination.cancel(cause as? CancellationException ?: CancellationException(cause.message, cause))
        }
    }
}
