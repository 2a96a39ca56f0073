// Stand-in for a shrunk Play services class (ResolvableApiException: a failed Status with a pending intent to resolve it): only the members this project uses.
package G1;

import com.google.android.gms.common.api.Status;

public class n_2 extends e_2 {
   public n_2(Status status) {
      super(status);
   }
}
