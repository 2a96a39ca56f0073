// Stand-in for a shrunk androidx.core class (a font request result with a code): only the members this project uses.
package p0;

public final class e_2 {
    /**
     * Only the result code is held here; androidx's font request result also carries the typeface.
     */
    public final int code;

    public e_2(int code) {
        this.code = code;
    }
}
