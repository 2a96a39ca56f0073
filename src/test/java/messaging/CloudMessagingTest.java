/*
 * Builds parcels the way the remote service writes them and feeds them to
 * RegisterCallbackStub.onTransact, then checks what lands in callback.result and
 * callback.exception. A success status yields the token string. A failure status yields an
 * exception that keeps the status, and its type changes when the status carries a PendingIntent.
 * Further tests cover unread trailing bytes, an unknown transaction code, the interface-descriptor
 * query, and how CloudMessagingClient treats a local Binder, a plain Binder and null. Both the
 * callback and the stub are fields, so every deliver in a test writes to the same callback.
 */
package messaging;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudMessagingTest {
   /**
    * The same descriptor is written as the interface token, passed to queryLocalInterface and
    * expected back from INTERFACE_TRANSACTION.
    */
   private static final String CALLBACK = "com.google.android.gms.cloudmessaging.internal.IRegisterCallback";
   private final e2.k_2 callback = new e2.k_2();
   private final RegisterCallbackStub stub = new RegisterCallbackStub(
      new CloudMessagingApi(RuntimeEnvironment.getApplication(), CloudMessagingApi.API, null, null), callback);

   // A code-1 parcel as the service writes it: the status, the token, the second parcelable, then extra ints.
   private boolean deliver(Status status, G1.f_2 second, int... extra) throws Exception {
      // The reply parcel is a fresh one that is never read, because code 1 is checked only through
      // the callback.
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(CALLBACK);
      // Presence marker for the status; the second parcelable gets its own marker below, 0 when it
      // is absent.
      data.writeInt(1);
      status.writeToParcel(data, 0);
      data.writeString("token-1");
      data.writeInt(second == null ? 0 : 1);
      if (second != null) second.writeToParcel(data, 0);
      // The extra ints sit after everything a code-1 call carries, so they are left unread.
      for (int value : extra) data.writeInt(value);
      // Rewind so the stub starts reading at the interface token.
      data.setDataPosition(0);
      return stub.onTransact(1, data, Parcel.obtain(), 0);
   }

   @Test
   public void successDeliversToken() throws Exception {
      assertTrue(deliver(new Status(0, null), new G1.f_2("auth")));
      assertEquals("token-1", callback.result);
      assertNull(callback.exception);
   }

   @Test
   public void failureDeliversPlainOrResolvableException() throws Exception {
      // A status without a resolution gives the plain G1.e_2 type and no result.
      deliver(new Status(8, null), null);
      assertNull(callback.result);
      assertEquals(G1.e_2.class, callback.exception.getClass());
      assertEquals(8, ((G1.e_2)callback.exception).status.x);
      PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
      // With a PendingIntent attached, the exception becomes G1.n_2 and keeps that same
      // PendingIntent.
      deliver(new Status(4, resolution), null);
      assertEquals(G1.n_2.class, callback.exception.getClass());
      assertEquals(resolution, ((G1.n_2)callback.exception).status.U);
   }

   @Test
   public void leftoverBytesThrow() throws Exception {
      try {
         // Three leftover ints at 4 bytes each give the unread size of 12 quoted in the message.
         deliver(new Status(0, null), null, 7, 7, 7);
         fail();
      } catch (BadParcelableException e) {
         assertEquals("Parcel data not fully consumed, unread size: 12", e.getMessage());
      }
      // The check fails before the token is handed on, so no result is recorded.
      assertNull(callback.result);
   }

   @Test
   public void otherCodesAndSystemTransactions() throws Exception {
      assertSame(stub, stub.queryLocalInterface(CALLBACK));
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(CALLBACK);
      data.setDataPosition(0);
      // An unhandled code returns false instead of throwing.
      assertFalse(stub.onTransact(2, data, Parcel.obtain(), 0));
      Parcel reply = Parcel.obtain();
      // The descriptor query needs no interface token in its data parcel.
      assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
      reply.setDataPosition(0);
      assertEquals(CALLBACK, reply.readString());
   }

   @Test
   public void clientReturnsLocalInterfaceOrProxy() {
      CloudMessagingClient client = new CloudMessagingClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 0, null, null, null);
      Binder local = new Binder();
      CloudMessagingServiceProxy own = new CloudMessagingServiceProxy(local);
      // Attaching own to local is what lets the assertSame below hold; the second Binder has
      // nothing attached.
      local.attachInterface(own, client.j());
      assertSame(own, client.c(local));
      Binder remote = new Binder();
      CloudMessagingServiceProxy proxy = (CloudMessagingServiceProxy)client.c(remote);
      assertSame(remote, proxy.asBinder());
      assertNull(client.c(null));
   }

   @Test
   public void apiIsNamed() {
      assertEquals("CloudMessaging.API", CloudMessagingApi.API.name);
   }
}
