/*
 * Shows the executor filter's main page: an inflated layout with a button panel and category and
 * region rows whose labels come from showFilters. onCreateView binds the required children into
 * binding. onViewCreated and showFilters read binding and the fields set from it, so they need
 * onCreateView to have run first, and onDestroyView clears binding. The panel button and the two
 * rows send taps to MainClickListener with indexes 0, 1 and 2.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.ViewAnimator
import androidx.compose.foundation.gestures.n0_2
import app.core.MultiTypeHolder
import bus.EventBus
import app.ext.hide
import app.ext.show
import app.filter.BaseFilterFragment
import app.filteritem.FilterItemBinding
import app.format.RegionSectionFormatter
import app.panel.ButtonPanelBinding
import app.ui.filter.TitleFlag
import androidx.viewbinding.ViewBindings
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter
import extensions.textString
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.get

class ExecutorListFilterMainFragment : BaseFilterFragment<ExecutorListFilterMainView>(),
    ExecutorListFilterMainView {

    @InjectPresenter
    lateinit var presenter: ExecutorListFilterMainPresenter

    /**
     * Resolves the presenter from Koin on first access, exactly once, under a lock.
     */
    val presenterFactoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ExecutorListFilterMainPresenter>() }

    /**
     * Non-null only between onCreateView and onDestroyView. The !! reads below depend on that.
     */
    private var binding: MultiTypeHolder? = null

    companion object {
        /**
         * Index given to MainClickListener for the button panel's button. The category and region
         * rows use 1 and 2.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_executor_filter, container, false)
        val animator = rootView as ViewAnimator
        // Id of the first required child that could not be found
        var missingId = R.id.layout_ads
        // The four lookups run in order, and each sets missingId before it is checked. For
        // example, if layout_ads and scroll_container exist but layout_category does not, the
        // exception names layout_category.
        val adsView = ViewBindings.findChildViewById<View>(rootView, R.id.layout_ads)
        if (adsView != null) {
            val adsBinding = ButtonPanelBinding.bind(adsView)
            missingId = R.id.scroll_container
            // The scroll container is only checked for presence and is not kept in the holder.
            if ((ViewBindings.findChildViewById<View>(rootView, R.id.scroll_container) as ScrollView?) != null) {
                missingId = R.id.layout_category
                val categoryView = ViewBindings.findChildViewById<View>(rootView, R.id.layout_category)
                if (categoryView != null) {
                    val categoryBinding = FilterItemBinding.bindCategory(categoryView)
                    missingId = R.id.layout_region
                    val regionView = ViewBindings.findChildViewById<View>(rootView, R.id.layout_region)
                    if (regionView != null) {
                        val regionBinding = FilterItemBinding.bindRegion(regionView)
                        // The slots used by onViewCreated are secondary for the button panel,
                        // tertiary for the category row and quaternary for the region row.
                        binding = MultiTypeHolder(animator, adsBinding, categoryBinding, regionBinding, 14)
                        return animator
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // Reached only when a required child is missing. The message names the resource held in
        // missingId.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Clearing binding stops the fragment from holding on to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun setupViews() {
        // Posts the page title, with the flag set to false, to the shared EventBus subject.
        EventBus.subject.onNext(TitleFlag(getString(R.string.executor_search), false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()

        // The two value texts are kept in categoryTask and regionTask so that showFilters can
        // update them later.
        categoryTask = (binding!!.tertiary as FilterItemBinding).valueText
        regionTask = (binding!!.quaternary as FilterItemBinding).valueText
        ((binding!!.secondary as ButtonPanelBinding).button as Button).setOnClickListener(MainClickListener(this, DEFAULT_INDEX))
        (binding!!.tertiary as FilterItemBinding).clickArea.setOnClickListener(MainClickListener(this, 1))
        (binding!!.quaternary as FilterItemBinding).clickArea.setOnClickListener(MainClickListener(this, 2))
    }

    override fun showFilters(
        regions: List<Region>,
        sections: List<Section>,
        regionsSize: Int,
        categoriesSize: Int
    ) {
        n0_2(19, null, this).h(R.id.scroll_container)
        // Each label is built from the chosen items together with the total count passed in for
        // that row.
        categoryTask.text = RegionSectionFormatter.joinSections(requireContext(), sections, categoriesSize)
        regionTask.text = RegionSectionFormatter.joinRegions(requireContext(), regions, regionsSize, false)
        // An empty label is hidden so the row shows no value line. A non-empty one is shown again,
        // because an earlier call may have hidden it.
        if (categoryTask.textString.length == 0) {
            categoryTask.hide()
        } else {
            categoryTask.show()
        }
        if (regionTask.textString.length == 0) {
            regionTask.hide()
        } else {
            regionTask.show()
        }
        refreshFilterState()
    }

    override fun presenter(): BaseFilterMainPresenter<ExecutorListFilterMainView> {
        // Hands the base fragment the injected presenter. It is usable only after Moxy has filled
        // the lateinit field.
        return presenter
    }
}
