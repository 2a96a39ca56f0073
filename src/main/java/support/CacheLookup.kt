/*
 * Returns the cached entry for a tag, creating one from tag and type on first lookup; check throws
 * IllegalStateException when its b differs from type.
 */
package support

import kotlin.reflect.KClass

fun get(
    tag: String,
    type: KClass<*>
): z.Q_2 {
    val cache = z.Q_2.c
    synchronized(cache) {
        var entry = cache[tag]
        if (entry == null) {
            entry = z.Q_2(tag, type)
            cache[tag] = entry;
        }

        val key = entry as z.Q_2
        check(key.b == type)
        return key
    }
}
