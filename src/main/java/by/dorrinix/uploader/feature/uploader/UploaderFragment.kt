/*
 * Runs the photo uploader screen: a horizontal strip of gallery photos to select and a list of
 * queued uploads held by UploaderViewModel. Arguments carry the title, comment, photo limit and
 * initial images. onCreateView pushes the images into the view model once, and onSaveInstanceState
 * rewrites them from the live queue, so a recreated fragment restores the current queue.
 * onViewCreated wires the recyclers, adapters, camera and gallery pickers and three permission
 * dialogs, then starts collection, and onResume reloads images every time. The host activity is
 * subscribed from attach until the view is destroyed and supplies the bottom inset used by
 * snackbars.
 */
package by.dorrinix.uploader.feature.uploader

import app.upload.adapter.GalleryPhotosAdapter
import app.upload.adapter.ImageUploadAdapter
import app.upload.adapter.SpacingItemDecoration
import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.core.utils.media.PhotosPickerController
import by.dorrinix.core.utils.media.SharedFileProvider
import by.dorrinix.sm.feature.create_task.step_one.CreateTaskStepOneFragment
import by.dorrinix.sm.feature.create_task.step_one.RevealAnimationRunnable
import by.dorrinix.uploader.R
import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import coil3.network.g_2
import kotlinx.coroutines.launch
import photo.Photo2
import snackbar.makeSnackbar
import snackbar.showSnackbar
import permission.PermissionDialog
import screen.CreateTaskHost
import screen.ScreenAware
import app.ui.actions.GlobalLayoutRunner

class UploaderFragment : Fragment(), ScreenAware {

    companion object {
        const val KEY_IMAGES = "KEY_IMAGES"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_TEXT = "KEY_TEXT"
        const val KEY_PHOTO_LIMIT = "KEY_PHOTO_LIMIT"
        /**
         * Saved-state key for the gallery selection, kept apart from the argument keys above.
         */
        const val KEY_CHOOSEN_PHOTOS = "KEY_CHOOSEN_PHOTOS"

        /** The uploader with its title, comment line, photo limit and the images already attached (as onCreateView and onViewCreated read them). */
        @JvmStatic
        fun newInstance(title: String, text: String, photoLimit: Int, images: List<ImageUpload>): UploaderFragment =
            UploaderFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_TEXT, text)
                    putInt(KEY_PHOTO_LIMIT, photoLimit)
                    putParcelableArrayList(KEY_IMAGES, ArrayList(images))
                }
            }
    }

    /**
     * Set from the context in onAttach, or in onViewCreated if still null, and cleared in
     * onDestroyView; postScroll does nothing while it is null.
     */
    var host: UploadEvent? = null
    internal var bottomInset = 0
    private var attachedActivity: CreateTaskHost? = null
    /**
     * Ensures the argument images reach the view model once per fragment instance, not again each
     * time only the view is recreated.
     */
    private var imagesApplied = false

    private var photosRecycler: RecyclerView? = null
    var uploadsRecycler: RecyclerView? = null

    var cameraPicker: SharedFileProvider? = null
    internal var galleryPicker: PhotosPickerController? = null

    var storagePermissionDialog: PermissionDialog? = null
    var storageDialog: PermissionDialog? = null
    var cameraPermissionDialog: PermissionDialog? = null

    /**
     * This same list instance is handed to GalleryPhotosAdapter in onViewCreated, after it has
     * been cleared and refilled from saved state.
     */
    var selectedPhotos = arrayListOf<Photo2>()

    internal val touchHelper: ItemTouchHelper = ItemTouchHelper(UploadSwipeCallback(this))

    // View model scoped to this fragment, created on first access from the app's Koin definition
    val viewModel: UploaderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UploaderViewModel>()
    }

    /**
     * Created once per fragment and given to the camera and gallery pickers each time the view is
     * built, so rebuilt pickers share these task objects.
     */
    private val cameraTask = UploadTask(this, 0)
    private val galleryTask = UploadTask(this, 1)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UploadEvent) {
            host = context
        }
        // Subscribing lets the activity call onBottomInsetChanged; the subscription is dropped in
        // onDestroyView.
        if (context is CreateTaskHost) {
            attachedActivity = context
            attachedActivity?.addSubscriber(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any failure reading the list yields null, and then no images are applied.
        val images = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                arguments?.getParcelableArrayList(KEY_IMAGES, ImageUpload::class.java)
            } else {
                arguments?.getParcelableArrayList<ImageUpload>(KEY_IMAGES)
            }
        } catch (e: Exception) {
            null
        }
        if (!imagesApplied) images?.also {
            imagesApplied = true
            // Launched in viewModelScope, so replacing the queue carries on even if the view is
            // torn down before it finishes.
            viewModel.viewModelScope.launch { viewModel.replaceImagesCoroutine(it) }
        }
        return inflater.inflate(R.layout.uploader_fragment, container, false)
    }

    override fun onDestroyView() {
        host = null
        attachedActivity?.removeSubscriber(this)
        attachedActivity = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the permission and queue state are checked again whenever the
        // fragment returns to the foreground.
        viewModel.viewModelScope.launch { viewModel.loadImages() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Prefers the adapter's live selection; with no adapter, the last known list is saved
        // instead.
        selectedPhotos = (getPhotosAdapter()?.selectedPhotos as ArrayList<Photo2>?) ?: selectedPhotos
        outState.putParcelableArrayList(KEY_CHOOSEN_PHOTOS, selectedPhotos)
        // A recreated fragment applies its arguments' images, so they follow the current queue.
        arguments?.putParcelableArrayList(KEY_IMAGES, ArrayList(viewModel.queue))
        super.onSaveInstanceState(outState)
    }

    override fun onBottomInsetChanged(bottomInset: Int) {
        this.bottomInset = bottomInset
    }

    // The uploader reports no screen of its own; its host step does.
    override fun trackScreen(event: String) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared first because the field outlives the view; restored selections are then
        // appended, which leaves an empty list on first creation.
        selectedPhotos.clear()
        super.onViewCreated(view, savedInstanceState)
        if (host == null) host = context as? UploadEvent
        // onAttach is not called again when only the view is recreated, so the subscription
        // removed in onDestroyView is restored here.
        if (attachedActivity == null) (context as? CreateTaskHost)?.let {
            attachedActivity = it
            it.addSubscriber(this)
        }
        val photos = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                savedInstanceState?.getParcelableArrayList(
                    KEY_CHOOSEN_PHOTOS,
                    Photo2::class.java
                )
            } else {
                savedInstanceState?.getParcelableArrayList<Photo2>(KEY_CHOOSEN_PHOTOS)
            }
        } catch (e: Exception) {
            null
        } ?: arrayListOf()
        selectedPhotos.addAll(photos)

        photosRecycler = view.findViewById(R.id.uploader_gallery_photos_recycler)
        uploadsRecycler = view.findViewById(R.id.uploader_upload_images_recycler)
        view.findViewById<TextView>(R.id.uploader_task_title).apply {
            text = arguments?.getString(KEY_TITLE, "") ?: ""
        }
        view.findViewById<TextView>(R.id.uploader_task_comment).apply {
            text = arguments?.getString(KEY_TEXT, "") ?: ""
        }

        // The upload queue's grid (DispatchRunnable kind 25: its columns come from the list's measured width).
        val scrollAction = app.dispatch2.DispatchRunnable(25, this)
        // Run right away if the recycler already has a size, otherwise after the next layout pass
        uploadsRecycler?.let { recycler ->
            if (ViewCompat.isLaidOut(recycler) && recycler.width > 0 && recycler.height > 0) {
                scrollAction.run()
            } else {
                val observer = recycler.viewTreeObserver
                observer.addOnGlobalLayoutListener(GlobalLayoutRunner(observer, recycler, scrollAction, 1))
            }
        }

        val uploadAdapter = ImageUploadAdapter(this)
        uploadsRecycler?.adapter = uploadAdapter
        val photoAdapter = GalleryPhotosAdapter(this, selectedPhotos)
        photosRecycler?.adapter = photoAdapter
        photosRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        photosRecycler?.addItemDecoration(SpacingItemDecoration(0))

        // Pickers are rebuilt with every view and reuse the fragment's long-lived task objects.
        cameraPicker = SharedFileProvider(this, cameraTask)
        galleryPicker = PhotosPickerController(PhotosPickerActivity(), this, galleryTask)

        // The platform navigation bar height serves as the initial inset. This must run before the
        // dialogs below, which take bottomInset as an Int when built and keep that value after
        // onBottomInsetChanged updates the field.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            bottomInset = resources.getDimensionPixelSize(resourceId)
        }

        // Both storage dialogs are built the same way with the same message and differ only in
        // their callback pairs, 0 and 1 here, 4 and 5 below.
        storagePermissionDialog = g_2.g(
            this,
            UploadActionCallback(this, 0),
            getString(R.string.set_external_storage_permission),
            bottomInset,
            UploadActionCallback(this, 1)
        )

        cameraPermissionDialog = PermissionDialog(
            this,
            UploadActionCallback(this, 2),
            Manifest.permission.CAMERA,
            getString(R.string.set_camera_permission),
            UploadActionCallback(this, 3),
            bottomInset
        )

        storageDialog = g_2.g(
            this,
            UploadActionCallback(this, 4),
            getString(R.string.set_external_storage_permission),
            bottomInset,
            UploadActionCallback(this, 5)
        )

        // Launched in lifecycleScope, so collection is cancelled when the fragment is destroyed.
        lifecycleScope.launch { CollectWhenStarted() }
    }

    fun getPhotosAdapter() = photosRecycler?.adapter as GalleryPhotosAdapter?

    fun getUploadsAdapter() = uploadsRecycler?.adapter as ImageUploadAdapter?

    fun getPhotoLimit(): Int? =
        if (arguments?.containsKey(KEY_PHOTO_LIMIT) == true) {
            // Only reached when the key is present, so a stored limit of 0 comes back as 0 rather
            // than as a missing limit.
            arguments?.getInt(KEY_PHOTO_LIMIT)
        } else null

    /**
     * Counts queued uploads plus currently selected gallery photos against the limit. With a limit
     * of 5, 3 uploads and 2 selected photos give 5 >= 5, so it is true. With no limit argument it
     * is false.
     */
    fun isPhotoLimitReached(): Boolean = getPhotoLimit()?.let { limit ->
        val uploadCount = getUploadsAdapter()?.itemCount ?: 0
        val photoCount = getPhotosAdapter()?.selectedPhotos?.size ?: 0
        val currentCount = uploadCount + photoCount
        currentCount >= limit
    } ?: false

    /**
     * Posts a RevealAnimationRunnable onto the activity's content view, so it runs on a later pass
     * of the main loop, passing the step fragment and the given delay and time.
     */
    fun postScroll(delay: Int, time: Int) {
        host?.let {
            val fragment = it as CreateTaskStepOneFragment
            val target = fragment.activity?.findViewById<View>(R.id.content)
            target?.post(RevealAnimationRunnable(target, fragment, delay, time))
        }
    }

    /**
     * Silent when there is no limit argument; the limit number is formatted into the message.
     */
    fun showPhotoLimitMessage() {
        getPhotoLimit()?.let { limit ->
            activity?.showSnackbar(resources.getString(R.string.photo_limit_exceed, limit), bottomInset)
        }
    }

    /**
     * Does nothing when no activity is attached, and tapping OK calls the callback. bottomInset is
     * read when the snackbar is made, so later inset updates apply, unlike in the dialogs.
     */
    fun showErrorSnackbar(message: String, callback: () -> Unit) {
        activity?.also {
            val actionTitle = getString(R.string.ok)
            val clickCallback: (View) -> Unit = { callback() }
            val snackbar = it.makeSnackbar(message, 0, bottomInset)
            val clickListener = View.OnClickListener { view -> clickCallback(view) }
            snackbar.setAction(actionTitle, clickListener)
            snackbar.show()
        }
    }
}
