/*
 * Binder object that takes a register result from another process and hands it to the stored
 * callback. Code 1 carries an optional Status, a token string and an optional G1.f_2; no status,
 * or one whose x is at most MessagingConstants.SUCCESS, sends the token to b, and any other status
 * goes to a. Other codes return false.
 */
package messaging;

import G1.n_2;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import e2.k_2;

import java.util.Objects;

public final class RegisterCallbackStub extends Binder implements IInterface {
   public final k_2 callback;

   public RegisterCallbackStub(CloudMessagingApi cloudMessagingApi, k_2 callback) {
	  super();
      this.callback = callback;
      // A null API fails construction with NullPointerException; attaching the descriptor lets
      // queryLocalInterface in this process return this object.
      Objects.requireNonNull(cloudMessagingApi);
      this.attachInterface(this, "com.google.android.gms.cloudmessaging.internal.IRegisterCallback");
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above LAST_CALL_TRANSACTION are system codes and go to Binder first; ordinary codes
      // must start with the matching interface token, or enforceInterface throws
      // SecurityException.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         boolean flag = super.onTransact(code, data, reply, flags);
         if (flag) return flag;
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      if (code == 1) {
         Status resultStatus = null;
         Parcelable.Creator<Status> STATUS_CREATOR = Status.CREATOR;
         // Each optional parcelable is preceded by an int flag, zero meaning absent, so the reads
         // must follow the sender's write order exactly.
         boolean flag = data.readInt() != 0;
         if (flag) {
            resultStatus = (Status)STATUS_CREATOR.createFromParcel(data);
         }

         String token = data.readString();
         G1.f_2 authToken = null;
         Parcelable.Creator<G1.f_2> AUTH_TOKEN_CREATOR = G1.f_2.CREATOR;
         flag = data.readInt() != 0;
         if (flag) {
            authToken = (G1.f_2)AUTH_TOKEN_CREATOR.createFromParcel(data);
         }

         int remainingBytes = data.dataAvail();
         if (remainingBytes > 0) {
            // With 12 bytes left over this reads "Parcel data not fully consumed, unread size:
            // 12"; 45 is the length of that prefix.
            String message = new StringBuilder(String.valueOf(remainingBytes).length() + 45)
               .append("Parcel data not fully consumed, unread size: ")
               .append(remainingBytes)
               .toString();
            throw new BadParcelableException(message);
         }

         // A missing status reports no failure, so the token is delivered.
         if (resultStatus == null || resultStatus.x <= MessagingConstants.SUCCESS) {
            this.callback.b(token);
            return true;
         }

         this.callback.a(resultStatus.U != null ? new n_2(resultStatus) : new G1.e_2(resultStatus));
         return true;
      }

      return false;
   }
}
