/*
 * Applies one kind of emitted value to the fragment's UI, with caseIndex choosing the cast. Errors
 * become snackbars, and single ImageUpload values replace or remove rows with item-level
 * notifications. Upload lists replace or extend the uploads adapter, true values trigger
 * n0_2(...).h(...), and Photo2 lists refresh the gallery adapter. Case 6 ignores its value and
 * checks the photo limit instead. Each value is cast without a check, so a value of another type
 * makes emit throw ClassCastException. The adapters are fetched from the delegate on each emit and
 * skipped when null.
 */
package by.dorrinix.uploader.feature.uploader

import androidx.compose.foundation.gestures.n0_2
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.error.ErrorMessages
import snackbar.showSnackbar
import by.dorrinix.sm.feature.create_task.step_one.CreateTaskStepOneFragment
import by.dorrinix.uploader.core.entity.ImageUpload
import kotlinx.coroutines.flow.FlowCollector
import photo.Photo2

/**
 * Collects the view model flows; [caseIndex] selects which flow's values are handled.
 */
class UploaderEventCollector(
    private val delegate: UploaderFragment,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val error = value as Throwable
                // Nothing is shown when the fragment has no activity.
                val activity = delegate.activity
                if (activity != null) {
                    // A fixed string resource is used when getErrorMessage yields null.
                    val message = ErrorMessages.getErrorMessage(activity, error, true)
                        ?: activity.getString(2131952223)
                    activity.showSnackbar(message, delegate.bottomInset)
                }
            }
            1 -> {
                val upload = value as ImageUpload
                val adapter = delegate.getUploadsAdapter()
                if (adapter != null) {
                    val uploads = adapter.images
                    if (uploads != null) {
                        // indexOf uses ImageUpload equality. For example, a match at index 2
                        // replaces that element and rebinds only row 2, with upload.status as the
                        // change payload.
                        val index = uploads.indexOf(upload)
                        // An upload that is not in the list (index -1) is ignored.
                        if (index >= 0) {
                            adapter.images!![index] = upload
                            adapter.notifyItemChanged(index, upload.status)
                        }
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val uploads = value as MutableList<ImageUpload>
                n0_2(19, null, delegate).h(2131362569)
                val adapter = delegate.getUploadsAdapter()
                if (adapter != null) {
                    // The adapter now holds the emitted list object itself, and
                    // notifyDataSetChanged rebinds every row.
                    adapter.images = uploads
                    adapter.notifyDataSetChanged()
                }
            }
            3 -> {
                // Only true triggers the call, and false does nothing.
                if (value as Boolean) {
                    n0_2(19, null, delegate).h(2131362257)
                }
            }
            4 -> {
                val upload = value as ImageUpload
                val adapter = delegate.getUploadsAdapter()
                if (adapter != null) {
                    val uploads = adapter.images
                    if (uploads != null && uploads.size > 0) {
                        // The index is taken before removal because remove shifts later items. For
                        // example, removing b from [a, b, c] notifies position 1, and an absent
                        // upload notifies nothing.
                        val index = adapter.images!!.indexOf(upload)
                        if (adapter.images!!.remove(upload)) {
                            adapter.notifyItemRemoved(index)
                        }
                    }
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val photos = value as List<Photo2>
                val galleryAdapter = delegate.getPhotosAdapter()
                // With exactly 2 items the gallery adapter is fully rebound, and any other count
                // is diffed instead.
                if (galleryAdapter != null && galleryAdapter.itemCount == 2) {
                    delegate.getPhotosAdapter()?.updatePhotos(photos)
                    delegate.getPhotosAdapter()?.notifyDataSetChanged()
                } else {
                    // The old list is read before updatePhotos so the diff compares the previous
                    // and new contents. A null old list diffs as empty, so every new photo counts
                    // as an insertion.
                    val oldPhotos = delegate.getPhotosAdapter()?.photos
                    delegate.getPhotosAdapter()?.updatePhotos(photos)
                    DiffUtil.calculateDiff(ImageDiffCallback(oldPhotos ?: emptyList(), photos))
                        .dispatchUpdatesTo(AdapterListUpdateCallback(delegate.getPhotosAdapter()!!))
                }
            }
            6 -> {
                // At the limit a message is shown; otherwise storage permission is requested
                // through the dialog, if there is one.
                if (delegate.isPhotoLimitReached()) {
                    delegate.showPhotoLimitMessage()
                } else {
                    val dialog = delegate.storagePermissionDialog
                    dialog?.request(delegate.requireActivity())
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val uploads = value as List<ImageUpload>
                n0_2(19, null, delegate).h(2131362569)
                val adapter = delegate.getUploadsAdapter()
                if (adapter != null) {
                    val current = adapter.images
                    if (current != null) {
                        // New uploads are appended in place. For example, 3 existing uploads plus
                        // 2 new ones give a size of 5 and a start of 3, so rows 3 and 4 are
                        // announced. When images is null, the uploads are not added.
                        current.addAll(uploads)
                        val start = adapter.images!!.size - uploads.size
                        adapter.notifyItemRangeInserted(start, uploads.size)
                    }
                }
                val listener = delegate.host
                if (listener != null) {
                    // A non-null host must be a CreateTaskStepOneFragment, and any other type
                    // fails the cast.
                    val fragment = listener as CreateTaskStepOneFragment
                    val view = fragment.findTitleView()
                    if (view != null) {
                        // The step's title (the host activity's header title) changes only when that view exists.
                        view.text = fragment.getString(2131951737)
                    }
                }
            }
        }
    }
}
