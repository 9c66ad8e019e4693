/*
 * Serves as a base presenter for a filter category screen, starting two streams on first view
 * attach. Sections from sectionRepository pass through the transforms chained in loadSections, are
 * scheduled through categoryRepository, observed on the main thread and handed to a
 * RulesTwoClickAction observer. filterSource updates take the same path to a second observer. Both
 * subscriptions are disposed on DESTROY, and subclasses supply buildItems, showItems and
 * showSelected.
 */
package by.dorrinix.sm.feature.base_filter.base_filter_category

import android.support.v4.media.session.ObservableSchedulers

import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.model.FilterSource
import by.dorrinix.sm.core.mvp.BaseMvpPresenter

import category.CategoryGroup

import filtercategory.ActivityUserLoader
import filtercategory.BindingFactory
import filtercategory.RulesOneClickAction
import filtercategory.RulesTwoClickAction

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableFunctionAdapter
import io.reactivex.rxjava3.internal.operators.observable.ObservableFunctionOperator

import lifecycle.PresenterEvent

import schedulers.SchedulerProvider

import sections.SectionRepository

abstract class BaseFilterCategoryPresenter<T : BindingFactory>(
    private val sectionRepository: SectionRepository,
    private val categoryRepository: SchedulerProvider,
    private val filterSource: FilterSource
) : BaseMvpPresenter<T>() {

    /**
     * Must be set before withSectionHeader gets a non-empty list, or reading it throws.
     */
    lateinit var checkSectionHeaderStr: String
    var isLoading = false
    var sections: List<Any> = arrayListOf()

    /**
     * Returns categories unchanged when list is empty. Otherwise it builds a new list led by a
     * group with id Int.MAX_VALUE, titled checkSectionHeaderStr, holding copies with negated ids,
     * so section 7 appears as -7 inside the group.
     */
    fun withSectionHeader(categories: List<Any>, list: ArrayList<Section>): List<Any> {
        var result = categories
        if (!list.isEmpty()) {
            val items = ArrayList<Any>()
            val group = CategoryGroup(Int.MAX_VALUE, checkSectionHeaderStr, ArrayList())
            // Sections placed under the header get negated ids
            for (section in list) {
                group.sections.add(section.copy(id = section.id * -1))
            }
            items.add(group)
            items.addAll(categories)
            result = items
        }
        return result
    }

    private fun loadSections() {
        // Clears isLoading and shows the loading indicator before the request starts.
        isLoading = false
        viewState.showLoading()

        val sectionsSource = sectionRepository.getSections()
        val transformed = ObservableFunctionOperator(sectionsSource, ActivityUserLoader.SECTIONS_TRANSFORM, 1)
        val items: Observable<Any> = ObservableFunctionOperator(transformed, ActivityUserLoader.ITEMS_TRANSFORM, 3)
        val categories = items.applyOperator(ObservableFunctionAdapter(RulesOneClickAction.INSTANCE))
        val observable = ObservableSchedulers.applySchedulers(categoryRepository, categories)
            .observeOn(AndroidSchedulers.mainThread())

        // Functions.ON_ERROR_MISSING handles no errors, so a failure goes to RxJava's global error
        // handler.
        val observer = LambdaObserver(RulesTwoClickAction(this, 0), Functions.ON_ERROR_MISSING)
        observable.subscribe(observer)
        addDisposable(observer, PresenterEvent.DESTROY)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Sections load once, on the first attach, not each time a view reattaches.
        loadSections()

        val filter = filterSource.observe()
        val observable = ObservableSchedulers.applySchedulers(categoryRepository, filter)
            .observeOn(AndroidSchedulers.mainThread())

        val observer = LambdaObserver(RulesTwoClickAction(this, 2), Functions.ON_ERROR_MISSING)
        observable.subscribe(observer)
        addDisposable(observer, PresenterEvent.DESTROY)
    }

    abstract fun buildItems(categories: List<Any>): ArrayList<Any>
    abstract fun showItems(categories: List<Any>)
    abstract fun showSelected(categories: List<Any>)
}
