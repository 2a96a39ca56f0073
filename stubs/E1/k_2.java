// Stand-in for a shrunk Play services class (the features the cloud-messaging API needs; none in this stand-in): only the members this project uses.
package E1;

public final class k_2 {
   public static final F1.c_2[] b = new F1.c_2[0];
}
