// Stand-in for a shrunk Firebase Messaging class (WakeLockHolder): only the member this project uses.
package com.google.firebase.messaging;

import android.content.Intent;

public final class J_2 {
    public static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    /** Completes a wakeful intent: it no longer holds the wake lock. */
    public static synchronized void b(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
            // Clears the flag; releases no wake lock.
            intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
        }
    }
}
