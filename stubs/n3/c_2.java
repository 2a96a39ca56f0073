// Stand-in for a shrunk Kotlin stdlib class (the list builder behind buildList): only the members this project uses.
package n3;

import java.util.AbstractList;
import java.util.ArrayList;

public final class c_2 extends AbstractList<Object> {
    // The shared empty builder, already read-only.
    public static final c_2 V = new c_2();

    static {
        V.U = true;
    }

    private final ArrayList<Object> elements = new ArrayList<>();
    // Read-only once set.
    public boolean U;
    // The number of elements.
    public int y;

    // Throws when the builder is read-only.
    public void l() {
        if (U) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public void add(int index, Object element) {
        l();
        elements.add(index, element);
        y++;
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return y;
    }
}
