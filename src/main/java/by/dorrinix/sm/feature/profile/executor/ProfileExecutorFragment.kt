/*
 * Displays an executor profile as a swipe-refreshable list built by ExecutorProfileController,
 * acting as the view that ProfileExecutorPresenter drives through showProfile, showError and
 * showState. The controller reports photo, document, review and premium actions back to the
 * listener interfaces this class implements. A tapped document's URL and auth header are stored
 * first, then either a storage-permission request runs (API 29 and lower), whose grant callback
 * starts the download, or DownloadManager is called at once. onCreateView must succeed before
 * onViewCreated, which reads binding and sets recyclerView, refreshLayout and controller for later
 * callbacks; onDestroyView clears binding and unregisters the receiver that onViewCreated
 * registered.
 */
package by.dorrinix.sm.feature.profile.executor

import android.app.DownloadManager
import tab.ProfileTabFragment
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ViewAnimator
import androidx.compose.foundation.gestures.n0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import args.ArgumentDelegate
import base.BaseFragment
import bindings.ProfileExecutorBinding
import browser.launchActionView
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.feature.create_task.ActionClickListener
import by.dorrinix.sm.feature.gallery.GalleryActivity
import by.dorrinix.sm.feature.profile.executor.controller.ExecutorProfileController
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import coil3.network.g_2
import compat.registerReceiverCompat
import errors.ErrorUtils
import layouts.AuthHeaderBinding
import lists.DocumentApi
import lists.PhotoListener
import logging.Logger3
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.get
import permission.PermissionDialog
import app.profile.ProfileExecutorData
import app.profile.SectionDividerDecoration
import receiver.DownloadReceiver
import app.ui.executor.ExecutorReviewListener
import status.ProfileStatusListener
import kotlin.math.roundToInt

class ProfileExecutorFragment : BaseFragment(), ProfileView, PhotoListener, DocumentApi,
    ExecutorReviewListener, ProfileStatusListener, SwipeRefreshLayout.OnRefreshListener, ProfileTabFragment {
    val userId: Long? by ArgumentDelegate(this, "profile_id")
    /**
     * Null is treated as not foreign by showProfile; the value is also passed to the controller
     * when it is built.
     */
    val isForeign: Boolean? by ArgumentDelegate(this, "is_foreign")

    // Presenter instance resolved lazily from the dependency container.
    val presenterProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ProfileExecutorPresenter>() }
    private lateinit var downloadManger: DownloadManager
    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE in onViewCreated and unregistered in onDestroyView,
     * so the two calls stay paired for each view lifecycle.
     */
    private val downloadReceiver = DownloadReceiver(2, this)
    private val reviewsListener = ActionClickListener()

    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout

    private lateinit var controller: ExecutorProfileController

    private var binding: ProfileExecutorBinding? = null
    private var permissionDialog: PermissionDialog? = null
    /**
     * Holds the id returned by the latest enqueue, and stays -1 until the first download.
     */
    private var downloadId = -1L
    /**
     * documentUrl and authHeader are kept so the permission grant callback can start the download
     * after onDocumentReceived has returned.
     */
    private var documentUrl: String? = null
    private var authHeader: String? = null
    /**
     * Stays 0 when the platform has no navigation_bar_height dimension.
     */
    private var navigationBarHeight: Int = 0

    @InjectPresenter
    lateinit var presenter: ProfileExecutorPresenter

    /**
     * For each photo, takes the first non-null of p2100x1200Url, p640x320 and originalUrl, and
     * drops photos that have none; the command goes through the presenter's viewState rather than
     * calling showImages directly.
     */
    override fun onPhotoClicked(images: ArrayList<Photo>, position: Int) {
        presenter.viewState.showImages(
            ArrayList(images.map { it.p2100x1200Url ?: it.p640x320 ?: it.originalUrl }.filterNotNull()),
            position
        )
    }

    override fun onDestroyView() {
        binding = null
        recyclerView.clearOnScrollListeners()
        activity?.unregisterReceiver(downloadReceiver)
        super.onDestroyView()
    }

    override fun getTitleRes(): Int = R.string.profile_title

    /**
     * When a permission dialog exists, the download is left to its grant listener; without one
     * (API above 29) it starts immediately.
     */
    override fun onDocumentReceived(url: String?, authHeader: String?) {
        Logger3.instance.debug("Url = $url")
        documentUrl = url
        this.authHeader = authHeader
        val dialog = permissionDialog
        if (dialog != null) {
            dialog.request(requireActivity())
            return
        }
        downloadDocument(url, authHeader)
    }

    /**
     * Passes isRefresh = true so the presenter does not switch to the loading state while the
     * pull-to-refresh spinner is shown.
     */
    override fun onRefresh() {
        presenter.loadProfile(true)
    }

    /**
     * The presenter passes the current access token as the second argument, and it is forwarded
     * unchanged to the controller.
     */
    override fun showProfile(data: ProfileExecutorData, orderId: String?) {
        n0_2(19, null, this).h(2131362733)
        refreshLayout.isRefreshing = false

        if (isForeign == true) {
            // Converts 60dp to pixels with the system density, e.g. density 2.75 gives 60 × 2.75 =
            // 165px of bottom padding.
            val padding = (60f * Resources.getSystem().displayMetrics.density).roundToInt()

            recyclerView.setPadding(0, 0, 0, padding)
        } else {
            recyclerView.setPadding(0, 0, 0, 0)
        }
        controller.setProfileExecutorData(data, orderId)
    }

    override fun showError(error: Throwable) {
        n0_2(19, null, this).h(2131362162)
        refreshLayout.isRefreshing = false

        ErrorUtils.show(this, error)
    }

    /**
     * Does nothing when the fragment has no context, e.g. after it has been detached.
     */
    override fun showImages(images: ArrayList<Uri>, position: Int) {
        context?.let { context ->
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putParcelableArrayListExtra("images", images)
            intent.putExtra("position", position)

            startActivity(intent)
        }
    }

    override fun attachFab(fabButton: OnlinerExtendedFabButton) {
        // Removes every scroll listener on the list, including any left from an earlier attach,
        // before handing the list to the button.
        recyclerView.clearOnScrollListeners()
        fabButton.attachToRecyclerView(recyclerView)
    }

    override fun detachFab(fabButton: OnlinerExtendedFabButton) {
        fabButton.detachFromRecyclerView()
    }

    override fun openSubscriptions() {
        activity.launchActionView("https://profile.market.example/subscriptions/create/sm")
    }

    override fun showState() {
        n0_2(19, null, this).h(2131362523)
    }

    /**
     * Each required child is looked up in a fixed order, and missingId is advanced before each
     * lookup, so the exception names the first view the layout lacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (identifier > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(identifier)
        }
        // Views are bound by hand; the first missing one is reported.
        val view = inflater.inflate(2131558517, container, false)
        var missingId = 2131361888
        if (ViewBindings.findChildViewById<ViewAnimator>(view, 2131361888) != null) {
            missingId = 2131362162
            val errorView = ViewBindings.findChildViewById<View>(view, 2131362162)
            if (errorView != null) {
                // The error view is wrapped as an AuthHeaderBinding; onViewCreated wires its
                // tryAgain button.
                val authView = AuthHeaderBinding.bind(errorView)
                missingId = 2131362571
                val viewList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362571)
                if (viewList != null) {
                    missingId = 2131362733
                    val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362733)
                    if (refresh != null) {
                        // Requires the inflated layout's root to be a FrameLayout.
                        val root = view as FrameLayout
                        binding = ProfileExecutorBinding(root, authView, viewList, refresh, 1)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is non-null only if onCreateView returned normally and onDestroyView has not run
        // yet.
        with(binding!!) {
            recyclerView = viewList
            refreshLayout = refresh

            authView.tryAgain.setOnClickListener { presenter.loadProfile(true) }

            // Only API 29 and lower get a permission dialog; on newer versions permissionDialog
            // stays null.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Starts the pending download once the permission is granted.
                val listener = { downloadDocument(documentUrl, authHeader) }
                val subject = getString(R.string.profile_permission_subject)
                permissionDialog = g_2.g(this@ProfileExecutorFragment, listener, subject, 0, null)
            }

            // Runs on every view creation, matched by the unregister in onDestroyView.
            downloadManger = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            requireActivity().registerReceiverCompat(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )

            context?.let { context ->
                recyclerView.layoutManager = LinearLayoutManager(context)
                // The fragment itself handles executor reviews, documents, premium actions and
                // photos, while customer reviews go to the separate reviewsListener.
                controller = ExecutorProfileController(isForeign).apply {
                    setOnCustomerReviewsListener(reviewsListener)
                    setOnExecutorReviewListener(this@ProfileExecutorFragment)
                    setOnDocumentListener(this@ProfileExecutorFragment)
                    setOnPremiumListener(this@ProfileExecutorFragment)
                    setOnPhotoListener(this@ProfileExecutorFragment)
                }

                recyclerView.adapter = controller.adapter
                recyclerView.addItemDecoration(SectionDividerDecoration(context))
            }

            context?.let {
                refreshLayout.setOnRefreshListener(this@ProfileExecutorFragment)
                with(refreshLayout) {
                    setColorSchemeColors(it.getColor(R.color.green_400))
                    // The pull distance is given in pixels.
                    setDistanceToTriggerSync(120)
                }
            }
        }
    }

    /**
     * The file name is the URI's last path segment, and the extension is the text after the last
     * '.' in the whole URL; e.g. a URL ending in /docs/cv.pdf gives the name "cv.pdf" and the
     * extension "pdf", which MimeTypeMap maps to application/pdf. With no dot, lastIndexOf returns
     * -1, so the "extension" is the whole URL and the MIME lookup returns null.
     */
    private fun downloadDocument(url: String?, authHeader: String?) {
        val uri = url?.let { Uri.parse(it) }
        val fileName: String? = uri?.lastPathSegment
        val extension: String? = uri
            .toString()
            .substring(
                uri.toString().lastIndexOf('.') + 1
            )
        val downloadRequest = DownloadManager
            .Request(uri)
            .setTitle(fileName)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .addRequestHeader("Authorization", authHeader)
            .setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // Stores the id of the new request, replacing the id of any earlier download.
        downloadId = downloadManger.enqueue(downloadRequest)
    }

    companion object
}
