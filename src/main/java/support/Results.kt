@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package support

object Results {
    /**
     * Returns the given [exception] as an instance of [Result.Failure].
     */
    fun <T> failure(exception: Throwable): Result<T> =
        Result.failure(exception)

    /** Throws the wrapped exception if this value is a failed result. */
    fun Any?.throwOnFailure() {
        // Any other value, including null, returns normally.
        if (this is Result.Failure) throw exception
    }

}
