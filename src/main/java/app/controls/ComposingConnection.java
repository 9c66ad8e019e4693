/*
 * Wraps another input connection and adds no overrides, so every call goes to the wrapped
 * connection with the mutability flag given to the platform wrapper.
 */
package app.controls;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class ComposingConnection extends InputConnectionWrapper {
    public ComposingConnection(InputConnection inputConnection, boolean z) {
        super(inputConnection, z);
    }
}
