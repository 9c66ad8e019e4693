package by.dorrinix.sm.feature.create_filter;

import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;

import java.util.List;

import moxy.MvpView;

/**
 * Screen contract for filter creation. Calls reach it through CreateFilterViewState, whose
 * strategies decide which calls are replayed.
 */
public interface CreateFilterView extends MvpView {
    void finishFilterCreation();

    /** Opens the sections picker (it edits the shared SelectionState and answers RESULT_OK). */
    void openSectionsScreen();

    /** Opens the regions picker (it edits the shared SelectionState and answers RESULT_OK). */
    void openRegionsScreen();

    void showCreationFilter();

    void showCreationForm();

    void showSnackError(Throwable th);

    void updateRegions(List<Region> list, int i);

    void updateSections(List<Section> list, int i);

    /**
     * The first int pairs with the section list and the second with the region list, matching
     * UpdateFilterCommand.
     */
    void updateState(List<Section> list, int i, boolean z, List<Region> list2, int i2);
}
