@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package support
import kotlin.coroutines.intrinsics.intercepted as interceptedContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

object ContinuationUtils {

    /**
     * Returns the intercepted continuation when this is a [ContinuationImpl],
     * this continuation otherwise.
     */
    fun <T> Continuation<T>.intercepted(): Continuation<T> {
        // Only ContinuationImpl can be intercepted; any other continuation is returned unchanged.
        val swallowed = (this as? ContinuationImpl)?.interceptedContinuation()
        @Suppress("UNCHECKED_CAST")
        return (swallowed ?: this) as Continuation<T>
    }

    /**
     * Invokes [block] with [receiver] and a continuation wrapping [completion].
     * Returns the block's result, or the suspension marker if it suspended.
     */
    fun <R, T> startCoroutine(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ): Any? {
        val context = completion.context
        val dublon: Any
        // An empty context selects the restricted wrapper q3.b_2; any other context goes to q3.c_2
        // with that context.
        if (context === EmptyCoroutineContext) {
            dublon = q3.b_2(completion)
            require(completion.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        } else {
            dublon = q3.c_2(completion, context)
        }
        @Suppress("UNCHECKED_CAST")
        return (block as Function2<R, Any, Any?>).invoke(receiver, dublon)
    }

}
