// Stand-in for a shrunk library class (a tag holding a value it hands out by type): only the members this project uses.
package z;

import G.s_2;
import kotlin.reflect.KClass;

public final class p0_2 implements s_2 {
    private final Object value;

    public p0_2(Object value) {
        this.value = value;
    }

    // The value when it is of the given type, else null.
    public Object t(KClass<?> type) {
        return type.isInstance(value) ? value : null;
    }
}
