// Stand-in for a shrunk CameraX class (Futures): only the member this project uses.
package R;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class g_2 {
    /** Completes completer with input's outcome once input is done; cancelling completer cancels input only if propagateCancellation. */
    @SuppressWarnings("unchecked")
    public static void e(boolean propagateCancellation, ListenableFuture<?> input, CallbackToFutureAdapter.Completer<?> completer, Executor executor) {
        CallbackToFutureAdapter.Completer<Object> target = (CallbackToFutureAdapter.Completer<Object>) completer;
        if (propagateCancellation) {
            target.addCancellationListener(() -> input.cancel(true), executor);
        }
        input.addListener(() -> {
            try {
                target.set(input.get());
            } catch (ExecutionException e) {
                target.setException(e.getCause());
            } catch (CancellationException e) {
                target.setCancelled();
            } catch (InterruptedException e) {
                target.setException(e);
            }
        }, executor);
    }
}
