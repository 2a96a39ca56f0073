// Stand-in for a shrunk Play services class (a completed Task): only the members this project uses.
package e2;

public class j_2 {
    private final Exception exception;

    public j_2(Exception exception) {
        this.exception = exception;
    }

    /** Whether the task succeeded. */
    public boolean i() {
        return exception == null;
    }

    /** The failure, or null. */
    public Exception f() {
        return exception;
    }
}
