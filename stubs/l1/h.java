// Stand-in for a shrunk androidx class (a future completed by a setter): only the members this project uses.
package l1;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class h extends AbstractResolvableFuture<Object> {
    public boolean j(Object value) {
        return set(value);
    }
}
