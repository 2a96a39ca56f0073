// Stand-in for a shrunk mobile_scanner lambda class: only kind 16, a surface producer's callback for a surface request.
package R;

import G.I0_2;

import io.flutter.view.TextureRegistry;

public final class e_2 implements TextureRegistry.SurfaceProducer.Callback {
    private final int kind;
    private final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 16: the surface is gone, so the request is invalidated and the camera asks for a new one. */
    @Override
    public void onSurfaceCleanup() {
        if (kind != 16) throw new IllegalStateException("unknown kind " + kind);
        ((I0_2) target).invalidate();
    }
}
