// Stand-in for a shrunk mobile_scanner lambda class: only kind 3, a surface request's result listener.
package L;

import android.view.Surface;

import androidx.core.util.Consumer;

public final class c_2 implements Consumer<Object> {
    private final int kind;
    private final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 3 releases the surface once the camera no longer uses it. */
    @Override
    public void accept(Object result) {
        if (kind != 3) throw new IllegalStateException("unknown kind " + kind);
        ((Surface) target).release();
    }
}
