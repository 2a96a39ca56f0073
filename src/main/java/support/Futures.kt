package support

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * plus folds each element of the other context onto this one, so an element with the same key
 * replaces this one. An empty context returns this element unchanged. get and minusKey compare
 * keys with equals, so a single element only matches its own key.
 */
object Futures {
    /**
     * Returns this element if its key is equal to the given [key] parameter, null otherwise.
     */
    operator fun <E : CoroutineContext.Element> CoroutineContext.Element.get(key: CoroutineContext.Key<E>): E? =
        @Suppress("UNCHECKED_CAST")
        if (this.key == key) this as E else null

    /**
     * Returns an empty context if this element's key is equal to the given [key],
     * this element otherwise.
     */
    fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    /**
     * Combines this element with another [context].
     * Returns this element if [context] is empty.
     */
    operator fun CoroutineContext.Element.plus(context: CoroutineContext): CoroutineContext =
        if (context !== EmptyCoroutineContext) context.fold(
            this as CoroutineContext
        ) { acc, element -> acc + element } else this
}
