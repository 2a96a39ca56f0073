// Stand-in for a shrunk androidx.arch.core interface (Function): only the member this project uses.
package o;

public interface a_2 {
    Object apply_2(Object input);
}
