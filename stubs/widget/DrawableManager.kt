// Stand-in for a minified library name: AppCompat's ResourceManagerInternal (loads drawables, vectors included)
// under the invented name widget.DrawableManager.
package widget

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

class DrawableManager private constructor() {
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun getInstance(): DrawableManager = instance
    }
}
