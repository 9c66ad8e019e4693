/*
 * Text painting helpers: one clamps an alpha fraction onto a paint, and the other paints each item
 * of a list in order.
 */
package app.render2;

import android.text.TextPaint;

import androidx.compose.ui.graphics.K_2;
import androidx.compose.ui.graphics.q_2;
import androidx.compose.ui.graphics.s_2;

import drawing.DrawStyle;

import java.util.ArrayList;

import modules.CaptchaStateObserver;
import modules.ClearLoadingState;

public abstract class TextDrawing {
    public static final ConstantBoolean falseValue = new ConstantBoolean(false);

    public static final void applyAlpha(TextPaint textPaint, float f) {
        // NaN leaves the paint's current alpha unchanged.
        if (Float.isNaN(f)) {
            return;
        }
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        // The fraction is clamped to 0..1 and then scaled, e.g. 0.5 gives Math.round(127.5) = 128,
        // and 1.7 clamps to 1.0 and gives 255.
        textPaint.setAlpha(Math.round(f * 255));
    }

    public static final void drawItems(CaptchaStateObserver captchaStateObserver, s_2 canvas, q_2 brush, float f, K_2 shadow, textstyle.SubscriptionsViewState subscriptionsViewState, DrawStyle drawStyle) {
        ArrayList arrayList = captchaStateObserver.items;
        int size = arrayList.size();
        // Items are painted in list order with the same brush, alpha, shadow and style. After each
        // one, its height is passed to canvas.o.
        for (int i = 0; i < size; i++) {
            ClearLoadingState clearLoadingState = (ClearLoadingState) arrayList.get(i);
            clearLoadingState.element.paint(canvas, brush, f, shadow, subscriptionsViewState, drawStyle);
            canvas.o(0.0f, clearLoadingState.element.getHeight());
        }
    }
}
