package app.filter

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.gestures.n0_2
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.base.MvpFragment
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter
import errors.showErrorDialog
import filtermain.FilterMainView

/**
 * The main page of a filter screen: its views are set up by the page itself, and its presenter is a
 * BaseFilterMainPresenter. A page names its presenter as presenter() or provideMainPresenter(); it overrides one.
 */
abstract class BaseFilterFragment<V : FilterMainView> : MvpFragment() {
    abstract fun setupViews()

    open fun presenter(): BaseFilterMainPresenter<V> = provideMainPresenter()

    open fun provideMainPresenter(): BaseFilterMainPresenter<V> = presenter()

    /** The chosen sections' and regions' lines of the page's rows; the page sets them in onViewCreated. */
    lateinit var categoryTask: TextView
    lateinit var regionTask: TextView

    /** Whether the reset button (id apply_button, under the rows) shows: while the filter is not the default one. */
    private var showDelete = false

    // Progress switches the page's root animator (id animator) to its progress child, as the region pages do.
    open fun showProgress() {
        n0_2(19, null, this).h(R.id.progress)
    }

    open fun showError(error: Throwable) {
        showErrorDialog(error)
    }

    open fun setShowDelete(showDelete: Boolean) {
        this.showDelete = showDelete
        refreshFilterState()
    }

    /** Shows or hides the reset button as the presenter last said; the pages call it after filling the rows. */
    fun refreshFilterState() {
        view?.findViewById<View>(R.id.apply_button)?.isVisible = showDelete
    }

    /** [refreshFilterState] under the name the tasks filter's page calls. */
    fun updateFilterItemVisibility() = refreshFilterState()

    /** Opens [fragment] (a page of the same filter) over this one in the host's container (this page's own), on the back stack. */
    fun openFragment(fragment: Fragment, tag: String) {
        parentFragmentManager.beginTransaction()
            .replace(id, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
