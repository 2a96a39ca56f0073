package app.printer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Opens the cash drawer through the iMin printer service.
 *
 * The service binder is driven by reflection at runtime, so no AIDL sources are bundled.
 * iMin printers expose different AIDL interface names, so several `Stub` classes are tried.
 *
 * - [tryOpenDrawer]: calls `openDrawer()` on the binder or on one of the known AIDL interfaces.
 * - [openCashBox] / [openCashBoxWithContext]: call `openCashBox()` on an SDK singleton looked up by class name.
 */
class PrinterConnector(@JvmField val context: Context) {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and CoroutineErrorLogger
     * logs uncaught exceptions.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineErrorLogger(CoroutineExceptionHandler, 2))

    suspend fun tryOpenDrawer() {
        val bound = mutableListOf<ServiceConnection>()
        val svc = connectService(bound) ?: throw IllegalStateException("bindService returned null or timed out")

        val errors = mutableListOf<String>()

        try {
            try {
                val bindClass: Class<*> = svc.javaClass
                val openMethods = bindClass.methods.filter { method ->
                    method.name == "openDrawer" && method.parameterTypes.isEmpty()
                }
                val openOnBinder = openMethods.firstOrNull()
                if (openOnBinder != null) {
                    openOnBinder.invoke(svc)
                    return
                }
            } catch (t: Throwable) {
                errors += "direct binder: ${t.describe()}"
            }

            // AIDL stub classes whose asInterface may wrap the service binder.
            val aidlClassNames = listOf(
                "com.imin.printerservice.IPrinterService\$Stub",
                "com.imin.printer.IPrinterService\$Stub",
                "com.imin.printerlib.IPrinterService\$Stub",
                "com.imin.printerlib.IminPrinterService\$Stub",
            )

            // List order matters: the first stub that loads and opens the drawer ends the search.
            for (name in aidlClassNames) {
                try {
                    // Throws ClassNotFoundException when this library is absent; the error is recorded
                    // and the next name is tried.
                    val stubClass = Class.forName(name)
                    val asInterface = stubClass.getMethod("asInterface", IBinder::class.java)
                    val iface = asInterface.invoke(null, svc) ?: throw IllegalStateException("asInterface returned null")
                    val ifaceClass = iface.javaClass
                    val openOnIface = ifaceClass.methods.filter { method ->
                        method.name == "openDrawer" && method.parameterTypes.isEmpty()
                    }.firstOrNull()
                        ?: throw NoSuchMethodException("$name.openDrawer")
                    openOnIface.invoke(iface)
                    return
                } catch (t: Throwable) {
                    errors += "$name: ${t.describe()}"
                }
            }

            // Only reached when every attempt failed. A binder without openDrawer adds no entry, since
            // nothing threw.
            throw IllegalStateException(errors.joinToString("; "))
        } finally {
            // The service stays bound while its binder is used above, and is unbound once the drawer
            // call has ended.
            bound.forEach { runCatching { context.unbindService(it) } }
        }
    }

    /** Calls `getInstance(Context).openCashBox()` on [className] by reflection. */
    fun openCashBoxWithContext(className: String) {
        // Lookup and invoke failures propagate; exceptions from the target method arrive wrapped
        // in InvocationTargetException.
        val cls = Class.forName(className)
        val instance = cls.getMethod("getInstance", Context::class.java)
            .invoke(null, context)
            ?: throw IllegalStateException("$className.getInstance(Context) returned null")
        instance.javaClass.getMethod("openCashBox").invoke(instance)
    }

    /** Calls `getInstance().openCashBox()` on [className] by reflection. */
    fun openCashBox(className: String) {
        val cls = Class.forName(className)
        val instance = cls.getMethod("getInstance").invoke(null)
            ?: throw IllegalStateException("$className.getInstance() returned null")
        instance.javaClass.getMethod("openCashBox").invoke(instance)
    }

    fun describeThrowable(error: Throwable): String = error.describe()

    private fun Throwable.describe(): String {
        // Reflection wraps the invoked method's exception, so the inner cause is reported instead;
        // a null cause keeps the wrapper.
        val t = if (this is InvocationTargetException) targetException ?: this else this
        val m = t.message
        // Gives e.g. "IllegalStateException: asInterface returned null", or just
        // "NullPointerException" when the message is blank.
        return if (m.isNullOrBlank()) t.javaClass.simpleName else "${t.javaClass.simpleName}: $m"
    }

    /**
     * Binds the printer service and waits up to 1.5 s for its binder inside [withTimeout].
     * Without a binder the connection is unbound in `finally`; with one it is added to [bound].
     */
    private suspend fun connectService(bound: MutableList<ServiceConnection>): IBinder? {
        val unbindCtx = context
        var lastConnection: ServiceConnection? = null
        return try {
            // On expiry this throws TimeoutCancellationException to the caller; it does not return
            // null.
            withTimeout(1500L) {
                suspendCancellableCoroutine { cont ->
                    val conn = object : ServiceConnection {
                        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                            // A connection can call back after the continuation has resumed or
                            // been cancelled, and a second resume would throw, so later callbacks
                            // are ignored.
                            if (cont.isCompleted) return
                            cont.resume(binder)
                        }

                        override fun onServiceDisconnected(name: ComponentName?) {
                            if (cont.isCompleted) return
                            cont.resume(null)
                        }
                    }
                    // Stored before bindService so the finally block can unbind when binding fails,
                    // times out or is cancelled.
                    lastConnection = conn
                    val intent = Intent().apply {
                        component = ComponentName(
                            "com.imin.printerservice",
                            "com.imin.printerservice.PrinterService",
                        )
                    }
                    val ok = context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
                    if (!ok) {
                        // A refused bind resumes with null at once instead of waiting out the 1.5
                        // s timeout.
                        cont.resume(null)
                    }
                }
            }?.also {
                // A binder goes back still bound: the caller unbinds once it has used it.
                lastConnection?.let { bound += it }
                lastConnection = null
            }
        } finally {
            val c = lastConnection
            if (c != null) {
                try {
                    // Errors from unbinding are ignored so they never replace the result or
                    // exception from binding.
                    unbindCtx.unbindService(c)
                } catch (_: Throwable) {
                }
            }
        }
    }
}
