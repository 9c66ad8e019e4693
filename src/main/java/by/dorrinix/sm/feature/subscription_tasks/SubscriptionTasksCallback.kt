/*
 * Serves as both result consumer and mapper for SubscriptionTasksPresenter, with kind picking the
 * branch. As a mapper it builds the next stream: kind 0 loads regions plus categories, kind 2
 * loads the tasks of a filter, and other kinds choose the selected filter. As a consumer it turns
 * results into view calls: kind 1 shows filter info, 3 clears isLoading, 4 reacts to connectivity,
 * and others handle next-page results. The presenter builds each instance with a fixed kind and
 * passes it into the stream it wires up. The consumers read and write the presenter's filter,
 * isLoading, page and tasks.
 */
package by.dorrinix.sm.feature.subscription_tasks

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.core.cache.CategoryWithSections
import by.dorrinix.sm.core.exception.backend.SubscriptionNotFoundException
import connectivity.ConnectivityState
import functions.ResultConsumer
import functions.ResultMapper
import requests.RequestFunction
import results.ResultFunction
import streams.EventStream

class SubscriptionTasksCallback(presenter: SubscriptionTasksPresenter, kind: Int) : ResultConsumer, ResultMapper {
    /**
     * Picks the branch in both accept and apply: accept handles 1, 3 and 4 explicitly and treats
     * every other kind as a next-page result; apply handles 0 and 2 and treats every other kind as
     * filter selection.
     */
    val kind: Int
    val presenter: SubscriptionTasksPresenter

    init {
        this.kind = kind
        this.presenter = presenter
    }

    /**
     * Each branch casts value to the type its stream emits, so an instance fed from the wrong
     * stream fails with ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val networkResult = value as NetworkResult<*>
                when (networkResult) {
                    is NetworkException2 -> {
                        // A NetworkException2 item turns the toolbar progress on; the error branch
                        // and the success branch (when a filter exists) turn it off.
                        presenter.viewState.showToolbarProgress(true)
                    }
                    is ErrorResult<*> -> {
                        presenter.viewState.showToolbarProgress(false)
                        presenter.viewState
                            .showSnackError(networkResult.error)
                    }
                    is NetworkSuccess<*> -> {
                        val regionsWithCategories =
                            networkResult.body as RegionsWithCategories
                        // With no resolved filter nothing is shown and toolbar progress is left as
                        // it was.
                        val filter: TaskFilter? = presenter.filter
                        if (filter != null) {
                            presenter.viewState.showToolbarProgress(false)
                            // Groups the filter's sections under their categories in first-seen
                            // order: sections A and B in category 5 and C in category 9 give entry
                            // 5 with [A, B], then entry 9 with [C], provided both categories are
                            // among the loaded ones.
                            val tasksSections: ArrayList<CategoryWithSections> =
                                ArrayList<CategoryWithSections>()
                            for (section in filter.sections) {
                                val categoryId = section.categoryId
                                var foundSectionsList: CategoryWithSections? = null
                                for (sectionsList in tasksSections) {
                                    // A null categoryId never matches here or in the category
                                    // lookup, so such sections are dropped.
                                    if (categoryId != null && sectionsList.id == categoryId) {
                                        foundSectionsList = sectionsList
                                        break
                                    }
                                }
                                if (foundSectionsList == null) {
                                    var category: CategoryWithSections? = null
                                    for (cat in regionsWithCategories.categories
                                        .categoryWithSections
                                    ) {
                                        if (categoryId != null && cat.id == categoryId) {
                                            category = cat
                                            break
                                        }
                                    }
                                    // When the category is not among the loaded ones, the section
                                    // is left out of the result.
                                    if (category != null) {
                                        val sections: MutableList<Section> =
                                            ArrayList<Section>()
                                        sections.add(section)
                                        tasksSections.add(
                                            CategoryWithSections(
                                                category.id,
                                                category.name,
                                                sections
                                            )
                                        )
                                    }
                                } else {
                                    // Later sections of an already seen category join the list
                                    // created for its first section.
                                    foundSectionsList.sections.add(section)
                                }
                            }
                            // The dialog gets the grouped sections, the filter's own regions, and
                            // how many regions were loaded in total.
                            presenter.viewState.showFilterInfo(
                                tasksSections,
                                filter.regions,
                                regionsWithCategories.regions.size
                            )
                        }
                    }
                }
            }
            3 -> {
                // Runs when the task stream is subscribed (doOnLifecycle's onSubscribe), before its
                // loading result sets isLoading again: each load starts with the flag clear.
                presenter.isLoading = false
            }
            4 -> {
                // On reconnect, a load still marked isLoading is redone with reload true, which
                // skips the cached-task shortcut in loadTasks; disconnects and reconnects while
                // isLoading is false do nothing.
                val state = value as ConnectivityState
                if (state.isConnected) {
                    val reload = presenter.isLoading
                    if (reload) {
                        presenter.loadTasks(false, reload)
                    }
                }
            }
            else -> {
                // Next-page results from loadPage, which uses kind 5.
                val networkResult = value as NetworkResult<*>
                when (networkResult) {
                    is NetworkException2 -> {
                        // A NetworkException2 item shows the loading footer; an error result
                        // replaces it with an error footer.
                        presenter.viewState.showFooterLoading()
                    }
                    is ErrorResult<*> -> {
                        presenter.viewState.showFooterError(
                            networkResult.error
                        )
                    }
                    is NetworkSuccess<*> -> {
                        val newTasks =
                            networkResult.body as TasksWithProposals
                        val newBaseFilter =
                            newTasks.page
                        val newTasksList =
                            newTasks.tasks
                        // The page is stored even for an empty result, so its cursor decides
                        // isLastPage; a null cursor makes canLoadMore false.
                        presenter.page = newBaseFilter
                        // New tasks go to both presenter.tasks and the view, so the two stay in
                        // the same order.
                        if (newTasksList.isNotEmpty()) {
                            presenter.tasks
                                .addAll(newTasksList)
                            presenter.viewState.appendData(newTasksList)
                        }
                        // An empty page also ends the load, so its loading footer goes too.
                        presenter.viewState.hideFooter()
                    }
                }
            }
        }
    }

    /**
     * Builds the stream for flatMap; value is the item being mapped.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            // Kind 0 (loadFilterInfo) loads regions and categories together; kind 1 later casts
            // the combined body to RegionsWithCategories, so the combination must produce one.
            0 -> EventStream.combine(
                presenter.taskSource.loadRegions(),
                presenter.proposalSource.loadCategories(),
                androidx.compose.ui.graphics.colorspace.d_2(17)
            )
            // Kind 2 (loadTasks) gets the access token, then runs RequestFunction kind 4 and
            // ResultFunction kind 6 for the filter's id, each flatMap without a concurrency limit.
            2 -> {
                val filter = value as TaskFilter
                val filterId = filter.id
                val interactor = presenter.subscriptionRepository
                interactor.userRepository.accessToken
                    .flatMap(RequestFunction(4, filterId, interactor, null), Int.MAX_VALUE)
                    .flatMap(ResultFunction(6, filterId, presenter), Int.MAX_VALUE)
            }
            else -> (value as List<TaskFilter>).findLast { it.id == presenter.selectedFilterId }
                ?.let { tasksFilter ->
                    presenter.filter = tasksFilter
                    // Other kinds (6, from getTasksSource): findLast takes the last filter whose
                    // id is selectedFilterId, so ids [3, 7, 7] with 7 selected pick the second 7.
                    // The chosen filter is cached in presenter.filter before it is emitted, and
                    // when nothing matches the stream fails with SubscriptionNotFoundException.
                    EventStream.just<Any>(tasksFilter)
                }
                ?: EventStream.error<Any>(
                    SubscriptionNotFoundException()
                )
        }
    }
}
