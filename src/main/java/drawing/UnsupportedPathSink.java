/*
 * Implements every s_2 operation by throwing UnsupportedOperationException, so any caller given
 * INSTANCE fails on its first call, whatever the arguments. The class holds no state. Only i does
 * any work before throwing, by forwarding to n.
 */
package drawing;

import androidx.compose.ui.graphics.i_2;
import androidx.compose.ui.graphics.k;
import androidx.compose.ui.graphics.s_2;

import geometry.Bounds;

public final class UnsupportedPathSink implements s_2 {
   /**
    * One shared instance is enough because the class has no fields and every call ends the same
    * way.
    */
   public static final UnsupportedPathSink INSTANCE = new UnsupportedPathSink();

   @Override
   public final void a(k path) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void b(float x, float y) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void c(float degrees) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void d(androidx.compose.ui.graphics.g_2 image, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void e() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void f() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void g(float left, float top, float right, float bottom, float radiusX, float radiusY, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void h(float[] matrix) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void i(Bounds bounds) {
      // Passes the four edges of bounds to n with a final argument of 1, and n throws
      // UnsupportedOperationException, so the throw null below is never reached and callers see
      // that exception. A null bounds fails with NullPointerException earlier, while its left edge
      // is read.
      this.n(bounds.left, bounds.top, bounds.right, bounds.bottom, 1);
      throw null;
   }

   @Override
   public final void j(long start, long end, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void k(Bounds bounds, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void l(float left, float top, float right, float bottom, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void m(androidx.compose.ui.graphics.g_2 image, long srcOffset, long srcSize, long dstOffset, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   /**
    * Besides direct callers, this is also the exception that i reports, because i delegates here.
    */
   @Override
   public final void n(float left, float top, float right, float bottom, int clipOp) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void o(float x, float y) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void p() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void q(float radius, long center, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void r(k path, i_2 paint) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void s() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void t(float left, float top, float right, float bottom, float radiusX, float radiusY, i_2 paint) {
      throw new UnsupportedOperationException();
   }
}
