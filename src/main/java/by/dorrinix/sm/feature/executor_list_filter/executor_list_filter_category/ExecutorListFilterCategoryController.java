package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category;

import kotlin.collections.CollectionsKt;

import by.dorrinix.sm.core.interactor.RegionSectionsInteractor;

import by.dorrinix.sm.feature.base_filter.section.SectionFilterViewModel;

import app.filter2.ExecutorFilter;

import app.state.PayloadHolder;

/**
 * Copies the section selection to and from the filter held in selectionState.
 */
public final class ExecutorListFilterCategoryController extends SectionFilterViewModel {

	public final PayloadHolder selectionState;

	/**
	 * The caller supplies selectionState and sees every payload this class assigns to it.
	 */
	public ExecutorListFilterCategoryController(RegionSectionsInteractor loader, PayloadHolder selectionState) {
		super(loader);
		this.selectionState = selectionState;
	}

	// Loads the sections stored in the filter into the current selection.
	@Override
	public final void resetSections() {
		CollectionsKt.toCollection((Iterable) selectionState.payload.getSections(), getSelectedSections());
	}

	// Writes the current selection back into the filter, keeping its other value.
	@Override
	public final void onSelectionChanged() {
		// A new payload is assigned on each change, so readers of selectionState see the current
		// selection.
		selectionState.payload = selectionState.payload.copy(
			getSelectedSections(),
			selectionState.payload.getRegions());
	}
}
