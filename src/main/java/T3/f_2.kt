/*
 * Same reflective wrapper around SemaphoreKt.createSegment as e_2, exposed through its own static
 * x instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package T3

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment

class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, Any?, Any?> {
    /**
     * The signature passed to the constructor is not used here: the method is found by name alone,
     * made accessible, then called statically with p1 boxed as the long argument.
     */
    override fun invoke(p1: Long, p2: Any?): Any? = (owner as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass.declaredMethods.single { it.name == name }.also { it.isAccessible = true }.invoke(null, p1, p2)
    companion object {
        // Class.forName runs when the companion initializes and throws there if SemaphoreKt cannot
        // be loaded.
        @JvmField
        val x = f_2(
            2,
            Class.forName("kotlinx.coroutines.sync.SemaphoreKt"),
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
