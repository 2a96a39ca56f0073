// Stand-in for a shrunk Kotlin lambda class: only kind 6, a method's name for joinToString.
package A;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public final class b2_2 implements Function1<Method, CharSequence> {
    private final int kind;

    public b2_2(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Method method) {
        if (kind != 6) throw new IllegalStateException("unknown kind " + kind);
        return method.getName();
    }
}
