/*
 * Watches a view's layout changes and, only when its size changes, posts a DispatchRunnable with
 * code 1 for the carousel layout manager.
 */
package app.carousel;

import android.view.View;

import app.dispatch2.DispatchRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int oldWidth = oldRight - oldLeft;
        int newWidth = right - left;
        int oldHeight = oldBottom - oldTop;
        int newHeight = bottom - top;
        // A move alone doesn't trigger it: left 0→10 with right 100→110 keeps the width at 100.
        // Posting puts the work on the view's message queue instead of running it inside the
        // layout callback.
        if (newWidth != oldWidth || newHeight != oldHeight) {
            view.post(new DispatchRunnable(1, this.layoutManager));
        }
    }
}
