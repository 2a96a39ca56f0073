// Stand-in for a shrunk Firebase Messaging class (a pending request): only the member this project uses.
package com.google.firebase.messaging;

public class L_2 {
    /** The request's pending task source. */
    public final e2.k_2 b;

    public L_2(e2.k_2 source) {
        this.b = source;
    }
}
