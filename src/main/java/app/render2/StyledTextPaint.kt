/*
 * A TextPaint that caches the last applied color, shadow, decoration, draw style, blend mode and
 * brush, so each apply call changes the paint only when its value differs from the cached one. A
 * solid color and a shader brush exclude each other. Applying a color clears the shader state, and
 * applying a shader brush clears the cached color, so the next color is always applied. Blend
 * mode, stroke settings and the shader go through a wrapper created from this paint.
 */
package app.render2

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.E_2
import androidx.compose.runtime.b_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.K_2
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.graphics.i_2
import androidx.compose.ui.graphics.q_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.graphics.u_2
import by.dorrinix.sm.feature.user_customer_tasks.SwitchedSupplier
import colors.ColorMath
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle
import geometry.SizeValue
import textstyle.DecorationMask

class StyledTextPaint(flags: Int) : TextPaint(flags) {
    /**
     * The wrapper is created on first use without synchronization, so the paint is meant to be
     * used from one thread.
     */
    val paintWrapper by lazy(LazyThreadSafetyMode.NONE) { i_2(this) }

    /**
     * The setter forwards to the wrapper only when the value changes, so assigning the same mode
     * again does nothing.
     */
    var currentBlendMode: Int = 0
        set(blendMode) {
            if (blendMode != this.currentBlendMode) {
                paintWrapper.d(blendMode)
                field = blendMode
            }
        }

    var currentColor: u_2? = null
    var shadow: K_2? = null
    var textDecoration: DecorationMask? = null
    var brush: q_2? = null
    var shaderBrushSize: SizeValue? = null
    var shaderState: E_2? = null

    var drawStyle: DrawStyle? = null

    /**
     * Nothing happens when c equals the cached color or when c is 16L. Otherwise the paint color
     * is set, and the brush, its size, the shader state and the shader are all dropped so that the
     * solid color shows.
     */
    fun applyColor(c: Long) {
        if (currentColor?.let { u_2.c(it.a, c) } != true && c != 16L) {
            currentColor = u_2(c)
            setColor(A_2.w(c))
            // reset shader
            brush = null
            shaderBrushSize = null
            shaderState = null
            shader = null
        }
    }

    fun applyDrawStyle(drawStyle: DrawStyle?) {
        // A null style leaves the paint unchanged, and a style equal to the cached one is not
        // applied again.
        if (drawStyle == null || this.drawStyle == drawStyle) return

        this.drawStyle = drawStyle
        when (drawStyle) {
            FillStyle -> this.style = Paint.Style.FILL
            is StrokeStyle -> {
                // Width, miter, join and cap are set through the wrapper and its underlying Paint.
                // The path effect is cleared so that none remains from an earlier use of this
                // paint.
                paintWrapper.m(Paint.Style.STROKE.ordinal)
                paintWrapper.l(drawStyle.width)
                (paintWrapper.b as Paint).strokeMiter = drawStyle.miter
                paintWrapper.k(drawStyle.join)
                paintWrapper.j(drawStyle.cap)
                (paintWrapper.b as Paint).pathEffect = null
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun applyShadow(s: K_2?) {
        if (s != null && shadow != s) {
            shadow = s
            // K_2.d clears the shadow layer, and any other shadow is applied. A zero blur radius
            // becomes Float.MIN_VALUE, because setShadowLayer with radius 0 removes the layer. For
            // example, an offset of 0x40000000_3F800000 gives x = 2.0 and y = 1.0.
            if (s == K_2.d) {
                this.clearShadowLayer()
            } else {
                // the offset packs x in the high and y in the low 32 bits
                this.setShadowLayer(
                    if (s.c == 0f) Float.MIN_VALUE else s.c,
                    Float.fromBits((s.b shr 32).toInt()),
                    Float.fromBits((s.b and 0xffffffffL).toInt()),
                    A_2.w(s.a),
                )
            }
        }
    }

    fun applyTextDecoration(t: DecorationMask?) {
        if (t != null && textDecoration != t) {
            textDecoration = t
            val mask = t.mask
            // Bit 1 sets underline and bit 2 sets strike-through. The test (mask or bit) == mask
            // is true only when that bit is set. For example, mask 3 turns on both, and mask 2
            // turns on only strike-through.
            this.isUnderlineText = (mask or 1) == mask
            this.isStrikeThruText = (mask or 2) == mask
        }
    }

    fun applyBrush(brush: q_2?, brushSize: Long, alpha: Float) {
        // A null brush clears every shader field and the shader itself, but leaves the current
        // color as it is.
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderBrushSize = null
            shader = null
            return
        }
        when (brush) {
            is P_2 -> {
                // A P_2 brush is applied as a plain color with the given alpha, which also clears
                // any shader through applyColor.
                applyColor(ColorMath.withAlpha(alpha, brush.a))
            }

            is r_2 -> {
                // the shader is rebuilt only when the brush or its size changed
                if (this.brush != brush || shaderBrushSize?.let { SizeValue.isSame(it.packedValue, brushSize) } != true) {
                    // When brushSize equals 9205357640488583168L, the cache is left as it is and
                    // any earlier shaderState is reused below.
                    if (brushSize != 9205357640488583168L) {
                        this.brush = brush
                        shaderBrushSize = SizeValue(brushSize)
                        shaderState = b_2.o(SwitchedSupplier(brush, brushSize))
                    }
                }
                // The shader is set on every call, even when nothing was rebuilt. A null state
                // sets a null shader.
                paintWrapper.i(shaderState?.getValue() as Shader?)
                // Clearing the cached color makes sure a later applyColor is not skipped as a
                // duplicate while the shader is active.
                currentColor = null
                TextDrawing.applyAlpha(this, alpha)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
