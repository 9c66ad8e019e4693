// Stand-in (PhotoView is not served here): PhotoView, the zoomable ImageView of the photo gallery. This stand-in
// zooms the whole view: setScale(scale, animate) scales it about its centre, minimumScale is the scale it rests at.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var minimumScale: Float = 1f

    fun setScale(scale: Float, animate: Boolean) {
        if (animate) {
            animate().scaleX(scale).scaleY(scale).start()
        } else {
            scaleX = scale
            scaleY = scale
        }
    }
}
