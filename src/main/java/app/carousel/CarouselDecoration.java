/*
 * Item decoration that, on each draw pass, sets the stroke width from a dimension resource and
 * draws one line per entry of its keyline list in a magenta-to-blue blend. Each line's ends come
 * from the CarouselKeyline in the layout manager's q field, and the manager's I0() picks between a
 * vertical line at x = 0 and a horizontal one at y = 0.
 */
package app.carousel;

import E1.c0_2;
import E1.s0_2;

import L0.a_2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CarouselDecoration extends c0_2 {

    public final Paint paint = new Paint();

    public final List keylines =
        DesugarCollections.unmodifiableList(new ArrayList());

    public CarouselDecoration() {
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void f(Canvas canvas, RecyclerView view, s0_2 state) {
        // The width is read again on every draw pass, so it overrides the 5 px set in the
        // constructor.
        float dimension = view.getResources().getDimension(2131165471);
        Paint paint = this.paint;
        paint.setStrokeWidth(dimension);
        Iterator it = this.keylines.iterator();
        while (it.hasNext()) {
            TaskCloseView closeView = (TaskCloseView) it.next();
            closeView.getClass();
            ThreadLocal threadLocal = a_2.a;
            // The blend weight is 1 - 0 = 1 for magenta and 0 for blue, so each channel is
            // magenta's own: red 255*1 + 0*0 = 255, green 0, blue 255 and alpha 255, which gives
            // opaque magenta.
            float f = 1.0f - 0.0f;
            int a = (int) ((Color.alpha(Color.MAGENTA) * f) + (Color.alpha(Color.BLUE) * 0.0f));
            int red = (int) ((Color.red(Color.MAGENTA) * f) + (Color.red(Color.BLUE) * 0.0f));
            int green = (int) ((Color.green(Color.MAGENTA) * f) + (Color.green(Color.BLUE) * 0.0f));
            paint.setColor(Color.argb(a, red, green, (int) ((Color.blue(Color.MAGENTA) * f) + (Color.blue(Color.BLUE) * 0.0f))));

            CarouselLayoutManager layoutManager = (CarouselLayoutManager) view.getLayoutManager();
            float lineStart;
            float lineEnd;
            if (layoutManager.I0()) {
                CarouselKeyline start = ((CarouselLayoutManager) view.getLayoutManager()).q;
                if (start.mode == 0) {
                    lineStart = 0;
                } else {
                    lineStart = start.layoutManager.K();
                }
                CarouselKeyline kl = ((CarouselLayoutManager) view.getLayoutManager()).q;
                lineEnd = kl.mode == 0 ? kl.layoutManager.o : kl.layoutManager.o - kl.layoutManager.H();
                canvas.drawLine(0.0f, lineStart, 0.0f, lineEnd, paint);
            } else {
                CarouselKeyline start = ((CarouselLayoutManager) view.getLayoutManager()).q;
                // This branch mirrors the vertical one with the roles swapped: mode 0 starts at
                // I() and ends at n minus J(), while other modes span 0 to n.
                if (start.mode == 0) {
                    lineStart = start.layoutManager.I();
                } else {
                    lineStart = 0;
                }
                CarouselKeyline kl = ((CarouselLayoutManager) view.getLayoutManager()).q;
                lineEnd = kl.mode == 0 ? kl.layoutManager.n - kl.layoutManager.J() : kl.layoutManager.n;
                canvas.drawLine(lineStart, 0.0f, lineEnd, 0.0f, paint);
            }
        }
    }
}
