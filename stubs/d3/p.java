// Stand-in for a shrunk mobile_scanner class (MobileScanner): only the member this project uses.
package d3;

import M.E_2;

public class p {
    /** The bound camera, or null when none is bound. */
    public E_2 h;
}
