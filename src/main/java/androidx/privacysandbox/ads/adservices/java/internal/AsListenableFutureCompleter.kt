/*
 * Acts as a one-argument completion callback that copies a finished deferred's outcome into the
 * future held by a FutureHolder. A CancellationException cancels that future, any other cause
 * fails it, and a null cause sets it to the deferred's value. Each branch first marks the holder
 * as attempted. The holder's tag, future and cancellationFuture are cleared only when the future
 * accepts the outcome.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import futures.FutureHolder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DeferredCoroutine

// Completes the future once the deferred finishes: cancelled, failed or with its value.
class AsListenableFutureCompleter(
    completer: FutureHolder,
    thisAsListenableFuture: DeferredCoroutine<*>
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    private val completer: FutureHolder = completer

    private val thisAsListenableFuture: Deferred<*> = thisAsListenableFuture

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            // The cancellation check comes before the general failure branch, so a cancelled
            // deferred cancels the future instead of failing it.
            if (cause is CancellationException) {
                val holder = completer
                holder.attemptedSetting = true
                val future = holder.future
                if (future != null && future.delegate.cancel(true)) {
                    holder.tag = null
                    holder.future = null
                    holder.cancellationFuture = null
                }
            } else {
                val holder = completer
                holder.attemptedSetting = true
                val future = holder.future
                if (future != null && future.delegate.setException(cause)) {
                    holder.tag = null
                    holder.future = null
                    holder.cancellationFuture = null
                }
            }
        } else {
            val holder = completer
            // A null cause means the deferred finished normally, so getCompleted has a value to
            // return here. It is read before the holder is touched.
            val value = thisAsListenableFuture.getCompleted()
            holder.attemptedSetting = true
            val future = holder.future
            if (future != null && future.delegate.set(value)) {
                holder.tag = null
                holder.future = null
                holder.cancellationFuture = null
            }
        }
    }
}
