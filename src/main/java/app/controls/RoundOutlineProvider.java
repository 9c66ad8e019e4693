/*
 * Builds a rounded-rectangle outline from the view background's bounds. The bounds are shrunk
 * about their center by the width and height scales, then the fixed corner radius is applied.
 */
package app.controls;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds;
    public final float cornerRadius;
    public final float heightScale;
    public final float widthScale;

    public RoundOutlineProvider(float f) {
        this.cornerRadius = f;
        this.widthScale = 1.0f;
        this.heightScale = 1.0f;
        this.bounds = new Rect();
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // The rect is reused between calls, so a null view or background keeps whatever bounds it
        // last held, which are empty on the first call.
        Rect rect = this.bounds;
        if (view != null) {
            Drawable background = view.getBackground();
            if (background != null) {
                background.copyBounds(rect);
            }
        }
        int width = rect.width();
        float f = width * this.widthScale;
        float height = rect.height() * this.heightScale;
        float f2 = 2;
        // Half of the size removed by scaling is trimmed from each side so the shape stays
        // centered. With both scales at 1.0, as the constructor sets them, the inset is 0, e.g. a
        // 200x100 background stays 200x100.
        float f3 = (width - f) / f2;
        float height2 = (rect.height() - height) / f2;
        // The int casts truncate the inset edges toward zero.
        rect.set((int) (rect.left + f3), (int) (rect.top + height2), (int) (rect.right - f3), (int) (rect.bottom - height2));
        rect.offset(0, 0);
        if (outline != null) {
            outline.setRoundRect(rect, this.cornerRadius);
        }
    }
}
