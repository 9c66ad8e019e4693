/*
 * Shows device photos in a three-column grid for picking. onCreate reads an optional photo limit
 * and current count from the intent, then sets up the toolbar, the bottom-panel inset padding and
 * the grid. It then requests a storage or media read permission, and only after that permission is
 * granted does the view model start loading photos. While the activity is STARTED, three
 * collectors watch the view model's loading, end and result flows: they hide or show the grid and
 * pass results to PhotosPickerCollector. On save-state, the chosen photos are copied back into the
 * view model.
 */
package by.dorrinix.uploader.feature.photos_picker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.Dispatch4
import by.dorrinix.uploader.R
import app.profile.status.ClickDispatcher
import app.uploader.photos.PhotoPickerAdapter
import androidx.core.content.ContextCompat
import by.dorrinix.uploader.feature.photos_picker.adapter.PhotosPickerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.PermissionRequest
import app.belverix.Themes

class PhotosPickerActivity : Dispatch4(), PhotosPickerListener {

    lateinit var toolbar: Toolbar
    lateinit var bottomPanel: LinearLayout
    val content: android.view.ViewGroup get() = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
    var savePx = 0
    var recyclerView: RecyclerView? = null
    /**
     * NONE skips locking, since in this class the view model is reached only from main-thread
     * callbacks and main-dispatcher coroutines.
     */
    val viewModel: PhotosPickerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[PhotosPickerViewModel::class.java]
    }
    val photosAdapter: PhotoPickerAdapter
        get() = (recyclerView?.adapter as PhotoPickerAdapter)
    /**
     * Stays Int.MAX_VALUE, so there is no effective cap, unless the intent carries both the limit
     * key and the count key.
     */
    var photosLimit = Int.MAX_VALUE
    var currentPhotosCount = 0
    var selectedPhotosCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        Themes.applyTo(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos_picker)
        /* сохранить лимит фото и текущее количество фото, переданные через Intent*/
        if (intent.extras != null && intent?.extras?.containsKey("KEY_PHOTOS_LIMIT") == true
            && intent?.extras?.containsKey("KEY_CURRENT_PHOTOS_COUNT") == true
        ) {
            photosLimit = intent?.extras?.getInt("KEY_PHOTOS_LIMIT") ?: -1
            currentPhotosCount = intent?.extras?.getInt("KEY_CURRENT_PHOTOS_COUNT") ?: -1
        }
        toolbar = findViewById(R.id.toolbar)
        bottomPanel = findViewById(R.id.bottomPanel)
        recyclerView = findViewById(R.id.recyclerView)
        findViewById<View>(R.id.buttonAddPhotos).setOnClickListener(ClickDispatcher(28, this))
        val rootView = findViewById<View>(android.R.id.content)
        // Pads the bottom panel by the system bars' bottom inset so it clears the navigation bar;
        // the insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                bottomPanel.updatePadding(bottom = bottom)
            }
            insets
        }

        toolbar.setNavigationIcon(R.drawable.ic_clear_black_24dp)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView?.itemAnimator = null
        recyclerView?.setHasFixedSize(true)

        // Three photos per row.
        val layoutManager = GridLayoutManager(this, 3)
        recyclerView?.layoutManager = layoutManager

        // Photos load only after the permission is granted, from the main queue (not at once): the flows keep no value,
        // so the list is sent once the collectors below listen (STARTED) even when the query ends inside onCreate.
        val onGranted: () -> Unit = {
            lifecycleScope.launch(Dispatchers.Main) { viewModel.loadPhotosCoroutine(contentResolver) }
        }
        // Below Android 13 the read permission is requested once write access is already granted
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }

        val request = PermissionRequest(
            context = this,
            onGranted = onGranted,
            permission = permission,
            rationale = getString(R.string.create_filter_search_image_permission_rationale),
            null,
            0
        )
        request.start(this)

        lifecycleScope.launch {
            // The collectors run only while the activity is at least STARTED; they are cancelled
            // on stop and relaunched on each start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The grid is hidden while the loading flag is true.
                launch { viewModel.loadingState.collect { isLoading -> recyclerView?.isVisible = !(isLoading as Boolean) } }
                // The load's end (true once the photos are shown) brings the grid back, as the merged
                // PhotosPickerCollector (kind 1) does.
                launch { viewModel.errorState.collect { done -> if (done as Boolean) recyclerView?.isVisible = true } }
                // Each result (all photos, the chosen ones) installs a new grid adapter, so the whole grid is rebound
                // (PhotosPickerCollector's list kind).
                launch { viewModel.resultState.collect(PhotosPickerCollector(this@PhotosPickerActivity, 2)) }
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The clear icon set on the toolbar acts as home, so tapping it closes the picker.
        if (menuItem.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Returns early if the grid has no picker adapter yet. Otherwise the chosen photos are
        // copied into the view model, which outlives a configuration change, so the selection
        // survives recreation.
        val adapter = recyclerView?.adapter as? PhotoPickerAdapter ?: return
        viewModel.pendingPhotos = ArrayList(adapter.getChosenPhotos())
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }
}
