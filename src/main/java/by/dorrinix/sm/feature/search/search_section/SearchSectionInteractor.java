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

    /** The sections' state (loading, error or the list) as the task form's section search collects it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final kotlinx.coroutines.flow.StateFlow<by.dorrinix.core.network.NetworkResult<java.util.List<Object>>> getSections() {
        return (kotlinx.coroutines.flow.StateFlow) this.readOnlyState;
    }

    /** Loads the sections of the given town (null: everywhere) with no query. */
    public final void load(Long townId) {
        this.searchId = townId;
        search(null);
    }

    /** A new query searches the sections again. */
    public final void onQueryChange(String query) {
        search(query);
    }

    /** A tapped section is reported to analytics as a user action of the section search page. */
    public final void onSectionClick(int sectionId) {
        this.analytics.logUserAction("task_create_section", "section_click");
    }

    /**
     * The chosen section ends the search: the keyboard closes and the activity finishes with the section's id
     * ("section_id") and the section ("section") as its result.
     */
    public final void onSectionSelected(int sectionId, androidx.compose.ui.platform.SoftwareKeyboardController keyboard,
            android.app.Activity activity) {
        if (keyboard != null) {
            keyboard.hide();
        }
        if (activity != null) {
            android.content.Intent result = new android.content.Intent().putExtra("section_id", sectionId);
            // The task form reads the section itself ("section"): the listed one with that id, as far as the list
            // tells it (id, name, slug).
            for (Object item : this.items) {
                if (item instanceof model.SectionItem && ((model.SectionItem) item).getId() == sectionId) {
                    model.SectionItem found = (model.SectionItem) item;
                    result.putExtra("section", new by.dorrinix.sm.core.backend.entity.services.section.Section(
                            found.getId(), null, found.getName(), null, found.getSlug(), null, null, null, null));
                    break;
                }
            }
            activity.setResult(android.app.Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
