/*
 * Eight shared mappers in one class. The index selects the value type and whether the input is a
 * result or an error. Even indexes pass the incoming item and its expected class to a_2.n. Odd
 * indexes treat the input as a Throwable and pass it to a_2.o, which fits them to onErrorReturn,
 * where RemoveFilterDialogListener uses MAP_ERROR_BOOLEAN_RESULT.
 */
package by.dorrinix.sm.feature.subscriptions;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;

import mapping.ResultMapper;

public final class TaskFilterMapper implements ResultMapper {

    public static final TaskFilterMapper MAP_TASK_FILTER_RESULT =
            new TaskFilterMapper(0);
    public static final TaskFilterMapper MAP_ERROR_TASK_FILTER_RESULT =
            new TaskFilterMapper(1);
    public static final TaskFilterMapper MAP_BOOLEAN_RESULT_ALT =
            new TaskFilterMapper(2);
    public static final TaskFilterMapper MAP_ERROR_BOOLEAN_RESULT_ALT =
            new TaskFilterMapper(3);
    public static final TaskFilterMapper MAP_BOOLEAN_RESULT =
            new TaskFilterMapper(4);
    public static final TaskFilterMapper MAP_ERROR_BOOLEAN_RESULT =
            new TaskFilterMapper(5);
    public static final TaskFilterMapper MAP_FILTERS_WITH_REGIONS_RESULT =
            new TaskFilterMapper(6);
    public static final TaskFilterMapper MAP_ERROR_FILTERS_WITH_REGIONS_RESULT =
            new TaskFilterMapper(7);

    /**
     * Set once by the constructor and checked on every apply call.
     */
    public final int index;

    @Override
    public final Object apply(Object it) {
        // Worked case: MAP_ERROR_BOOLEAN_RESULT has index 5, so a failure reaches case 5 and is
        // passed on with Boolean.class. Indexes 2 and 4 run identical code, as do indexes 3 and 5.
        switch (this.index) {
            case 0:
                return a_2.n(it, "it", it, TaskFilter.class);
            case 1:
                // This is an unchecked cast, so a non-Throwable input throws ClassCastException
                // here.
                Throwable it2 = (Throwable) it;
                return a_2.o(it2, "it", it2, TaskFilter.class);
            case 2:
                return a_2.n(it, "it", it, Boolean.class);
            case 3:
                Throwable it3 = (Throwable) it;
                return a_2.o(it3, "it", it3, Boolean.class);
            case 4:
                return a_2.n(it, "it", it, Boolean.class);
            case 5:
                Throwable it4 = (Throwable) it;
                return a_2.o(it4, "it", it4, Boolean.class);
            case 6:
                return a_2.n(it, "it", it, FiltersWithRegionsAndCategories.class);
            // Handles index 7 and any index outside 0–6, treating the input as an error for
            // FiltersWithRegionsAndCategories.
            default:
                Throwable it5 = (Throwable) it;
                return a_2.o(it5, "it", it5, FiltersWithRegionsAndCategories.class);
        }
    }

    public TaskFilterMapper(int i) {
        this.index = i;
    }
}
