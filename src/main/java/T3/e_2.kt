/*
 * Wraps the package-level createSegment function of kotlinx.coroutines.sync.SemaphoreKt as a
 * two-argument function value that calls the real method by reflection on each invoke. The shared
 * instance in x fixes the owner class, name and JVM signature once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package T3

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment

class e_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, Any?, Any?> {
    /**
     * The lookup matches by name only, so single throws unless exactly one declared method has
     * that name, and the null receiver requires that method to be static.
     */
    override fun invoke(p1: Long, p2: Any?): Any? = (owner as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass.declaredMethods.single { it.name == name }.also { it.isAccessible = true }.invoke(null, p1, p2)
    companion object {
        @JvmField
        val x = e_2(
            2,
            Class.forName("kotlinx.coroutines.sync.SemaphoreKt"),
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
