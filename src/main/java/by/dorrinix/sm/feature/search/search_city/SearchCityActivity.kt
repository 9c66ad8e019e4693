/*
 * Runs the town search screen. It builds the layout, caches its views and sends every edit of the
 * search field through a relay. The relay debounces the text, filters it and turns it into network
 * searches. Each result reaches a SearchCityHandler, which updates the presenter and calls back
 * into this activity's SearchCityView methods. Those methods move a ViewAnimator between progress,
 * error, empty and list children, pass town lists to SearchCityController, and attach
 * endless-scroll paging to the presenter. onCreate must give presenter.searchObservable its value
 * before anything re-emits a query.
 */
package by.dorrinix.sm.feature.search.search_city

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.compose.ui.layout.C_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.geo.Town
import by.dorrinix.sm.databinding.FragmentSearchCityBinding
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.search.search_city.controller.SearchCityController
import by.dorrinix.sm.ui.widget.OnlinerEditText
import app.city.CityClickListener
import com.jakewharton.rxrelay3.PublishRelay
import app.decoration.PhotoGridItemDecoration
import filters.CharacterFilter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import errors.ErrorMessages
import moxy.presenter.InjectPresenter
import reactive.EventStream
import app.attachments.EndlessScrollListener
import app.presenter.binding.PresenterFactory
import reporting.ErrorReporter
import app.ui.compose.TextChangeWatcher

class SearchCityActivity : BaseMoxyActivity(), SearchCityView, CityClickListener {

    /**
     * These views are assigned in onCreate, so reading any of them earlier throws because they are
     * lateinit.
     */
    private lateinit var rootLayout: ConstraintLayout
    val content: ConstraintLayout get() = rootLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var emptyDescription: TextView
    private lateinit var searchCity: OnlinerEditText
    private lateinit var imageError: ImageView
    lateinit var viewAnimator: ViewAnimator
    private lateinit var progress: ProgressBar
    private lateinit var error: NestedScrollView
    private lateinit var empty: LinearLayout
    private lateinit var footer: LinearLayout

    @InjectPresenter
    lateinit var presenter: SearchCityPresenter

    /**
     * Built at most once, on first access, under a lock.
     */
    val providedPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterFactory(26, this))

    private lateinit var controller: SearchCityController
    private var scrollListener: EndlessScrollListener? = null
    private var searchDisposable: Disposable? = null
    /**
     * Tells the first onResume after onCreate that the creation event was already tracked.
     */
    private var createTracked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("task_create_location")
        createTracked = true
        val binding = FragmentSearchCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        rootLayout = binding.rootLayout.root
        recyclerView = binding.rootLayout.recyclerView
        emptyDescription = binding.rootLayout.emptyView.emptyViewDescriptionTitle
        searchCity = binding.rootLayout.searchCity
        imageError = binding.rootLayout.errorView.imgError
        viewAnimator = binding.rootLayout.viewAnimator
        progress = binding.rootLayout.progress
        error = binding.rootLayout.errorView.root
        empty = binding.rootLayout.emptyView.root
        footer = binding.rootLayout.footer.root

        binding.rootLayout.errorView.retryButton.setOnClickListener {
            // Puts the last stored query back into the relay, so a retry passes the same debounce,
            // filter and switchMap as typed text.
            presenter.searchObservable.accept(presenter.query)
        }
        val searchTextDebounce = PublishRelay.create<String>()
        searchCity.addTextChangedListener(TextChangeWatcher(changeCallback = { text, _, _, _ -> searchTextDebounce.accept(text.toString()) }))

        // Gives the presenter and the connectivity handler a way to re-run the search; the
        // property is lateinit, so it must be assigned before either uses it.
        presenter.searchObservable = searchTextDebounce
        // If "Min" and then "Mins" are typed within 500 ms, only "Mins" goes on. The filter stores
        // the query and lets through texts longer than one character. switchMap drops the previous
        // request when a newer query arrives, so only the latest search reaches the subscriber.
        val searchResults = searchTextDebounce
                .debounce(DEBOUNCE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS, Schedulers.computation())
                .filter(SearchCityHandler(presenter, 2))
                .switchMap(SearchCityHandler(presenter, 3))
        // Results go to the main thread and are handled as new-search results by the handler's
        // default kind.
        val searchObserver = C_2.y(presenter.schedulers, EventStream.wrap(searchResults))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchCityHandler(presenter, 4))
        // The subscription is kept with the activity and disposed when it is destroyed.
        searchDisposable = searchObserver
        searchCity.filters = arrayOf(CharacterFilter())
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content), CreateFilterCallback(10, this))
        val mLayoutManager = LinearLayoutManager(this)
        controller = SearchCityController()
        // Town clicks from the list come back to this activity through CityClickListener.
        controller.cityClickListener = this
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = controller.adapter
        recyclerView.addItemDecoration(PhotoGridItemDecoration(this))
        searchCity.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Resuming right after creation only clears the flag; every later resume tracks the event
        // again.
        if (createTracked) createTracked = false else trackEvent("task_create_location")
    }

    override fun onDestroy() {
        // Stops the search chain, so text entered during teardown starts no request.
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }

    override fun showError(throwable: Throwable) {
        imageError.setImageResource(R.drawable.g_error)
        // indexOfChild finds the child's position, so the order of children in the layout does not
        // matter.
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(error))
            viewAnimator.displayedChild = viewAnimator.indexOfChild(error)
        ErrorReporter.report(this, throwable)
    }

    override fun showFooterError(throwable: Throwable?) {
        // The message is shown in the list footer, and the list stays visible instead of switching
        // to the error child.
        val msg = ErrorMessages.getMessage(this, throwable, true)
        controller.showFooter(true, msg)
    }

    override fun showFooter() {
        // Shows the footer without an error while a further page is loading.
        controller.showFooter(false)
    }

    override fun showState() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(progress))
            viewAnimator.displayedChild = viewAnimator.indexOfChild(progress)
    }

    override fun showContent() {
        // The search filter calls this after debounce on a computation thread, so the switch is
        // posted to the main thread.
        runOnUiThread {
            if (viewAnimator.displayedChild != viewAnimator.indexOfChild(recyclerView))
                viewAnimator.displayedChild = viewAnimator.indexOfChild(recyclerView)
        }
    }

    override fun showEmptyState() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(empty))
            viewAnimator.displayedChild = viewAnimator.indexOfChild(empty)
        // The empty child shows the "not found" text for a search that returned no towns.
        emptyDescription.setText(R.string.search_cities_not_found)
    }

    override fun appendTowns(reviews: List<Town>) {
        // Adds a loaded next page after the rows already in the controller.
        controller.addCities(reviews)
    }

    override fun showTowns(cities: List<Town>) {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(recyclerView))
            viewAnimator.displayedChild = viewAnimator.indexOfChild(recyclerView)
        // Removes the previous listener so that only one listener per list triggers loadMore.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        val layoutManager = recyclerView.layoutManager
        // onCreate installs a LinearLayoutManager, so this throws only if another manager was set
        // later.
        if (layoutManager !is LinearLayoutManager) {
            throw IllegalStateException("Recyclerview must have LinearLayoutManager not ${layoutManager?.javaClass?.simpleName ?: "null"}")
        }
        // The listener asks the presenter through its paging contract whether to load more and
        // calls loadMore.
        val scrollListener = EndlessScrollListener(recyclerView, presenter)
        recyclerView.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener
        // Replaces the controller's rows; later pages are added through appendTowns.
        controller.setCities(cities)
    }

    companion object {
        const val INITIAL_STATE = 0
        /**
         * In milliseconds; a query is sent only after the text has stayed unchanged this long.
         */
        private const val DEBOUNCE_TIMEOUT = 500
    }
}
