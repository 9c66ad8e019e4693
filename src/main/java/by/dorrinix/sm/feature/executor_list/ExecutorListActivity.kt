/*
 * Shows a paged list of executor profiles under a Moxy presenter. The presenter drives the screen
 * through the view callbacks here, and the rows go to ExecutorListController, whose adapter backs
 * the RecyclerView. More pages are requested by the EndlessScrollListener that setData installs
 * and by the footer and placeholder buttons. Pull-to-refresh and the empty-layout retry reload
 * from scratch. The FROM_TASK extra switches between a drawer screen with a filter FAB and a
 * back-arrow screen without them, and the filter and offer-task screens report back through
 * request codes 116 and 119. onCreate must run before any presenter callback, since it assigns the
 * lateinit views and the controller those callbacks use.
 */
package by.dorrinix.sm.feature.executor_list

import android.app.Activity
import android.content.Intent
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterActivity
import android.os.Bundle
import android.net.Uri
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.backend.entity.services.executor.ExecutorProfile
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.databinding.ActivityExecutorListBinding
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.executor_list.controller.ExecutorListController
import by.dorrinix.sm.feature.gallery.GalleryActivity
import by.dorrinix.sm.feature.offer_task.OfferTaskActivity
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.ui.DrawerMenuController
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import drawer.DrawerBinding
import extras.optionalExtra as arguments
import errors.showErrorDialog
import errors.ErrorMessages
import app.belsaria.epoxy.FooterClickListener
import app.core2.CodecHelpers
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import app.attachments.EndlessScrollListener
import scroll.ScrollToTopObserver
import executorlist.ExecutorListener
import app.util3.CommonUtils

class ExecutorListActivity : BaseMoxyActivity(),
  ExecutorListView,
  FooterClickListener,
  ExecutorListener,
  SwipeRefreshLayout.OnRefreshListener {

  /**
   * Filled in by Moxy through the generated presenters binder; the callbacks below call it
   * directly, so none of them may run before injection.
   */
  @InjectPresenter
  lateinit var presenter: ExecutorListPresenter

  val lazyPresenter: Lazy<ExecutorListPresenter> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExecutorListDependencyResolver(this, 0).invoke() as ExecutorListPresenter }

  val fromTask by arguments<Boolean?>("FROM_TASK")
  val section by arguments<String?>("SECTION")
  val sectionName by arguments<String?>("SECTION_NAME")

  lateinit var toolbar: Toolbar
  var footerHeight = 0
  lateinit var filterExecutors: OnlinerExtendedFabButton

  private lateinit var recyclerView: RecyclerView

  private lateinit var placeholderImage: ImageView
  private lateinit var placeholderButton: Button
  private lateinit var placeholderTitle: TextView
  private lateinit var placeholderMessage: TextView
  private lateinit var placeholder: LinearLayout

  private val lazyOne by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this }
  private val lazyTwo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this }

  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var executorController: ExecutorListController
  private var scrollListener: EndlessScrollListener? = null
  private var toastDuration: Int = 0
  /** The session, for a row's offer flow: an authorized user offers at once, others sign in first. */
  val sessionStore: AuthSessionStore by inject()
  /** The bottom margin of the snackbars the rows show. */
  val snackbarAnchor: Int get() = toastDuration
  private lateinit var scrollToTopAdapter: ScrollToTopObserver

  /**
   * A null or false FROM_TASK both mean drawer mode; only an explicit true selects task mode.
   */
  private val isFromTask
    get() = fromTask == true

  /**
   * Both the footer row and the placeholder button end up here, and each asks the presenter for
   * the following page rather than a reload.
   */
  override fun onFooterClick() {
    presenter.loadNextPage()
  }

  /**
   * Pull-to-refresh and the empty-layout retry restart from page 1. The placeholder button goes
   * through onFooterClick and asks for the next page instead.
   */
  override fun onRefresh() {
    ExecutorListPresenter.loadExecutors(presenter, forceReload = true)
  }

  private val drawerMenuController = DrawerMenuController(this)

  /**
   * In task mode the toolbar shows a back arrow, so the base class's burger show and hide requests
   * are ignored.
   */
  override fun showBurger() {
    if (isFromTask) return
    super.showBurger()
  }

  override fun hideBurger() {
    if (isFromTask) return
    super.hideBurger()
  }

  /**
   * The refresh spinner is stopped first so a failed refresh doesn't leave it running; the dialog
   * appears only for a non-null throwable, and the filter FAB is hidden.
   */
  override fun showError(throwable: Throwable?) {
    swipeRefreshLayout.isRefreshing = false
    n0_2(19, this, null).h(R.id.emptyLayout)
    throwable?.let { showErrorDialog(it) }
    CodecHelpers.setGone(filterExecutors)
  }

  override fun showState() {
    n0_2(19, this, null).h(R.id.progressLayout)
  }

  override fun showFooter() {
    executorController.hideFooter()
  }

  override fun hideFooter() {
    executorController.showFooterProgress()
  }

  /**
   * The footer shows the text that ErrorMessages builds from the throwable, passing true as its
   * third argument.
   */
  override fun showFooterError(throwable: Throwable) {
    executorController.showFooterError(ErrorMessages.getMessage(this, throwable, true))
  }

  override fun appendData(executors: List<ExecutorProfile>) {
    executorController.appendExecutors(executors)
  }

  /**
   * The refresh spinner stops here too, and the filter FAB is shown only in drawer mode, so task
   * mode never offers filtering from the empty state.
   */
  override fun showEmptyState() {
    swipeRefreshLayout.isRefreshing = false
    n0_2(19, this, null).h(R.id.swipeRefreshLayout)
    if (!isFromTask) {
      CodecHelpers.setVisible(filterExecutors)
    }
  }

  private var pageIndex: Int? = 0

  /**
   * The rows are replaced before the scroll listener is swapped. The previous listener is removed
   * first, so repeated setData calls leave exactly one EndlessScrollListener reporting to the
   * presenter.
   */
  override fun setData(executors: List<ExecutorProfile>, pageIndex: Int?, currentRespond: Profile?) {
    this.pageIndex = pageIndex
    executorController.setExecutors(executors, currentRespond)

    scrollListener?.let { it.recyclerView.removeOnScrollListener(it) }
    // Throws IllegalStateException naming the actual manager's class if it isn't a
    // LinearLayoutManager; onCreate installs a vertical one, so this holds once onCreate has run.
    check(recyclerView.layoutManager is LinearLayoutManager) {
      "Recyclerview must have LinearLayoutManager not ${recyclerView.layoutManager?.javaClass?.simpleName}"
    }
    val listener = EndlessScrollListener(recyclerView, presenter)
    recyclerView.addOnScrollListener(listener)
    scrollListener = listener
  }

  /**
   * When withFilter is false, the respond-list placeholder shows with a transparent Refresh button
   * and a message. When it is true, a loading title and icon show, with the button and message
   * gone. In both cases the content is centered and the image is visible.
   */
  override fun setLoading(withFilter: Boolean) {
    placeholder.gravity = Gravity.CENTER
    CodecHelpers.setVisible(placeholderImage)

    if (!withFilter) {
      CodecHelpers.setVisible(placeholderButton)
      placeholderButton.setBackgroundResource(android.R.color.transparent)
      placeholderButton.setTextColor(getColor(R.color.black_secondary))
      placeholderButton.setText(R.string.refresh)
      placeholderImage.setImageResource(R.drawable.ic_respond_list_placeholder)
      placeholderTitle.setText(R.string.placeholder_respond_list_title)
      placeholderMessage.setText(R.string.placeholder_respond_list_message)
      CodecHelpers.setVisible(placeholderMessage)
    } else {
      CodecHelpers.setGone(placeholderButton)
      placeholderImage.setImageResource(R.drawable.ic_dimensions)
      placeholderTitle.setText(R.string.loading)
      CodecHelpers.setGone(placeholderMessage)
    }

    n0_2(19, this, null).h(R.id.placeholderContainer)
  }

  override fun showImages(image: ArrayList<Uri>, position: Int) {
    val intent = Intent(this, GalleryActivity::class.java)
    intent.putParcelableArrayListExtra("images", image)
    intent.putExtra("position", position)

    startActivity(intent)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding is not inflated here; it is bound to the view that
    // drawerMenuController.setContentView returns for this layout and a fresh DrawerBinding.
    val binding = ActivityExecutorListBinding.bind(
      drawerMenuController.setContentView(R.layout.activity_executor_list, DrawerBinding.inflate(layoutInflater))
    )

    toolbar = binding.toolbar
    filterExecutors = binding.filterRespond
    recyclerView = binding.recyclerView

    with(binding.placeholderLayout) {
      placeholderImage = cardImage
      placeholderButton = btnAction
      placeholderTitle = tvTitle
      placeholderMessage = tvMessage
      placeholder = root
    }

    swipeRefreshLayout = binding.swipeRefreshLayout

    placeholderButton.setOnClickListener {
      onFooterClick()
    }

    filterExecutors.setOnClickListener {
      // The filter screen answers under request code 116 (onActivityResult).
      startActivityForResult(Intent(this, ExecutorListFilterActivity::class.java), 116)
    }

    binding.emptyLayout.btnRetry.setOnClickListener {
      ExecutorListPresenter.loadExecutors(presenter, forceReload = true)
    }

    val rootView = findViewById<View>(android.R.id.content)
    ViewCompat.setOnApplyWindowInsetsListener(rootView, CreateFilterCallback(3, this))

    // Drawer mode gets the filter title and the burger icon. Task mode gets the respond-list title
    // and a back arrow, set after home-as-up is enabled so this icon replaces the default up
    // indicator.
    if (!isFromTask) {
      toolbar.setTitle(R.string.title_filter)
      toolbar.setNavigationIcon(R.drawable.ic_burger)
      setSupportActionBar(toolbar)
    } else {
      toolbar.setTitle(R.string.title_respond_list)
      setSupportActionBar(toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      toolbar.setNavigationIcon(R.drawable.ic_arrow_back_simple)
    }

    // The FAB is tied to the list here and detached again in onDestroy.
    filterExecutors.attachToRecyclerView(recyclerView)
    swipeRefreshLayout.setOnRefreshListener(this)
    swipeRefreshLayout.setColorSchemeColors(getColor(R.color.blue))
    scrollToTopAdapter = ScrollToTopObserver(recyclerView, 1)

    executorController = ExecutorListController(this, this)
    recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    recyclerView.adapter = executorController.adapter
    // With no item animator, rows set or appended by the controller appear without change
    // animations.
    recyclerView.itemAnimator = null

    // The observer can only be registered once the adapter exists; onDestroy unregisters it from
    // the same adapter.
    executorController.adapter.registerAdapterDataObserver(scrollToTopAdapter)
  }

  /** A portfolio photo of a row: the gallery of the row's photos (their original size), opened at [position]. */
  override fun startGallery(position: Int, view: View, photos: List<Photo>) {
    showImages(ArrayList(photos.map { it.originalUrl }), position)
  }

  override fun startProfile(editable: Boolean, userId: Long) {
    val intent = ProfileActivity.Builder.createIntent(this, editable, userId)
    startActivity(intent)
  }

  /**
   * onActivityResult matches request code 119 and shows the task-created snackbar when the result
   * is RESULT_OK.
   */
  override fun showOfferTask(section: Long, sectionIds: ArrayList<Int>) {
    val intent = OfferTaskActivity.Builder.createIntent(this, section, sectionIds)
    startActivityForResult(intent, 119)
  }

  /**
   * Undoes the onCreate hookups before the base class tears down: the FAB from the RecyclerView,
   * the scroll-to-top observer from the adapter, and the drawer controller.
   */
  override fun onDestroy() {
    filterExecutors.detachFromRecyclerView()
    executorController.adapter.unregisterAdapterDataObserver(scrollToTopAdapter)
    drawerMenuController.clear()
    super.onDestroy()
  }

  /**
   * Only RESULT_OK is handled. Code 116 from the filter screen calls presenter.onFilterChanged,
   * and code 119 from the offer-task screen shows a snackbar; cancelled results and other codes do
   * nothing here.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (116 == requestCode && resultCode == Activity.RESULT_OK) {
      presenter.onFilterChanged()
    } else if (119 == requestCode && resultCode == Activity.RESULT_OK) {
      CommonUtils.showSnackbarRes(this, R.string.task_was_created, toastDuration, 2)
    }
  }

  /**
   * In drawer mode, home opens the drawer; in task mode it goes back. The method returns the base
   * class's result in every case.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> if (!isFromTask) {
        drawerMenuController.openDrawer()
      } else {
        onBackPressedDispatcher.onBackPressed()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()

    drawerMenuController.onResume()
  }

  /**
   * Task mode leaves the FAB untouched. In drawer mode it is shown, with the selected icon when a
   * filter is active and the plain icon otherwise.
   */
  override fun changeFab(hasFilter: Boolean) {
    if (!isFromTask) {
      CodecHelpers.setVisible(filterExecutors)
      if (hasFilter) {
        filterExecutors.setIcon(R.drawable.ic_filter_selected)
      } else {
        filterExecutors.setIcon(R.drawable.ic_filter)
      }
    }
  }

  companion object
}
