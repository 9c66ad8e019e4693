/*
 * Shows Coil images in an ImageView and runs an Animatable drawable only while the observed
 * lifecycle is started. Load start, error and success all go through setDrawable, which stops the
 * outgoing animation, swaps the drawable, then starts or stops the new one according to isRunning.
 * onStart and onStop flip isRunning and reapply it to whatever drawable is current.
 */
package app.image.target

import app.image.core.ImageTarget
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.Image
import coil3.asDrawable

public class ImageViewTarget(
    override val view: ImageView,
) : ImageTarget, DefaultLifecycleObserver, CustomerReviewsView {

    public override val drawable: Drawable? get() = view.drawable

    /**
     * Starts false, so animations stay stopped until onStart arrives; the target must be added as
     * a lifecycle observer for them to ever run.
     */
    private var isRunning = false

    override fun onLoadStart(image: Image?) = setDrawable(image)

    override fun onLoadError(image: Image?) = setDrawable(image)

    override fun onLoadSuccess(image: Image?) = setDrawable(image)

    override fun onStart(owner: LifecycleOwner) {
        isRunning = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isRunning = false
        updateAnimation()
    }

    /**
     * Identity rests on the wrapped view alone, so two targets over the same ImageView are equal
     * and share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false

        if (view != other.view) return false

        return true
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun toString(): String {
        return "ImageViewTarget(view=$view)"
    }

    private fun setDrawable(image: Image?) {
        val drawable = image?.asDrawable(view.resources)
        // Stops the old drawable's animation before replacing it, so it doesn't keep running after
        // detaching.
        view.updateAnimatable { it.stop() }
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    private fun updateAnimation() {
        view.updateAnimatable(if (isRunning) Animatable::start else Animatable::stop)
    }

    /**
     * Does nothing when the current drawable is null or not Animatable.
     */
    private inline fun View.updateAnimatable(block: (Animatable) -> Unit) {
        (drawable as? Animatable)?.let(block)
    }
}
