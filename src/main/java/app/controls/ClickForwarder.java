/*
 * Click listener that forwards a tap to the input count button's static handlers, and the kind
 * fixed at construction picks which one runs.
 */
package app.controls;

import android.view.View;

import by.dorrinix.sm.ui.widget.InputCountButton;

public final class ClickForwarder implements View.OnClickListener {
    public final int kind;
    public final InputCountButton button;

    public ClickForwarder(InputCountButton inputCountButton, int i) {
        this.kind = i;
        this.button = inputCountButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 decrements the amount, and every other value increments it, so any kind other
        // than 0 acts as the plus action.
        switch (this.kind) {
            case 0:
                InputCountButton.decrementAmount(this.button);
                return;
            default:
                InputCountButton.incrementAmount(this.button);
                return;
        }
    }
}
