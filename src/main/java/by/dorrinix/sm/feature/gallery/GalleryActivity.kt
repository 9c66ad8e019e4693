/*
 * Shows a swipeable full-screen image gallery. onCreate inflates the layout, finds the pager,
 * fills it from the intent's "images" list, jumps to "position" and then hides the system bars.
 * Later bar changes come back through onSystemUiVisibilityChange, which keeps navigationHidden up
 * to date.
 */
package by.dorrinix.sm.feature.gallery

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import bindings.ViewLookup
import by.dorrinix.sm.feature.gallery.adapter.GalleryImagesAdapter
import compat.TypeCallable
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.profile.ProfilePageChangeListener
import by.dorrinix.sm.ui.widget.DraggableLayout
import by.dorrinix.sm.ui.widget.ViewPager

class GalleryActivity : TypeCallable(), View.OnSystemUiVisibilityChangeListener {

    lateinit var images: ViewPager
    var navigationHidden: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_gallery, null, false)
        // If the layout has no pager, this fails before setContentView with the missing ID's
        // resource name.
        val pager = ViewLookup.findChildView(rootView, R.id.view_pager) as ViewPager?
        if (pager == null) {
            val resourceName = rootView.resources.getResourceName(R.id.view_pager)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast throws unless the layout's root view is a DraggableLayout.
        setContentView(rootView as DraggableLayout)
        images = pager
        pager.addOnPageChangeListener(ProfilePageChangeListener(this, 1))
        val imageList = intent.getParcelableArrayListExtra<Parcelable>("images")
        // With no "images" extra the pager gets no adapter, so nothing is shown.
        images.adapter = if (imageList != null) {
            GalleryImagesAdapter(this, imageList).also { it.host = this }
        } else null
        // Falls back to the first page, index 0, when no position was sent.
        images.currentItem = intent.getIntExtra("position", DEFAULT_POSITION)
        // This is registered before hideSystemUi, so the change that call makes can also reach
        // navigationHidden.
        window.decorView.setOnSystemUiVisibilityChangeListener(this)
        hideSystemUi()
    }

    fun hideSystemUi() {
        val view = window.decorView
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the status and navigation bars
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // For example, flags containing HIDE_NAVIGATION (0x2) mask to 0x2 and set true; without
        // that flag the mask gives 0 and sets false.
        navigationHidden = (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
