package app.printer;

import W1.B5;
import W1.q5;

import android.app.Activity;

import kotlin.jvm.functions.Function2;

/**
 * The first invoke argument is ignored. Each call builds a new instance around the same activity.
 */
public final class BluetoothPermissionRequest extends r3.g_2 implements Function2 {
    public final Activity activity;

    public BluetoothPermissionRequest(Activity activity, p3.c_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final p3.c_2 create(Object value, p3.c_2 completion) {
        return new BluetoothPermissionRequest(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BluetoothPermissionRequest instance = (BluetoothPermissionRequest) create(
            p1,
            (p3.c_2) p2
        );
        l3.m_2 result = l3.m_2.a;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        q3.a_2 suspended = q3.a_2.COROUTINE_SUSPENDED;
        B5.b($result);
        // BLUETOOTH_CONNECT is the Android runtime permission needed before connecting to paired
        // devices on newer releases.
        String[] permissions = new String[]{ "android.permission.BLUETOOTH_CONNECT" };
        q5.c(this.activity, permissions, 2940);

        return l3.m_2.a;
    }
}
