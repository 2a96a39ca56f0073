// Stand-in for a shrunk androidx.transition class (a transition's epicenter callback): only the members this project uses.
package K2;

public class e_2 {
}
