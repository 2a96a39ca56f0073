/*
 * Finishes work that waits on futures. One branch removes a released camera from the repository's
 * pending set and, when the set empties, completes and drops the shared deinit future. The other
 * branch completes a shutdown completer with null.
 */
package app.dispatch

import M.O_2

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A listener with two targets, run when a future finishes. `kind` picks the branch: 14 is a
 * camera's release in CameraX's repository deinit, 6 is the end of CameraX's shutdown.
 */
class PairDispatchHandler(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            14 -> {
                val repository = first as O_2
                // The last released camera completes the deinit future and forgets it, so a
                // later deinit starts a new one.
                synchronized(repository.a) {
                    repository.c.remove(second)
                    if (repository.c.isEmpty()) {
                        repository.e!!.set(null)
                        repository.e = null
                        repository.d = null
                    }
                }
            }
            else -> {
                // Kind 6: the repository is closed, so CameraX's shutdown is complete.
                (second as CallbackToFutureAdapter.Completer<Any?>).set(null)
            }
        }
    }
}
