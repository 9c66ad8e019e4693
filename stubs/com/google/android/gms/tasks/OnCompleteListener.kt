// Stand-in: Google Play services' OnCompleteListener (Play services is not served here).
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
