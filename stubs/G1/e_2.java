// Stand-in for a shrunk Play services class (ApiException: a failed Status as an exception): only the members this project uses.
package G1;

import com.google.android.gms.common.api.Status;

public class e_2 extends Exception {
   public final Status status;

   public e_2(Status status) {
      super("status " + status.x);
      this.status = status;
   }
}
