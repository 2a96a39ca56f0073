/*
 * Robolectric tests for DispatchHandler, a single class whose integer kind, fixed at construction,
 * picks what each interface method does to the one target it holds. Each test builds small fakes,
 * calls one entry point such as onComplete, then, run, setZoom or attachCompleter, and checks the
 * effect on the fake.
 */
package app.dispatch

import A.F1_2
import G.I0_2
import G.o0_2
import G.x0_2
import G.z_2
import M.E_2
import M.O_2
import M.i0_2
import android.content.Intent
import android.graphics.SurfaceTexture
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import com.google.firebase.messaging.J_2
import com.google.firebase.messaging.L_2
import com.google.mlkit.vision.barcode.BarcodeScanner
import e2.j_2
import io.flutter.view.TextureRegistry.SurfaceProducer
import io.sentry.ILogger
import io.sentry.NoOpTransaction
import io.sentry.Scope
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.protocol.SentryId
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchHandlerTest {
    /**
     * One value passed to every onComplete and reused as the untouched input of then.
     */
    private val done = j_2(null)

    /**
     * getFuture calls the handler's attachCompleter before returning, so whatever the kind does at
     * attach time is already visible when future returns.
     */
    private fun future(kind: Int, target: Any?) = CallbackToFutureAdapter.getFuture<Any?>(DispatchHandler(kind, target))

    @Test
    fun setZoomAppliesZoomThroughTheBoundCameraAndFailsWithoutOne() {
        var zoom = 0f
        val scanner = d3.p()
        val plugin = d3.v_2().apply { c0_3 = scanner }
        scanner.h = object : E_2 {
            override fun release() = ResolvableFuture.create<Any?>()
            override fun o() = M.b_2 { zoom = it }
        }
        // With a camera in h, setZoom reports true and passes 2.5 through the callback that o()
        // returns.
        assertTrue(DispatchHandler(0, plugin).setZoom(2.5f))
        assertEquals(2.5f, zoom)
        // With h cleared there is no camera, so setZoom must return false.
        scanner.h = null
        assertFalse(DispatchHandler(0, plugin).setZoom(3f))
    }

    @Test
    fun onCompleteFinishesWhatItsKindHolds() {
        // The extra starts true, so reading false afterwards proves that kind 17 cleared it.
        val intent = Intent().putExtra(J_2.EXTRA_WAKEFUL_INTENT, true)
        DispatchHandler(17, intent).onComplete(done)
        assertFalse(intent.getBooleanExtra(J_2.EXTRA_WAKEFUL_INTENT, true))

        val source = e2.k_2()
        // Kind 18 must complete the wrapped source with a null result.
        DispatchHandler(18, L_2(source)).onComplete(done)
        assertTrue(source.complete && source.result == null)

        // A running task is cancelled without being interrupted.
        var interrupted: Boolean? = null
        // started makes sure the task is running before it is cancelled, and release then lets it
        // leave await normally.
        val started = CountDownLatch(1)
        val release = CountDownLatch(1)
        val pool = Executors.newSingleThreadScheduledExecutor()
        val task = pool.schedule(Callable { started.countDown(); interrupted = try { release.await(); false } catch (e: InterruptedException) { true } }, 0, TimeUnit.MILLISECONDS)
        started.await()
        DispatchHandler(19, task).onComplete(done)
        assertTrue(task.isCancelled)
        release.countDown()
        pool.shutdown()
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS))
        assertEquals(false, interrupted)

        var closed = false
        DispatchHandler(0, BarcodeScanner { closed = true }).onComplete(done)
        assertTrue(closed)
    }

    @Test
    fun aMismatchedTargetThrowsOnlyWhenTheCallbackFires() {
        // Constructing with a String target succeeds; the cast to Intent fails only inside
        // onComplete.
        val handler = DispatchHandler(17, "not an intent")
        assertThrows(ClassCastException::class.java) { handler.onComplete(done) }
    }

    @Test
    fun imageReaderKind3CountsBeforeHandingOnAndOthersCloseTheImage() {
        var seen = -1
        // The override copies U at the moment e is called, so seen shows the value DispatchHandler
        // left before handing the image on.
        val reader = object : o0_2() { override fun e(reader: i0_2) { seen = U; super.e(reader) } }
        DispatchHandler(3, reader).d { AutoCloseable {} }
        assertEquals(1, seen)

        var closed = false
        DispatchHandler(4, null).d { AutoCloseable { closed = true } }
        assertTrue(closed)
        // There is no assertThrows here, so a supplier that fails must not make d throw.
        DispatchHandler(4, null).d { throw IllegalStateException("max images") }
    }

    @Test
    fun thenRetriesOnlyAnFidAlreadyUsedFailureAfterDeletingTheCachedId() {
        // Whether file still exists after each then call shows whether the handler deleted it.
        val file = File.createTempFile("fid", ".json")
        val retry = j_2(null)
        val messaging = A.l2_2(N2.d_2(file)) { retry }
        val other = j_2(Exception("SERVICE_NOT_AVAILABLE"))
        // A failure with another message and a success both come back as the same task, and
        // nothing is deleted.
        assertSame(other, DispatchHandler(0, messaging).then(other))
        assertSame(done, DispatchHandler(0, messaging).then(done))
        assertTrue(file.exists())
        // Only an FID_ALREADY_USED failure yields the task from the messaging lambda and deletes
        // the file.
        assertSame(retry, DispatchHandler(0, messaging).then(j_2(Exception("FID_ALREADY_USED: x"))))
        assertFalse(file.exists())
    }

    @Test
    fun acceptLogsAHintOfTheWrongType() {
        val logs = mutableListOf<String>()
        val logger = object : ILogger {
            // Only this vararg overload records. The expected line shows that accept uses it at
            // DEBUG, with the two class names as arguments.
            override fun log(level: SentryLevel, message: String, vararg args: Any?) { logs += "$level " + message.format(*args) }
            override fun log(level: SentryLevel, message: String, throwable: Throwable?) {}
            override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {}
            override fun isEnabled(level: SentryLevel?) = true
        }
        DispatchHandler(0, logger).accept("hint", java.util.Date::class.java)
        assertEquals(listOf("DEBUG java.lang.String is not java.util.Date"), logs)
    }

    @Test
    fun runHandsTheScopeToItsKind() {
        val scope = Scope(SentryOptions())
        val listener = SentryGestureListener().apply { activeTransaction = NoOpTransaction.getInstance() }
        // The scope's transaction is the listener's active one, which kind 25 then clears.
        scope.transaction = listener.activeTransaction
        DispatchHandler(25, listener).run(scope)
        assertNull(scope.transaction)

        val buffer = BufferCaptureStrategy().apply { currentReplayId = SentryId() }
        // Kinds 26 and 27 copy the strategy's currentReplayId into the scope.
        DispatchHandler(26, buffer).run(scope)
        assertEquals(buffer.currentReplayId, scope.replayId)
        val session = SessionCaptureStrategy().apply { currentReplayId = SentryId() }
        DispatchHandler(27, session).run(scope)
        assertEquals(session.currentReplayId, scope.replayId)

        val recorder = Ref.ObjectRef<SentryId?>()
        // This runs after the session step, so the recorder must hold the session's id, read from
        // the scope.
        DispatchHandler(0, recorder).run(scope)
        assertEquals(session.currentReplayId, recorder.element)
    }

    @Test
    fun shutdownReleasesEveryCameraSharesOneDeinitAndCompletesWhenTheCloserDoes() {
        val releases = mutableListOf<ResolvableFuture<Any?>>()
        // Every camera's release future is collected, so the test decides when each release
        // finishes.
        fun camera() = object : E_2 {
            override fun release() = ResolvableFuture.create<Any?>().also { releases += it }
            override fun o() = null
        }
        var stopped = false
        // rotation starts with one entry in c and d at 90, so the shutdown's reset to an empty map
        // and -1 can be observed.
        val rotation = x0_2().apply {
            b = object : OrientationEventListener(RuntimeEnvironment.getApplication()) { override fun onOrientationChanged(o: Int) {} }
            c["listener"] = "executor"
            d = 90
        }
        val repository = O_2().apply { b["0"] = camera(); b["1"] = camera() }
        val cameraX = z_2().apply { a = repository; d = W1.c0_2.a(); n = z_2.Stoppable { stopped = true }; o = lazyOf(rotation) }

        val first = future(1, cameraX)
        // All of this holds as soon as future returns, before any release has completed.
        assertTrue(stopped)
        assertTrue(rotation.c.isEmpty())
        assertEquals(-1, rotation.d)
        assertTrue(repository.b.isEmpty())
        // The deinit future is kept to show that a second shutdown joins it.
        val deinit = repository.d
        repository.b["2"] = camera()
        val second = future(1, cameraX)
        assertSame(deinit, repository.d)
        assertEquals(3, releases.size)
        releases.take(2).forEach { it.set(null) }
        assertFalse(first.isDone)
        releases[2].set(null)
        // The last release finishes both shutdowns and the shared deinit, and then d is cleared.
        assertTrue(first.isDone && second.isDone && deinit!!.isDone)
        assertNull(repository.d)
        // No camera and no pending deinit: the shutdown completes at once.
        assertTrue(future(1, cameraX).isDone)
    }

    @Test
    fun completerKindsStoreOrPropagateAndTagTheirFuture() {
        val repository = O_2()
        val deinit = future(5, repository)
        // Kind 5 tags the future, which shows in its toString, and completes it through
        // repository.e.
        assertTrue(deinit.toString().contains("CameraRepository-deinit"))
        repository.e!!.set("deinit")
        assertEquals("deinit", deinit.get())

        val input = ResolvableFuture.create<Any?>()
        val output = future(6, input)
        // Cancelling the output leaves the input untouched, because the link runs one way.
        output.cancel(true)
        assertFalse(input.isCancelled)
        val next = ResolvableFuture.create<Any?>()
        val propagated = future(6, next)
        next.set("value")
        assertEquals("value", propagated.get())

        val settable = W.k_2()
        val settableFuture = future(11, settable)
        assertTrue(settableFuture.toString().contains("SettableFuture hashCode: ${settable.hashCode()}"))
        // Setting settable.o completes the adapted future with the same value.
        settable.o.set(1)
        assertEquals(1, settableFuture.get())
        val output2 = W.m_2()
        val closeFuture = future(12, output2)
        output2.d0.set(2)
        assertEquals(2, closeFuture.get())
    }

    @Test
    fun smallAdaptersForwardToTheirTarget() {
        val target = Any()
        assertSame(target, DispatchHandler(0, target).create(A2.d_2()))
        val request = G.B0_2()
        var provided: G.B0_2? = null
        DispatchHandler(0, G.K_2 { provided = it }).b(request)
        assertSame(request, provided)
        val result = ResolvableFuture.create<Any?>()
        assertSame(result, DispatchHandler(0, F1_2 { result }).apply("input"))
        // apply_2 passes on the target's null result; a non-null result fails the cast in the next
        // line.
        assertNull(DispatchHandler(0, K2.i_2 { null }).apply_2("input"))
        assertThrows(ClassCastException::class.java) { DispatchHandler(0, K2.i_2 { "not void" }).apply_2("input") }
        val values = mutableListOf<Any?>()
        // Kinds 21 and 22 route a to two different target types, and the recorded order matches
        // the calls.
        DispatchHandler(21, d3.h { values += "h:$it" }).a(1)
        DispatchHandler(22, d3.i_2 { values += "i:$it" }).a(2)
        assertEquals(listOf("h:1", "i:2"), values)
    }

    @Test
    fun surfaceRequestGetsTheProducersSurfaceAtTheRequestedSize() {
        val surface = Surface(SurfaceTexture(0))
        var callback: SurfaceProducer.Callback? = null
        var size: Size? = null
        val producer = object : SurfaceProducer {
            override fun setCallback(c: SurfaceProducer.Callback) { callback = c }
            override fun setSize(width: Int, height: Int) { size = Size(width, height) }
            override fun getSurface() = surface
        }
        val request = I0_2(Size(640, 480))
        // Built from a d3.p and a producer, the handler sets its kind to 20.
        val handler = DispatchHandler(d3.p(), producer)
        assertEquals(20, handler.kind)
        // c must register a callback, size the producer to 640 by 480 and hand the producer's
        // surface to the request.
        handler.c(request)
        assertNotNull(callback)
        assertEquals(Size(640, 480), size)
        assertSame(surface, request.surface)
    }
}
