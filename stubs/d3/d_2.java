// Stand-in for a shrunk mobile_scanner lambda class: only kind 2, an orientation change handed to its listener.
package d3;

public final class d_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public d_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Kind 2 gives the orientation (second) to the listener's callback (first). */
    @Override
    public void run() {
        if (kind != 2) throw new IllegalStateException("unknown kind " + kind);
        ((g_2) first).orientationChanged.invoke(second);
    }
}
