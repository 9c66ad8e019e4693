package by.dorrinix.sm.feature.search.search_section;

import by.dorrinix.sm.core.analytics.AnalyticsTracker2;
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor;
import by.dorrinix.sm.core.model.TaskFormModel;
import by.dorrinix.sm.feature.base.search.SearchViewModel;

/**
 * Holds the analytics tracker and the task form model next to the region sections interactor,
 * which is handed to the base search view model.
 */
public final class SearchSectionInteractor extends SearchViewModel {
    public final AnalyticsTracker2 analytics;
    public final TaskFormModel searchSectionModel;

    public SearchSectionInteractor(
            RegionSectionsInteractor regionSectionsInteractor,
            AnalyticsTracker2 analytics,
            TaskFormModel searchSectionModel
    ) {
        super(regionSectionsInteractor);
        this.analytics = analytics;
        this.searchSectionModel = searchSectionModel;
    }
}
