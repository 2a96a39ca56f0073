// Stand-in for a shrunk androidx.core class (the font request worker's lock and pending replies by key): only the members this project uses.
package p0;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public final class f_2 {
    public static final Object c = new Object();
    public static final HashMap<String, ArrayList<Consumer<e_2>>> d = new HashMap<>();
}
