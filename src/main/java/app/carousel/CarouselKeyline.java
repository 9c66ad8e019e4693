/*
 * Holds a mode and a carousel layout manager that keyline offsets are read from; getOffset gives 0
 * for mode 0 and otherwise depends on the manager's J0().
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselKeyline {
    public final int defaultValue;

    public CarouselLayoutManager layoutManager;

    public int mode;

    public CarouselKeyline(CarouselLayoutManager manager, int mode) {
        // defaultValue stores the opposite flag: mode 1 stores 0, and any other mode stores 1.
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.layoutManager = manager;
    }

    public CarouselKeyline(int mode) {
        this.defaultValue = mode;
    }

    public final int getOffset() {
        if (this.mode == 0) {
            return 0;
        } else if (this.layoutManager.J0()) {
            return this.layoutManager.n;
        } else {
            return 0;
        }
    }
}
