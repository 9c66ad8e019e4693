/*
 * Declares the calls the subscriptions screen's view must handle. SubscriptionsViewState
 * implements each one, plus hideBurger and showBurger inherited through BurgerView, as a Moxy
 * command, so calls can be queued and replayed to views that attach later.
 */
package by.dorrinix.sm.feature.subscriptions;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;
import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;
import by.dorrinix.sm.ui.base.presenter.BurgerView;

import java.util.List;

public interface SubscriptionsView extends BurgerView {
    void openCreateFilter();

    void removeFilter(TaskFilter taskFilter);

    void setToolbarProgressVisible(boolean z);

    void showEmptyState();

    void showError(Throwable th);

    void showErrorMessage(Throwable th);

    void showFilters(List<TaskFilter> list, List<Region> list2, List<Section> list3, Integer num);

    void showInfoMessage();

    void showOfferCount(Integer num);

    void showPlaceholder2();

    void showTutorial();
}
