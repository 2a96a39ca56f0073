// Stand-in for a shrunk Kotlin lambda class (a one-argument function): only the member this project uses.
package K2;

public interface i_2 {
    Object invoke(Object value);
}
