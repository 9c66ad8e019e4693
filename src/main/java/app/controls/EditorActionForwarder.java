/*
 * Editor action listener that hands each IME action id to the input count button's static handler.
 */
package app.controls;

import android.view.KeyEvent;
import android.widget.TextView;

import by.dorrinix.sm.ui.widget.InputCountButton;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {
    public final InputCountButton button;

    public EditorActionForwarder(InputCountButton inputCountButton) {
        this.button = inputCountButton;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        InputCountButton.onEditorAction(this.button, i);
        // Returning false leaves the action unconsumed, so the text view still applies its own
        // default handling for that action.
        return false;
    }
}
