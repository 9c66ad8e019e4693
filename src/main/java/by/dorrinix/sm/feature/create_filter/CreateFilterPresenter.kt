/*
 * Presenter behind the create-filter screen, working on a SelectionState shared with the section
 * and region pickers. In it, items holds sections, selected holds regions and enabled holds the
 * notifications flag. It pushes that state to the view on first attach and on every detach, and it
 * stores the switch value. On createFilter it sends the state to ProfileUpdateInteractor while
 * keeping the view's progress and result in step. The shared state is reset when the presenter is
 * destroyed.
 */
package by.dorrinix.sm.feature.create_filter

import app.state.SelectionState
import schedulers.SchedulerProvider
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ProfileUpdateInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import moxy.InjectViewState

@Suppress("UNCHECKED_CAST") // SelectionState holds its lists as raw ArrayLists
@InjectViewState
class CreateFilterPresenter(
    val selectionState: SelectionState,
    val regionsInteractor: RegionsInteractor,
    val categoriesSourceInteractor: CategoriesSourceInteractor,
    val profileUpdateInteractor: ProfileUpdateInteractor,
    val schedulerProvider: SchedulerProvider
) : BaseMvpPresenter<CreateFilterView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.updateState(
            selectionState.items as List<Section>,
            categoriesSourceInteractor.categoriesCache.categories?.sectionsSize() ?: 0,
            selectionState.enabled,
            selectionState.selected as List<Region>,
            regionsInteractor.regionsCache.items.size
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the shared state means a later filter screen starts with no sections or
        // regions and with notifications on.
        selectionState.run {
            items.clear()
            selected.clear()
            enabled = true
        }
    }

    override fun detachView(view: CreateFilterView) {
        // Pushed before super.detachView, so the view state holds the latest selection, picker
        // changes included.
        viewState.updateState(
            selectionState.items as List<Section>,
            categoriesSourceInteractor.categoriesCache.categories?.sectionsSize() ?: 0,
            selectionState.enabled,
            selectionState.selected as List<Region>,
            regionsInteractor.regionsCache.items.size
        )
        super.detachView(view)
    }

    /** The pickers edit [selectionState], which the view shares with them; the view opens them for a result. */
    fun openSectionsScreen() =
        viewState.openSectionsScreen()

    fun openRegionsScreen() =
        viewState.openRegionsScreen()

    fun changeNotificationsStatus(isNotificationsRequired: Boolean) {
        selectionState.enabled = isNotificationsRequired
    }

    fun createFilter() {
        viewState.showCreationFilter()
        // The request subscribes on the io scheduler. The later observeOn(main) is where both
        // callbacks run.
        val creation = profileUpdateInteractor.createFilter(
            selectionState.enabled,
            selectionState.selected as List<Region>,
            selectionState.items as List<Section>,
            null
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.main)
            .subscribe(
                {
                    // Both outcomes hide the progress first; success then finishes the screen with
                    // RESULT_OK, and failure shows the error.
                    viewState.showCreationForm()
                    viewState.finishFilterCreation()
                }, { throwable ->
                    viewState.showCreationForm()
                    viewState.showSnackError(throwable)
                }
            )
        addDestroyDisposable(creation)
    }
}
