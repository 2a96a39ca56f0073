// Stand-in for a shrunk Kotlin lambda class (a one-argument function): only the member this project uses.
package A;

public interface F1_2 {
    Object invoke(Object value);
}
