/*
 * Turns an EditText into an RxJava stream, where each subscriber gets its own TextWatcher that is
 * also its Disposable. Emissions come from the input's own callbacks, and the stream never
 * completes.
 */
package by.dorrinix.sm.feature.create_task.step_two

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The text of an input as a stream: the current text first, then the text after each change. Disposing the
 * subscription removes the watcher from the input.
 */
class InputChangesSource(private val input: EditText?) : Observable<CharSequence>() {

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        // Without an input the observer gets only an already disposed handle, and no items.
        val view = input ?: return observer.onSubscribe(Disposable.disposed())
        val watcher = object : TextWatcher, Disposable {
            private val disposed = AtomicBoolean()

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!isDisposed) observer.onNext(s)
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun dispose() {
                // compareAndSet removes the watcher once, even if dispose runs twice.
                if (disposed.compareAndSet(false, true)) view.removeTextChangedListener(this)
            }

            override fun isDisposed(): Boolean = disposed.get()
        }
        observer.onSubscribe(watcher)
        // If the observer disposes during onSubscribe or this first item, the watcher is never
        // attached.
        observer.onNext(view.text)
        if (!watcher.isDisposed) view.addTextChangedListener(watcher)
    }
}
