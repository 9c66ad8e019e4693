/*
 * Wraps a downstream TypeCallable so that its onNext, onError and onComplete never run at the same
 * time or re-enter one another. The emitting flag, guarded by this object's lock, marks that one
 * thread is delivering. Meanwhile other callers append their signal to a lazily created queue of
 * blocks, which the delivering thread empties in drainLoop after its own onNext. The volatile done
 * flag lets a terminated wrapper drop later signals without locking. onSubscribe must run first,
 * because dispose and isDisposed dereference upstream.
 */
package app.rx;

import androidx.datastore.preferences.protobuf.q0_2;

import io.reactivex.rxjava3.internal.util.d_2;
import io.reactivex.rxjava3.internal.util.f_2;
import io.reactivex.rxjava3.internal.util.g_2;

import app.rx.core.TypeCallable;

import app.rx.disposables.CustomerReviewsView;

import app.rx.internal.DisposableHelper;

public final class SerializedObserver implements TypeCallable, CustomerReviewsView {
    public final TypeCallable downstream;
    public boolean emitting;
    public com.jakewharton.rxrelay3.a_2 queue;
    public volatile boolean done;

    public CustomerReviewsView upstream;

    public SerializedObserver(final TypeCallable downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        // done is set before disposing, so signals that arrive during or after disposal are
        // dropped.
        done = true;
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final void onSubscribe(final CustomerReviewsView d) {
        // d is stored, and this wrapper passed downstream, only when DisposableHelper.g accepts
        // it.
        if (DisposableHelper.g(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(final Object t) {
        if (done) {
            return;
        }
        // A null item is turned into an error: upstream is disposed and the error goes through
        // onError, which queues it if another thread is emitting.
        if (t == null) {
            upstream.dispose();
            onError(d_2.a("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            // done is checked again under the lock, because another thread may have terminated
            // between the unlocked check and acquiring the lock.
            if (done) {
                return;
            }
            if (emitting) {
                com.jakewharton.rxrelay3.a_2 q = queue;
                if (q == null) {
                    // The queue exists only under contention, and the capacity of 4 matches the
                    // block size that drainLoop walks.
                    q = new com.jakewharton.rxrelay3.a_2(4);
                    queue = q;
                }
                q.a(t);
                return;
            }
            emitting = true;
        }

        // Delivery runs outside the lock so that concurrent callers are not blocked; they queue
        // instead, and this thread drains what they left.
        downstream.onNext(t);
        drainLoop();
    }

    @Override
    public final void onError(final Throwable t) {
        if (done) {
            // Once terminated, late errors go to q0_2.x instead of downstream.
            q0_2.x(t);
            return;
        }
        boolean report;
        synchronized (this) {
            if (done) {
                report = true;
            } else {
                if (emitting) {
                    // The error wrapper f_2 overwrites the first slot of the queue, so drainLoop
                    // meets it before any items still waiting, and done blocks anything that
                    // arrives afterwards.
                    done = true;
                    com.jakewharton.rxrelay3.a_2 q = queue;
                    if (q == null) {
                        q = new com.jakewharton.rxrelay3.a_2(4);
                        queue = q;
                    }
                    Object curr = new f_2(t);
                    q.a[0] = curr;
                    return;
                }
                done = true;
                emitting = true;
                report = false;
            }
        }

        if (report) {
            q0_2.x(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                com.jakewharton.rxrelay3.a_2 q = queue;
                if (q == null) {
                    q = new com.jakewharton.rxrelay3.a_2(4);
                    queue = q;
                }
                // COMPLETE is appended after the items already queued, so they are delivered
                // first.
                q.a(g_2.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    public final void drainLoop() {
        for (; ; ) {
            com.jakewharton.rxrelay3.a_2 q;
            // The whole queue is taken and nulled under the lock, so producers can start a fresh
            // one while this batch is delivered without the lock.
            synchronized (this) {
                q = queue;
                if (q == null) {
                    // emitting is cleared only when no queue is left, which hands delivery to the
                    // next caller.
                    emitting = false;
                    return;
                }
                queue = null;
            }

            TypeCallable observer = downstream;
            // Each block holds four items; slot 4 links to the next block
            for (Object[] block = q.a; block != null; block = (Object[]) block[4]) {
                for (int i = 0; i < 4; i++) {
                    Object o = block[i];
                    // A null slot marks the end of the filled part of the last block.
                    if (o == null) {
                        break;
                    }
                    // g_2.a passes o to the observer. A true result ends draining with emitting
                    // still set, so any later signal is only queued.
                    if (g_2.a(o, observer)) {
                        return;
                    }
                }
            }
        }
    }
}
