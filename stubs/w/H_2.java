// Stand-in for a shrunk androidx.window class (a layout with cached display values): only the members this project uses.
package w;

public class H_2 {
    /** Lock for d and f. */
    public final Object c = new Object();
    public Object d;
    public Object f;
}
