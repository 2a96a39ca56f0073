package support

import kotlin.reflect.KClass

/**
 * Unwraps [tag] to [type], following its implementation while that differs from [tag].
 */
object ImplementationLookup {
    fun resolve(
        tag: G.s_2,
        type: KClass<*>
    ): Any? {
        if (tag is z.p0_2) {
            return tag.t(type)
        }

        if (tag is M.C_2) {
            // Stops when p() returns the tag itself, so a self-referencing implementation ends the
            // recursion.
            if (tag.p() !== tag) {
                val implementation = tag.p()
                return resolve(implementation, type)
            }
        }

        // Tags of any other type resolve to null.
        return null
    }
}
