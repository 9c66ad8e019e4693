/*
 * Declares the drawing operations a scope offers on top of ScreenDensity: arcs, rectangles,
 * circles, ovals, lines, images and paths with a colour or a Brush. Colours, positions, sizes and
 * the rectangle radius are passed as long values, while angles, stroke widths and alpha are
 * floats. The scope also exposes its drawing context, centre, size and layout direction for
 * callers that place shapes themselves.
 */
package drawing;

import androidx.compose.ui.graphics.k;
import androidx.compose.ui.graphics.n_2;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

import drawcontext.DrawingContext;

import unit.Direction;
import unit.ScreenDensity;

public interface DrawScope extends ScreenDensity {
   void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, DrawStyle drawStyle);

   void drawRect(long color, long topLeft, long size, long radius, DrawStyle drawStyle);

   void drawPathWithColor(k path, long color, DrawStyle drawStyle);

   DrawingContext getDrawContext();

   void drawCircle(long color, float radius, long center, DrawStyle drawStyle);

   /**
    * Returns a long, the same kind of value the draw calls take for center, topLeft and size.
    */
   long getCenter();

   long getSize();

   Direction getLayoutDirection();

   void drawLine(long color, long start, long end, float strokeWidth, int cap);

   void drawImage(androidx.compose.ui.graphics.g_2 image, long srcOffset, long srcSize, long dstSize, float alpha, n_2 colorFilter, int blendMode);

   void drawPathWithBrush(k path, Brush brush, float alpha, DrawStyle drawStyle, int blendMode);

   void drawOval(long color, long topLeft, long size, float alpha, int blendMode);
}
