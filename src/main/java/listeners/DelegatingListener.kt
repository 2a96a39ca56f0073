package listeners

import androidx.core.util.Consumer
import java.util.ArrayList

/**
 * A [Consumer] whose behaviour depends on [kind]: 0 forwards the value to the consumer
 * held in [target]; 1 reports the result (or a result with code -3 when there is none)
 * to the sink held in [target]; any other value hands the result to the replies pending
 * under the key held in [target].
 */
class DelegatingListener(

    val kind: Int = 0,
    var target: Any? = null
) : Consumer<Any?> {


    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val delegate = target as Consumer<Any?>?
                    ?: throw NullPointerException("Listener is not set.")
                delegate.accept(value)
            }
            1 -> {
                // A null value becomes a result with code -3, so the sink always gets a result.
                val result: p0.e_2 = (value as p0.e_2?) ?: p0.e_2(-3)
                val future = target as l1.h
                future.j(result)
            }
            else -> {
                val result = value as p0.e_2?

                val listeners: List<Consumer<*>>
                // Lookup and removal share one lock, so each pending list is delivered once even
                // with concurrent calls for the same key.
                synchronized(p0.f_2.c) {
                    val key = target as String
                    @Suppress("UNCHECKED_CAST")
                    listeners = p0.f_2.d[key] as ArrayList<Consumer<*>>? ?: return
                    p0.f_2.d.remove(key)
                }

                // Delivery runs outside the lock, so listener callbacks never run while p0.f_2.c
                // is held.
                @Suppress("UNCHECKED_CAST")
                for (inner in listeners) {
                    (inner as Consumer<p0.e_2?>).accept(result)
                }
            }
        }
    }
}
