/*
 * Wraps one Flutter reply in a Runnable so it can be handed to an executor or looper and sent
 * later. Its casts run only then, not when the object is built.
 */
package app.channel

import app.model.CallResult
import io.flutter.plugin.common.MethodChannel

/**
 * Answers a Flutter result when run. Kind 3 is (result, callResult) and answers success with the
 * call's value; any other kind is (exception, result) and answers error with its message.
 */
class ResultRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (first as MethodChannel.Result).success((second as CallResult).value)
            else -> (second as MethodChannel.Result).error("ERROR", (first as Exception).message, null)
        }
    }
}
