// Stand-in for a library class Compose keeps internal: its TypefaceSpan under the minified name gb.d_2 (R8 merged the
// text spans, kind 2 is this one): text under the span is measured and drawn in typeface a.
package gb

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class d_2(@JvmField val kind: Int, @JvmField val a: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = a
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = a
    }
}
