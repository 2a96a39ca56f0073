// Stand-in for a shrunk androidx.lifecycle class (a view model factory's creation extras): no member is used.
package A2;

public class d_2 {
}
