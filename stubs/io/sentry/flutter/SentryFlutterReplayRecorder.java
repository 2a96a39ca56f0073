// Stand-in for sentry_flutter's SentryFlutterReplayRecorder: only the member this project uses.
package io.sentry.flutter;

import io.sentry.IScope;
import io.sentry.protocol.SentryId;

import kotlin.jvm.internal.Ref;

public final class SentryFlutterReplayRecorder {
    /** Reads the scope's replay id into ref. */
    public static void a(Ref.ObjectRef<SentryId> ref, IScope scope) {
        ref.element = scope.getReplayId();
    }
}
