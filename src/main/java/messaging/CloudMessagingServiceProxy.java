/*
 * Holds a remote IBinder and returns it from asBinder, so the binder can be passed wherever an
 * IInterface is expected.
 */
package messaging;

import android.os.IBinder;
import android.os.IInterface;

/** The cloud-messaging service interface over a remote binder. */
public final class CloudMessagingServiceProxy implements IInterface {
   public final IBinder remote;

   public CloudMessagingServiceProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }
}
