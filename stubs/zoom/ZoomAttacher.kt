// Stand-in for a minified library name: PhotoView's PhotoViewAttacher (the zoom of an image view: its matrix and
// scale limits) under the invented name zoom.ZoomAttacher.
package zoom

import android.graphics.Matrix
import android.widget.ImageView

class ZoomAttacher(private val imageView: ImageView) {
    @JvmField
    val matrix = Matrix()

    @JvmField
    var maxScale: Float = 3.0f

    private val values = FloatArray(9)

    fun getScale(): Float {
        matrix.getValues(values)
        return Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble()).toFloat()
    }

    fun applyMatrix() {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.imageMatrix = matrix
    }
}
