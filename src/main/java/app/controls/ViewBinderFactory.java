/*
 * Callback that produces one value for the input count button on each invoke, and the kind chosen
 * at construction decides which. Kind 0 inflates the button's layout and builds its binding. Kinds
 * 1 to 5 return single child views through the button's static getters. Any other kind creates a
 * new text watcher for the button. A required view that is missing after inflation makes kind 0
 * throw, not return null.
 */
package app.controls;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.interop.InputCountButtonBinding;
import app.util.concurrent.CustomerReviewsView;

import by.dorrinix.sm.R;
import by.dorrinix.sm.ui.widget.BackPressedEditText;
import by.dorrinix.sm.ui.widget.InputCountButton;

import functions.ActionCallback;

public final class ViewBinderFactory implements ActionCallback {
    public final int kind;
    public final InputCountButton button;

    public ViewBinderFactory(InputCountButton inputCountButton, int i) {
        this.kind = i;
        this.button = inputCountButton;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = InputCountButton.ZERO;
                InputCountButton inputCountButton = this.button;

                // The layout is inflated with the button as its parent, so the child views that
                // follow are looked up on the button itself.
                LayoutInflater.from(inputCountButton.getContext()).inflate(R.layout.layout_input_button_with_text, inputCountButton);
                // i2 always holds the id currently being looked up, so when a lookup returns null,
                // control falls out of the nested checks with the id of the first missing view.
                int i2 = R.id.edit_view;
                BackPressedEditText backPressedEditText = (BackPressedEditText) CustomerReviewsView.findRequiredView(inputCountButton, R.id.edit_view);
                if (backPressedEditText != null) {
                    i2 = R.id.minusButton;
                    ImageView imageView = (ImageView) CustomerReviewsView.findRequiredView(inputCountButton, R.id.minusButton);
                    if (imageView != null) {
                        i2 = R.id.plusButton;
                        ImageView imageView2 = (ImageView) CustomerReviewsView.findRequiredView(inputCountButton, R.id.plusButton);
                        if (imageView2 != null) {
                            i2 = R.id.price_text;
                            TextView textView = (TextView) CustomerReviewsView.findRequiredView(inputCountButton, R.id.price_text);
                            if (textView != null) {
                                i2 = R.id.root_layout;
                                ConstraintLayout constraintLayout = (ConstraintLayout) CustomerReviewsView.findRequiredView(inputCountButton, R.id.root_layout);
                                if (constraintLayout != null) {
                                    return new InputCountButtonBinding(inputCountButton, backPressedEditText, imageView, imageView2, textView, constraintLayout);
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. The message carries that view's full
                // resource name, e.g. a missing plus button reports the name of R.id.plusButton.
                String resourceName = inputCountButton.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                return InputCountButton.getEditText(this.button);
            case 2:
                return InputCountButton.getMinusButton(this.button);
            case 3:
                return InputCountButton.getPlusButton(this.button);
            case 4:
                return InputCountButton.getRootLayout(this.button);
            case 5:
                return InputCountButton.getPriceText(this.button);
            // Any kind above 5, or a negative kind, yields a fresh text watcher on every call.
            default:
                int i3 = InputCountButton.ZERO;
                return new InputCountTextWatcher(this.button);
        }
    }
}
