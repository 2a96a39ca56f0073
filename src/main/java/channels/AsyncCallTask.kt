/*
 * Captures one channel call with its helper and result, so that launching this block runs
 * handleMethodCallSuspend for that call on the launching scope's dispatcher. Each call gets its
 * own instance.
 */
package channels

import app.printer.SunmiPrinterHelper
import app.printer.handleMethodCallSuspend
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs a call of the Sunmi channel on the helper's scope. */
class AsyncCallTask(
    private val call: MethodCall,
    private val helper: SunmiPrinterHelper,
    private val result: MethodChannel.Result,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handleMethodCallSuspend(call, helper, result)
    }
}
