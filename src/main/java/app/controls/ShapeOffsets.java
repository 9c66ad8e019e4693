/*
 * Pairs a shape drawable with x and y offsets that start at zero and that callers may change.
 */
package app.controls;

import android.graphics.drawable.ShapeDrawable;

public final class ShapeOffsets {
    public final ShapeDrawable drawable;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;

    public ShapeOffsets(ShapeDrawable shapeDrawable) {
        this.drawable = shapeDrawable;
    }
}
