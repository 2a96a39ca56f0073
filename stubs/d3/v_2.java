// Stand-in for a shrunk mobile_scanner class (the plugin's method handler): only the member this project uses.
package d3;

public class v_2 {
    /** The scanner. */
    public p c0_3;
}
