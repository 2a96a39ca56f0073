// Stand-in for a shrunk Kotlin stdlib class (the continuation startCoroutine wraps a completion in, with its context): only the members this project uses.
package q3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class c_2 implements Continuation<Object> {
    private final Continuation<Object> completion;
    private final CoroutineContext context;

    @SuppressWarnings("unchecked")
    public c_2(Continuation<?> completion, CoroutineContext context) {
        this.completion = (Continuation<Object>) completion;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // Forwards the result as is, whereas Kotlin first runs invokeSuspend and passes on its
        // outcome.
        completion.resumeWith(result);
    }
}
