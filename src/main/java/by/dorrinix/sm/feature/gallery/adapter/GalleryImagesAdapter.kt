package by.dorrinix.sm.feature.gallery.adapter

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import by.dorrinix.sm.feature.gallery.GalleryActivity
import coil3.load
import databinding.ItemGalleryImageBinding
import extensions.gone

/**
 * The gallery's pages: one zoomable photo per image (a Uri), loaded with Coil while its progress shows. A tap on a
 * photo hides the system bars again (host's hideSystemUi), as the gallery shows its photos full screen.
 */
class GalleryImagesAdapter(private val context: Context, private val images: List<Parcelable>) : PagerAdapter() {

    var host: GalleryActivity? = null

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemGalleryImageBinding.inflate(LayoutInflater.from(context), container, false)
        binding.photoView.setOnClickListener { host?.hideSystemUi() }
        binding.photoView.load(images[position]) {
            listener(onSuccess = { _, _ -> binding.progress.gone() }, onError = { _, _ -> binding.progress.gone() })
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
