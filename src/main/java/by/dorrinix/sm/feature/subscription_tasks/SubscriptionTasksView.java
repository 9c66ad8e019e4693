/*
 * Adds the calls specific to the subscription tasks screen to those of TasksBaseView: the filter
 * summary with its categories, regions and filter count, a snack error, a page of tasks with its
 * limit, offset and filter, and toolbar progress visibility.
 */
package by.dorrinix.sm.feature.subscription_tasks;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;
import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;
import by.dorrinix.sm.core.cache.CategoryWithSections;

import java.util.ArrayList;
import java.util.List;

import ui.TasksBaseView;

public interface SubscriptionTasksView extends TasksBaseView {
    public void showFilterInfo(final ArrayList<CategoryWithSections> categories, final List<Region> regions, final int filterCount);
    public void showSnackError(final Throwable throwable);
    public void setData(final List<TaskWithProposal> tasks, final long limit, final long offset, final TaskFilter filter);
    public void showToolbarProgress(final boolean visible);
}
