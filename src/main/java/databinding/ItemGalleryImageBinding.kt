/*
 * Wraps an inflated gallery item so callers reach its photo view and progress bar as fields.
 * inflate builds the view tree and hands it to bind, which looks up both children by id and casts
 * the root to FrameLayout. When either child is missing, bind throws a NullPointerException naming
 * that id's resource name.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import com.github.chrisbanes.photoview.PhotoView

/** View binding of layout `item_gallery_image`, written by hand over src/main/res/layout/item_gallery_image.xml. */
class ItemGalleryImageBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val photoView: PhotoView,
    @JvmField val progress: ProgressBar
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemGalleryImageBinding {
            // Inflated unattached, so the parent only supplies layout params; attaching is done
            // separately on the next line.
            val view = inflater.inflate(R.layout.item_gallery_image, parent, false)
            // With a null parent, nothing is attached even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ItemGalleryImageBinding {
            // T is inferred from each constructor parameter, so one helper serves both the
            // PhotoView and the ProgressBar.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ItemGalleryImageBinding(
                view as FrameLayout,
                required(R.id.photo_view),
                required(R.id.gallery_image_progress)
            )
        }
    }
}
