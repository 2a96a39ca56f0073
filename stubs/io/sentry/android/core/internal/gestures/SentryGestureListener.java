// Stand-in for Sentry Android's SentryGestureListener: only the members this project uses.
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;
import io.sentry.ITransaction;

public class SentryGestureListener {
    /** The UI transaction this listener started, or null. */
    public ITransaction activeTransaction;

    /** Clears the scope's transaction when it is this listener's. */
    public static void c(SentryGestureListener listener, IScope scope) {
        scope.withTransaction(transaction -> {
            if (transaction == listener.activeTransaction) {
                scope.clearTransaction();
            }
        });
    }
}
