/*
 * Client that supplies the cloud messaging service's interface descriptor from j and its start
 * action from k, fixed values from a, f and o, and in c turns the IBinder received for the service
 * into a CloudMessagingServiceProxy.
 */
package messaging;

import E1.k_2;

import G1.j_2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import p2.p;

public final class CloudMessagingClient extends com.google.android.gms.common.internal.a_2 {
   public CloudMessagingClient(Context context, Looper looper, int i, p settings, j_2 connectionCallbacks, G1.k_2 connectionFailedListener) {
      super(context, looper, i, settings, connectionCallbacks, connectionFailedListener);
   }

   @Override
   public final String j() {
      return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
   }

   @Override
   public final String k() {
      return "com.google.android.gms.cloudmessaging.service.START";
   }

   @Override
   public final int a() {
      return 261200000;
   }

   @Override
   public final F1.c_2[] f() {
      return k_2.b;
   }

   @Override
   public final boolean o() {
      return true;
   }

   @Override
   public final IInterface c(IBinder iBinder) {
      if (iBinder == null) {
         return null;
      } else {
         // queryLocalInterface returns an object only when the binder lives in this process with
         // this descriptor attached; otherwise, or when that object is of another type, a new
         // proxy wraps the binder.
         IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
         return iInterface instanceof CloudMessagingServiceProxy
            ? (CloudMessagingServiceProxy)iInterface
            : new CloudMessagingServiceProxy(iBinder);
      }
   }
}
