/*
 * Turns printer service callbacks into a CompletableDeferred of PrintResult, with type choosing
 * which callbacks complete it. Type 0 completes on run results and exceptions. Type 1 completes
 * only with failures. Other types complete on print results, exceptions and refused run results.
 * Because a CompletableDeferred keeps only its first completion, whichever qualifying callback
 * arrives first decides the outcome.
 */
package app.printer;

import com.sunmi.peripheral.printer.InnerResultCallback;

public final class SunmiResultCallback extends InnerResultCallback {
    public final int type;
    public final kotlinx.coroutines.CompletableDeferred continuation;

    public SunmiResultCallback(int type, kotlinx.coroutines.CompletableDeferred continuation) {
        super();
        this.type = type;
        this.continuation = continuation;
    }

    private void reportResult(int code, String msg) {
    }

    private void reportString(String text) {
    }

    private void reportMessage(String text) {
    }

    private void reportDetail(String text) {
    }

    @Override
    public final void onPrintResult(int code, String msg) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                // For type 1 a zero code completes nothing; only non-zero codes complete the
                // deferred, and always as failures.
                if (code != 0) {
                    PrintFailure failure = new PrintFailure(msg);
                    this.continuation.complete(failure);
                }
                break;
            default:
                {
                    // Code 0 maps to the shared SUCCESS instance; any other code wraps msg in a
                    // failure.
                    PrintResult result = code == 0 ? PrintSuccess.SUCCESS : new PrintFailure(msg);
                    this.continuation.complete(result);
                    return;
                }
        }
    }

    @Override
    public final void onRaiseException(int code, String msg) {
        // All three branches build the same text. For example, code 5 with a null msg gives "code
        // 5 ", trimmed to "code 5".
        switch (this.type) {
            case 0:
                {
                    // The text is "code <code> <msg>", with a null msg treated as empty, and is
                    // trimmed before wrapping.
                    PrintFailure failure = new PrintFailure(kotlin.text.StringsKt.trim("code " + code + " " + (msg == null ? "" : msg)).toString());
                    this.continuation.complete(failure);
                    return;
                }
            case 1:
                {
                    PrintFailure failure = new PrintFailure(kotlin.text.StringsKt.trim("code " + code + " " + (msg == null ? "" : msg)).toString());
                    this.continuation.complete(failure);
                    return;
                }
            default:
                {
                    PrintFailure failure = new PrintFailure(kotlin.text.StringsKt.trim("code " + code + " " + (msg == null ? "" : msg)).toString());
                    this.continuation.complete(failure);
                    return;
                }
        }
    }

    /**
     * Every type ignores returned strings, so they never complete the deferred.
     */
    @Override
    public final void onReturnString(String updatedText) {
    }

    @Override
    public final void onRunResult(boolean ok) {
        switch (this.type) {
            case 0:
                {
                    // Type 0 is the only type that turns a true run result into SUCCESS.
                    PrintResult result = ok ? PrintSuccess.SUCCESS : new PrintFailure("drawer command refused");
                    this.continuation.complete(result);
                    return;
                }
            case 1:
                // For type 1 and the default, a true run result leaves the deferred open.
                if (!ok) {
                    PrintFailure failure = new PrintFailure("command refused by the printer");
                    this.continuation.complete(failure);
                }
                return;
            default:
                if (!ok) {
                    PrintFailure failure = new PrintFailure("command refused by the printer");
                    this.continuation.complete(failure);
                }
                return;
        }
    }
}
