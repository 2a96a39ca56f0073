// Stand-in for a shrunk library class (a tag that forwards to its implementation): only the members this project uses.
package M;

import G.s_2;

public final class C_2 implements s_2 {
    private final s_2 implementation;

    // A null implementation makes the tag its own implementation.
    public C_2(s_2 implementation) {
        this.implementation = implementation == null ? this : implementation;
    }

    public s_2 p() {
        return implementation;
    }
}
