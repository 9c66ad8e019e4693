// Stand-in: Google Play services' Task (Play services is not served here): a finished operation,
// successful with a result or failed with an exception. Listeners added to it run at once.
package com.google.android.gms.tasks

class Task<T> private constructor(
    private val value: T?,
    val exception: Exception?,
) {
    val isSuccessful: Boolean get() = exception == null

    val result: T? get() = value

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        @JvmStatic
        fun <T> forResult(value: T?): Task<T> = Task(value, null)

        @JvmStatic
        fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
    }
}
