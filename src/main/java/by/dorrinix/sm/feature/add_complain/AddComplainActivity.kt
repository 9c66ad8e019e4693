/*
 * Screen where the user picks a complaint reason from a list and sends it along with the link
 * passed in the intent. The presenter loads the reasons and drives the loading, error and content
 * states through the view methods here. When a send succeeds, `showEmpty` closes the screen with
 * `RESULT_OK`. The controller holds the selected position and text, and these are saved and
 * restored across recreation.
 */
package by.dorrinix.sm.feature.add_complain

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.compose.ui.layout.C_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.interactor.LoadingStates
import by.dorrinix.sm.core.interactor.ResultMapper
import by.dorrinix.sm.feature.add_complain.controller.AddComplainController
import complain.ComplainListener
import app.decoration2.SpacingItemDecoration
import errors.showErrorDialog
import errors.showErrorSnackbar
import extensions.setGone
import extensions.setVisible
import handlers.ErrorHandlers
import io.reactivex.rxjava3.internal.observers.k
import mappers.SendComplainMapper
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import stream.EventStream
import threads.UiSchedulers
import app.util3.CommonUtils.Companion.hideKeyboard
import app.util3.CommonUtils.Companion.showSnackbarRes

class AddComplainActivity : BaseMoxyActivity(), AddComplainView, ComplainListener {
    
    /**
     * Filled through the generated presenters binder, not by the Koin `inject()` below.
     */
    @InjectPresenter
    lateinit var presenter: AddComplainPresenter

    val injectedPresenter: AddComplainPresenter by inject()

    /**
     * Read from the `link` intent extra in `onCreate` and sent with the complaint; it may be null.
     */
    private var link: Uri? = null
    /**
     * Passed to the snackbar helpers and never reassigned in this class, so it stays 0.
     */
    private var errorDialogId: Int = 0

    /**
     * Created in `onCreate`. `onRestoreInstanceState` writes to it, which works because Android
     * calls that method after `onCreate`.
     */
    lateinit var controller: AddComplainController

    /**
     * Receives the reasons the presenter loaded; the controller renders them in the recycler view.
     */
    override fun showComplainReasons(sections: List<String>) {
        n0_2(19, this, null).h(2131362571)
        controller.setComplains(sections)
    }

    /**
     * A null or empty selection only shows the "select a complaint" snackbar and sends nothing.
     * Otherwise it fetches the access token, sends the complaint through `SendComplainMapper` and
     * maps the outcome to a boolean result. Errors become a result value through `onErrorReturn`,
     * so the stream ends normally, and `LoadingStates.SENDING` is emitted first.
     */
    override fun onComplainSend(complain: String?) {
        hideKeyboard(this)
        if (complain == null || complain.isEmpty()) {
            showSnackbarRes(this, R.string.complain_select, errorDialogId, 2)
            return
        }

        // Takes the link as it stands at send time for the mapper.
        val link = this.link

        // show loading
        presenter.viewState.showLoading()

        // send complain
        val interactor = presenter.complainInteractor
        val request = interactor.userRepository.getAccessToken()
            .flatMap(SendComplainMapper(interactor, link, complain, 2), Int.MAX_VALUE)
            .map(ResultMapper.booleanMapper)
            .onErrorReturn(ResultMapper.booleanErrorMapper)
            .startWith(EventStream.of(LoadingStates.SENDING))
        val subscription = k(AddComplainConsumer(presenter, 1), ErrorHandlers.DEFAULT)
        C_2.y(presenter.observableTransformer, EventStream.wrap(request))
            .observeOn(UiSchedulers.mainThread())
            .subscribe(subscription)
        // The subscription is tied to the presenter's destroy scope, so it is disposed in the
        // presenter's `onDestroy` rather than when this activity instance goes away.
        presenter.addDestroyDisposable(subscription)
    }

    override fun showLoading() {
        flatToolbarProgress.setVisible()
        loadingView.setVisible()
    }

    /**
     * Hides both progress views before showing the error dialog, so loading never stays visible
     * behind it.
     */
    override fun showError(e: Throwable) {
        flatToolbarProgress.setGone()
        loadingView.setGone()

        n0_2(19, this, null).h(2131362162)
        showErrorDialog(e)
    }

    override fun showContent() {
        n0_2(19, this, null).h(2131362523)
    }

    /**
     * Same hiding as `showError`, but the error goes to a snackbar instead of a dialog.
     */
    override fun showSnackError(e: Throwable) {
        flatToolbarProgress.setGone()
        loadingView.setGone()
        showErrorSnackbar(e, errorDialogId)
    }

    /**
     * Called when the send finishes; the caller sees `RESULT_OK`.
     */
    override fun showEmpty() {
        setResult(Activity.RESULT_OK)
        finish() // finish activity
    }

    // Views
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var flatToolbarProgress: ProgressBar
    private lateinit var loadingView: View

    /**
     * The views are taken from the bindings first, because the insets listener and the toolbar
     * setup below use these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bindings = AddComplainActivityBindings.inflate(layoutInflater)
        setContentView(bindings.root)

        bindings.toolbar.let { toolbar = it }
        bindings.recyclerView.let { recyclerView = it }
        bindings.flatToolbarProgress.let { flatToolbarProgress = it }
        bindings.loadingView.let { loadingView = it }

        // Retry reloads the reasons through the presenter, which checks its cache again first.
        bindings.errorView.retryButton.setOnClickListener { presenter.loadComplainData() }

        // Sets only the toolbar's top padding to the status bar height on each insets pass,
        // keeping the other paddings. It returns the insets unconsumed so other views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            toolbar.setPadding(toolbar.paddingLeft, statusBarInsets.top, toolbar.paddingRight, toolbar.paddingBottom)
            insets
        }

        link = intent.getParcelableExtra("link")
        // Falls back to the `complain_title` string when the intent has no title.
        val title = intent.getStringExtra("title") ?: getString(R.string.complain_title)
        toolbar.title = title
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)

        // LinearLayoutManager
        val layoutManager = LinearLayoutManager(this)

        // RecyclerView initialization and Controller setup
        controller = AddComplainController(this)
        controller.setOnComplainListener(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = controller.adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back; the item is still passed to `super`.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Restores the selection into the controller. A missing position becomes `DEFAULT_POSITION`
     * and a missing text stays null.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val selectedPosition = savedInstanceState.getInt("complain_position", DEFAULT_POSITION)
        val selectedComplainText = savedInstanceState.getString("complain_text")
        controller.complainPosition = selectedPosition
        controller.complainText = selectedComplainText
    }

    /**
     * Writes the same two keys that `onRestoreInstanceState` reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("complain_position", controller.complainPosition)
        outState.putString("complain_text", controller.complainText)
    }

    companion object {
        /**
         * Position used when the saved state has no stored position.
         */
        private const val DEFAULT_POSITION = -1
    }
}
