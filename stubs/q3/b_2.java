// Stand-in for a shrunk Kotlin stdlib class (the restricted continuation startCoroutine wraps a completion in): only the members this project uses.
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public final class b_2 extends c_2 {
    public b_2(Continuation<?> completion) {
        // The completion's context is not checked here, unlike Kotlin, which throws
        // IllegalArgumentException unless it is empty.
        super(completion, EmptyCoroutineContext.INSTANCE);
    }
}
