/*
 * Four shared callables, each of which returns rather than throws a new NetworkException2 built
 * with a class. The class is TaskFilter for index 0, Boolean for indexes 1 and 2, and
 * FiltersWithRegionsAndCategories otherwise. RemoveFilterDialogListener uses the index-2 callable
 * through fromCallable to give its stream a first item.
 */
package by.dorrinix.sm.feature.subscriptions;

import by.dorrinix.core.network.NetworkException2;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;

import java.util.concurrent.Callable;

public final class TypeCallable implements Callable {

    public static final TypeCallable CALLABLE_TASK_FILTER_RESULT =
            new TypeCallable(0);
    public static final TypeCallable CALLABLE_BOOLEAN_RESULT_ALT =
            new TypeCallable(1);
    public static final TypeCallable CALLABLE_BOOLEAN_RESULT =
            new TypeCallable(2);
    public static final TypeCallable CALLABLE_FILTERS_WITH_REGIONS_RESULT =
            new TypeCallable(3);

    public final int index;

    @Override
    public final Object call() {
        int i = this.index;
        if (i == 0) {
            return new NetworkException2(TaskFilter.class);
        } else if (i == 1) {
            return new NetworkException2(Boolean.class);
        } else if (i == 2) {
            return new NetworkException2(Boolean.class);
        } else {
            return new NetworkException2(FiltersWithRegionsAndCategories.class);
        }
    }

    public TypeCallable(int i) {
        this.index = i;
    }

}
