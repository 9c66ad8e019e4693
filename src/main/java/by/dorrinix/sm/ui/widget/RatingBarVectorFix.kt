/*
 * Turns the rating bar's progress drawable into shapes filled with a repeating bitmap, so one star
 * image tiles across the bar and the bar is measured from that image. Init first reads extraWidth,
 * then passes the progress drawable through toShapedDrawable, which recurses into layer drawables.
 * Drawables that are not bitmaps are rasterized into a bitmap with extraWidth extra pixels,
 * wrapped in a ShapeDrawable, and clipped when they belong to a progress layer. The first bitmap
 * seen is kept in starBitmap, and onMeasure uses it to set the width.
 */
package by.dorrinix.sm.ui.widget

import M0.b_2
import M0.c_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatRatingBar

import styleable.TaskFilterMapper

class RatingBarVectorFix(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {

    companion object {
        /**
         * Index of the extraWidth dimension in the styled attribute array read in init.
         */
        private val DIMENSION_INDEX = 0
    }

    /**
     * The first bitmap met during conversion. When it stays null, onMeasure keeps the width from
     * super.
     */
    var starBitmap: Bitmap? = null

    /**
     * Transparent pixels added to the right of each rasterized drawable, so the tiled copies have
     * a gap between stars.
     */
    var extraWidth = 0

    private fun getDrawableShape(): Shape {
        // Eight values give the x and y radius of each of the four corners, 5 px each.
        val roundedCornersRadius = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
        return RoundRectShape(roundedCornersRadius, null, null)
    }

    init {
        if (attrs != null) {
            val barAttrs = context.obtainStyledAttributes(attrs, TaskFilterMapper.MAP_ERROR_BOOLEAN_RESULT, 0, 0)
            try {
                // This must be read before the conversion below, because rasterizing uses
                // extraWidth.
                extraWidth = barAttrs.getDimensionPixelSize(DIMENSION_INDEX, extraWidth)
            } finally {
                barAttrs.recycle()
            }
        }
        // A LayerDrawable input comes back from the converter as a new LayerDrawable, so the cast
        // holds for a layered progress drawable.
        progressDrawable = toShapedDrawable(progressDrawable, false) as LayerDrawable
    }

    fun toShapedDrawable(drawable: Drawable, isClip: Boolean): Drawable {
        // Wrapped drawables are returned unchanged
        if (drawable is b_2) {
            drawable as c_2
            return drawable
        }

        // Instance of BitmapDrawable: Make shaped
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            if (starBitmap == null) {
                // If there is a star drawable then save bitmap
                // reference for later custom measurement
                starBitmap = bitmap
            }
            val shapeDrawable = ShapeDrawable(getDrawableShape())
            // REPEAT tiles the star image along the width. CLAMP extends the edge pixels if the
            // bounds are taller than the bitmap.
            shapeDrawable.paint.shader = BitmapShader(bitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)

            // Apply same color filter as on bitmap drawable
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter

            // Only return clip drawable for progress layers
            return if (isClip) {
                // The ClipDrawable level shows the tiles from the start edge, so a partial rating
                // reveals whole and partial stars from the left.
                ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            } else shapeDrawable

            // Nothing special: Make drawable bitmap
        } else if (drawable !is LayerDrawable) {
            // Example: intrinsic width 24 and extraWidth 4 give a 28 px bitmap. The drawable fills
            // 0..24 and the last 4 px stay transparent.
            val mutable = Bitmap.createBitmap(extraWidth + drawable.intrinsicWidth,
                    drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mutable)
            drawable.setBounds(0, 0, canvas.width - extraWidth, canvas.height)
            drawable.draw(canvas)

            // The bitmap re-enters this method and takes the BitmapDrawable branch, so the
            // recursion stops there.
            return toShapedDrawable(BitmapDrawable(resources, mutable), isClip)

            // Instance of layer drawable: Get layers
        } else {
            val layerDrawable = drawable

            val numberOfLayers = layerDrawable.numberOfLayers
            val drawables = arrayOfNulls<Drawable>(numberOfLayers)

            for (i in 0 until numberOfLayers) {
                val id = layerDrawable.getId(i)

                val layerDrawable1 = layerDrawable.getDrawable(i)

                // Only the progress and secondaryProgress layers are clipped; the other layers
                // show in full.
                val layerIsClip = (id == android.R.id.progress
                        || id == android.R.id.secondaryProgress)

                drawables[i] = toShapedDrawable(layerDrawable1, layerIsClip)
            }

            val newLayerDrawable = LayerDrawable(drawables)
            // The layer ids are copied so the new drawable's layers can still be found by
            // android.R.id.progress and secondaryProgress.
            for (i in 0 until numberOfLayers) {
                newLayerDrawable.setId(i, layerDrawable.getId(i))
            }

            return newLayerDrawable
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Add width manually
        if (starBitmap != null) {
            // Example: a 28 px star bitmap and 5 stars request 140 px, resolved against the spec.
            // The height from super is kept.
            val width = starBitmap!!.width * numStars
            setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0), measuredHeight)
        }
    }

}
