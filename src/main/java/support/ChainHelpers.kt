package support

import java.util.Collections

/**
 * Returns an immutable list containing only the specified element.
 */
fun <E> singletonOf(element: E): List<E> = Collections.singletonList(element)

/**
 * Seals this builder and returns it, or the shared empty instance when it holds no elements.
 */
fun n3.c_2.finish(): n3.c_2 {
    l()
    U = true
    // U is set before the size check, so an empty builder is sealed too and the shared V is
    // returned.
    return if (y > 0) this else n3.c_2.V
}
