package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category;

import kotlin.collections.CollectionsKt;

import by.dorrinix.sm.core.interactor.RegionSectionsInteractor;
import by.dorrinix.sm.feature.base_filter.section.SectionFilterViewModel;

import app.filter.DefaultCallback;

import app.state.FilterState;

public final class CategoryFilterPresenter extends SectionFilterViewModel {
    public final FilterState filterHolder;

    public CategoryFilterPresenter(
            RegionSectionsInteractor registrySectionInteractor,
            FilterState filterHolder) {
        super(registrySectionInteractor);
        this.filterHolder = filterHolder;
    }

    @Override
    public final void resetSections() {
        // Fills selectedSections from the sections already stored in the shared filter.
        CollectionsKt.toCollection(filterHolder.filter.getSections(), getSelectedSections());
    }

    /**
     * Regions, statuses and sort keep their current values and only the new sections apply. This runs on every change, so the holder's filter always matches the
     * selection.
     */
    @Override
    public final void onSelectionChanged() {
        // Replaces only the sections of the filter, the other fields keep their values
        filterHolder.filter = filterHolder.filter.copy(getSelectedSections(), filterHolder.filter.getRegions(), filterHolder.filter.getStatuses(), filterHolder.filter.getSort());
    }
}
