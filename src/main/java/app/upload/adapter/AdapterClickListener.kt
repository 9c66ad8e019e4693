package app.upload.adapter

import android.view.View

/**
 * The gallery strip's fixed cells: [kind] 0 opens the photo picker and 1 the camera, each through its permission
 * dialog, which asks for the permission first when it is missing.
 */
class AdapterClickListener(private val adapter: GalleryPhotosAdapter, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val uploader = adapter.uploader
        val dialog = if (kind == 0) uploader.storageDialog else uploader.cameraPermissionDialog
        dialog?.request(uploader.requireActivity())
    }
}
