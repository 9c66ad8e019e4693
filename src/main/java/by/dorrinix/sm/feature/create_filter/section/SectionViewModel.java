/*
 * A search view model for sections. It keeps a mutable list of selected SectionItems and publishes
 * their ids through sectionsState, which starts out empty. loadInitialData hands the model to
 * SectionInitialLoads.launch, and the synthetic accessor lets code outside the class emit the
 * current selection.
 */
package by.dorrinix.sm.feature.create_filter.section;

import androidx.lifecycle.W_2;

import by.dorrinix.sm.core.interactor.ProfileInteractor;
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor;
import by.dorrinix.sm.feature.base.search.SearchViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.u0_2;
import kotlinx.coroutines.x_2;

public final class SectionViewModel extends SearchViewModel {

    public final app.state.SelectionState repository;

    public final ProfileInteractor profileInteractor;

    public final u0_2 sectionsState;

    public final b0_2 sectionsFlow;

    /**
     * Owned and changed in place by this model. Its elements are cast to model.SectionItem when
     * ids are emitted, so anything else placed here fails with ClassCastException.
     */
    public final ArrayList selectedSections;

    public SectionViewModel(RegionSectionsInteractor interactor, app.state.SelectionState repository, ProfileInteractor profileInteractor) {
        super(interactor);
        this.repository = repository;
        this.profileInteractor = profileInteractor;
        // Starts from an empty list, so sectionsFlow has a value before any emit happens.
        u0_2 state = kotlinx.coroutines.flow.k.b(kotlin.collections.CollectionsKt.emptyList());
        this.sectionsState = state;
        this.sectionsFlow = new b0_2(state);
        this.selectedSections = new ArrayList<>();
    }

    public final void loadInitialData() {
        SectionInitialLoads.launch(this);
    }

    // publishes the ids of the selected sections
    public static final void access$emitSelectedIds(SectionViewModel sectionViewModel, kotlin.coroutines.Continuation continuation) {
        // Ids are collected in selection order into a list presized to the selection; an empty
        // selection emits an empty list, and an item that appears twice gives its id twice.
        ArrayList selected = sectionViewModel.selectedSections;
        ArrayList arrayList2 = new ArrayList<>(selected.size());
        for (model.SectionItem sectionItem : (ArrayList<model.SectionItem>) selected) {
            int id = sectionItem.getId();
            arrayList2.add(new Integer(id));
        }
        // emit uses the caller's continuation, so this accessor has to be called from coroutine
        // code that can supply one.
        sectionViewModel.sectionsState.emit(arrayList2, continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
