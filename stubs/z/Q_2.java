// Stand-in for a shrunk library class (a key made for a tag and a type, kept in one shared cache): only the members this project uses.
package z;

import java.util.HashMap;

import kotlin.reflect.KClass;

public final class Q_2 {
    public static final HashMap<String, Q_2> c = new HashMap<>();

    public final KClass<?> b;

    public Q_2(String tag, KClass<?> type) {
        this.b = type;
    }
}
