// Stand-in for Sentry Android's replay BufferCaptureStrategy: only the members this project uses.
package io.sentry.android.replay.capture;

import io.sentry.IScope;
import io.sentry.protocol.SentryId;

public class BufferCaptureStrategy {
    public SentryId currentReplayId = SentryId.EMPTY_ID;

    /** Tags the scope with this strategy's replay id. */
    public static void c(BufferCaptureStrategy strategy, IScope scope) {
        scope.setReplayId(strategy.currentReplayId);
    }
}
