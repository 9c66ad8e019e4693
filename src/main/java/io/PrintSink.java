/*
 * Prints each value passed to copyWith to the stream chosen by kind and returns the same instance
 * so calls can be chained.
 */
package io;

import app.util.AppUtils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

/** Prints values to a {@link PrintStream} (kind 0) or a {@link PrintWriter} (any other kind). */
public final class PrintSink extends AppUtils {
    public final int kind;
    /**
     * stream has to match kind, or the first print fails with ClassCastException.
     */
    public final Object stream;

    public PrintSink(final int kind, final Object stream) {
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public AppUtils copyWith(final Serializable value) {
        switch (kind) {
            case 0:
                ((PrintStream) stream).print(value);
                break;
            default:
                ((PrintWriter) stream).print(value);
                break;
        }

        // Returns this same instance unchanged rather than a new object.
        return this;
    }
}
