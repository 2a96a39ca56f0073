/*
 * Coroutine body that asks for the Bluetooth connect runtime permission on the captured activity
 * and finishes with Unit at once, without waiting for the user's answer. Calling invoke builds a
 * fresh copy through create and runs its body synchronously.
 */
package app.printer;

import kotlin.ResultKt;
import androidx.core.app.ActivityCompat;

import android.app.Activity;

import kotlin.jvm.functions.Function2;

public final class BluetoothPermissionRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public BluetoothPermissionRequest(Activity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new BluetoothPermissionRequest(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BluetoothPermissionRequest instance = (BluetoothPermissionRequest) create(
            p1,
            (kotlin.coroutines.Continuation) p2
        );
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows only if resumed with a failure result; the Unit passed in by invoke passes
        // straight through.
        ResultKt.throwOnFailure($result);
        String[] permissions = new String[]{ "android.permission.BLUETOOTH_CONNECT" };
        // The activity gets 2940 back as the request code in its permission result callback for
        // this request.
        ActivityCompat.requestPermissions(this.activity, permissions, 2940);

        return kotlin.Unit.INSTANCE;
    }
}
