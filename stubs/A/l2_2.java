// Stand-in for a shrunk Firebase Messaging class (the token fetcher): only the members this project uses.
package A;

import java.util.function.Supplier;

public final class l2_2 {
    /** The Firebase installations the token belongs to. */
    public final Object U;
    private final Supplier<e2.j_2> tokenRequest;

    public l2_2(Object installations, Supplier<e2.j_2> tokenRequest) {
        this.U = installations;
        this.tokenRequest = tokenRequest;
    }

    /** Starts the token request again and returns its task. */
    public e2.j_2 j() {
        return tokenRequest.get();
    }
}
