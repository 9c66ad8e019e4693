/*
 * Smooth scroller for the carousel whose behaviour is fixed by the constructor that built it: the
 * manager-taking constructor sets mode 0 and the context-only one sets mode 1. Mode 0 returns null
 * from f and 0 from both b and c, and keeps the parent's d. Mode 1 keeps the parent's f, b and c
 * but replaces d's result with 100 / densityDpi.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import E1.M_2;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * CarouselSmoothScroller - custom smooth scroller for the carousel layout
 */
public final class CarouselSmoothScroller extends M_2 {

    public final int mode;

    public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
        super(context);
        mode = 0;
    }

    public CarouselSmoothScroller(Context context) {
        super(context);
        mode = 1;
    }

    @Override
    public PointF f(int targetPosition) {
        switch (mode) {
            default:
                return super.f(targetPosition);
            case 0:
                return null;
        }
    }

    @Override
    public int b(View view, int snapPreference) {
        switch (mode) {
            default:
                return super.b(view, snapPreference);
            case 0:
                return 0;
        }
    }

    @Override
    public int c(View view, int snapPreference) {
        switch (mode) {
            default:
                return super.c(view, snapPreference);
            case 0:
                return 0;
        }
    }

    @Override
    public float d(DisplayMetrics metrics) {
        switch (mode) {
            default:
                return super.d(metrics);
            case 1:
                // At 480 dpi this gives 100 / 480 ≈ 0.208; at 160 dpi it gives 0.625.
                return 100.0f / metrics.densityDpi;
        }
    }
}
