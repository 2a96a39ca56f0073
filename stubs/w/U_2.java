// Stand-in for a shrunk class (a holder of a pending value): only the member this project uses.
package w;

public class U_2 {
    /** The pending value, or null. */
    public Object h_2;
}
