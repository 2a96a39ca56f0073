/*
 * Coroutine exception handler for the printer code. An exception that escapes a launched coroutine
 * whose context holds this element is logged under the chosen tag and goes no further, instead of
 * reaching the thread's uncaught-exception handler.
 */
package app.printer;

import android.util.Log;

/**
 * Logs uncaught coroutine errors and does not rethrow. logTag picks the log tag: 0 is BtPrinter, 1
 * is SunmiPrinter, any other value is UsbPrinter.
 */
public final class CoroutineErrorLogger extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final int logTag;

    public CoroutineErrorLogger(kotlin.coroutines.CoroutineContext.Key key, int logTag) {
        // key should be CoroutineExceptionHandler.Key, since the context finds its exception
        // handler by that key.
        super(key);
        this.logTag = logTag;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable error) {
        switch (this.logTag) {
            case 0:
                Log.e("BtPrinter", "uncaught coroutine error", error);
                return;
            case 1:
                Log.e("SunmiPrinter", "uncaught coroutine error", error);
                return;
            default:
                Log.e("UsbPrinter", "uncaught coroutine error", error);
                return;
        }
    }
}
