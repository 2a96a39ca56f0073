package app.channel

import android.os.Handler
import android.os.Looper
import app.model.CallResult
import io.flutter.plugin.common.MethodChannel

// Delivers a success value or a failure to the Flutter result on the main thread.
class MainThreadResultCallback(val result: MethodChannel.Result, val kind: Int): (Any?) -> Unit {
    companion object {
        private const val SUCCESS = 0
    }

    override fun invoke(any: Any?) {
        // Any kind other than SUCCESS is treated as a failure; a mismatched argument type throws
        // ClassCastException here, before anything is posted.
        when (kind) {
            SUCCESS -> {
                val callResult = any as CallResult
                // Flutter channel results must be answered on the main thread.
                Handler(Looper.getMainLooper()).post(ResultRunnable(3, result, callResult))
            }
            else -> {
                val e = any as Exception
                Handler(Looper.getMainLooper()).post(ResultRunnable(5, e, result))
            }
        }
    }
}
