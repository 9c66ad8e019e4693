package app.filter

import app.ui.base.MvpFragment
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter
import filtermain.FilterMainView

/**
 * The main page of a filter screen: its views are set up by the page itself, and its presenter is a
 * BaseFilterMainPresenter. A page names its presenter as presenter() or provideMainPresenter(); it overrides one.
 */
abstract class BaseFilterFragment<V : FilterMainView> : MvpFragment() {
    abstract fun setupViews()

    open fun presenter(): BaseFilterMainPresenter<V> = provideMainPresenter()

    open fun provideMainPresenter(): BaseFilterMainPresenter<V> = presenter()
}
