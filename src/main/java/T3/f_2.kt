@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package T3

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment

/**
 * Same createSegment reference as e_2, kept as its own class.
 */
class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * Builds segment p1 after p2, with p2 null for the first segment; the last argument is always
     * 0.
     */
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(p1, p2, 0)
    companion object {
        // One shared static instance.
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
