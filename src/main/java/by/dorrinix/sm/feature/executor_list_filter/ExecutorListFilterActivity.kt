/*
 * A toolbar screen that holds ExecutorListFilterMainFragment in its container, with an apply
 * button under it. The presenter reports the number of matching executors through setTotalCount,
 * and the button's label shows that count.
 */
package by.dorrinix.sm.feature.executor_list_filter

import app.presenter.binding.PresenterFactory as LazyInitializer
import by.dorrinix.sm.R
import by.dorrinix.sm.databinding.ActivityExecutorListFilterBinding
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainFragment
import app.profile.status.ClickDispatcher
import app.ui.filter.ToolbarActivity
import moxy.presenter.InjectPresenter

class ExecutorListFilterActivity :
    ToolbarActivity(),
    ExecutorListFilterView {

    @InjectPresenter
    lateinit var presenter: ExecutorListFilterPresenter

    val binding: Lazy<ExecutorListFilterPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyInitializer(15, this).invoke() as ExecutorListFilterPresenter }

    /**
     * Example: total 3 gives filter_apply_counter filled with the executors_resultCount plural for
     * 3, with 3 used as both quantity and format argument; 0 gives the plain label.
     */
    override fun setTotalCount(total: Int) {
        if (total == 0) {
            filterButton.setText(R.string.filter_apply)
        } else {
            filterButton.text = getString(R.string.filter_apply_counter, resources.getQuantityString(R.plurals.executors_resultCount, total, total))
        }
    }

    /**
     * Fills the base class's toolbar, progressBar, rootLayout and filterButton fields;
     * setTotalCount needs filterButton, so this has to run first.
     */
    override fun bindViews() {
        val viewBinding = ActivityExecutorListFilterBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        toolbar = viewBinding.loginToolbar
        progressBar = viewBinding.progress
        rootLayout = viewBinding.root
        filterButton = viewBinding.button3
        filterButton.setOnClickListener(ClickDispatcher(18, this))
    }

    override fun setupViews() {
        // After recreation the fragment manager restores the old fragment, so a second copy is
        // only added when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ExecutorListFilterMainFragment(), "ExecutorListFilterMainFragment")
                .commitAllowingStateLoss()
        }
    }
}
