// Stand-in for a shrunk CameraX class (CameraX): only the members this project uses.
package G;

import M.O_2;

import java.util.concurrent.Executor;

import kotlin.Lazy;

public class z_2 {
    /** The camera repository. */
    public O_2 a;
    /** The camera executor. */
    public Executor d;
    /** Background work stopped at shutdown. */
    public Stoppable n;
    /** The rotation provider (an x0_2), created on first use. */
    public Lazy<Object> o;

    public interface Stoppable {
        void f();
    }
}
