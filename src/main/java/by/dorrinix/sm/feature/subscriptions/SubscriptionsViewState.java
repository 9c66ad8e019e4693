/*
 * Buffers and forwards every SubscriptionsView call using Moxy. Each method wraps its arguments in
 * a ViewCommand and passes it to viewCommands.beforeApply, which queues it according to its
 * strategy. If at least one view is attached, it then calls the same method on each view and
 * finishes with afterApply. When no view is attached, the command stays queued and is replayed to
 * the next view that attaches. The tags and strategies set in the nested command classes decide
 * which calls survive: same-tag commands replace each other, one-shot commands run once, and
 * skipped commands are never stored.
 */
package by.dorrinix.sm.feature.subscriptions;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;
import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SubscriptionsViewState extends MvpViewState<SubscriptionsView> implements SubscriptionsView {

    /**
     * Shares the BURGER_STATE tag with ShowBurgerCommand under AddToEndSingleTagStrategy. Queuing
     * either one drops the other, so a newly attached view receives only the latest burger call.
     */
    public class HideBurgerCommand extends ViewCommand<SubscriptionsView> {
        public HideBurgerCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.hideBurger();
        }
    }

    /**
     * OneExecutionStateStrategy delivers this command once, either to the views attached now or,
     * if there are none, to the first view that attaches. It is then removed from the queue, so a
     * later attach does not repeat it.
     */
    public class OpenCreateFilterCommand extends ViewCommand<SubscriptionsView> {
        public OpenCreateFilterCommand() {
            super("startCreateFilter", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.openCreateFilter();
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier RemoveFilterCommand before queuing this one. Only
     * the last removed filter is replayed to a newly attached view.
     */
    public class RemoveFilterCommand extends ViewCommand<SubscriptionsView> {
        public final TaskFilter filter;

        public RemoveFilterCommand(TaskFilter taskFilter) {
            super("removeFilterFromDeleted", AddToEndSingleStrategy.class);
            this.filter = taskFilter;
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.removeFilter(this.filter);
        }
    }

    /**
     * Pairs with HideBurgerCommand. The two replace each other in the queue.
     */
    public class ShowBurgerCommand extends ViewCommand<SubscriptionsView> {
        public ShowBurgerCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showBurger();
        }
    }

    /**
     * The tag "state" is shared by ShowEmptyStateCommand, ShowErrorCommand, ShowFiltersCommand and
     * ShowPlaceholder2Command. Under AddToEndSingleTagStrategy, queuing any of them drops the
     * others. For example, showFilters followed by showError replays only the error to a view that
     * attaches later.
     */
    public class ShowEmptyStateCommand extends ViewCommand<SubscriptionsView> {
        public ShowEmptyStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showEmptyState();
        }
    }

    /**
     * Part of the "state" group, so a later showFilters, showEmptyState or showPlaceholder2
     * removes this error from the replay queue.
     */
    public class ShowErrorCommand extends ViewCommand<SubscriptionsView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable th) {
            super("state", AddToEndSingleTagStrategy.class);
            this.throwable = th;
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showError(this.throwable);
        }
    }

    /**
     * SkipStrategy never stores the command. The message reaches only the views attached at the
     * moment of the call, and with none attached it is lost.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SubscriptionsView> {
        public final Throwable throwable;

        public ShowErrorMessageCommand(Throwable th) {
            super("showSnackError", SkipStrategy.class);
            this.throwable = th;
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showErrorMessage(this.throwable);
        }
    }

    /**
     * The constructor keeps the list references it is given, not copies. Changes made to those
     * lists after the call show up when the command is replayed.
     */
    public class ShowFiltersCommand extends ViewCommand<SubscriptionsView> {
        public final List<TaskFilter> filters;
        public final List<Region> regions;
        public final List<Section> sections;
        public final Integer offerCount;

        public ShowFiltersCommand(List<TaskFilter> list, List<Region> list2, List<Section> list3, Integer num) {
            super("state", AddToEndSingleTagStrategy.class);
            this.filters = list;
            this.regions = list2;
            this.sections = list3;
            this.offerCount = num;
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showFilters(this.filters, this.regions, this.sections, this.offerCount);
        }
    }

    /**
     * Another member of the "state" group, replacing and replaced by the other three.
     */
    public class ShowPlaceholder2Command extends ViewCommand<SubscriptionsView> {
        public ShowPlaceholder2Command() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showPlaceholder2();
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest instance. For example, calls with true and then
     * false replay just false to a view attached later.
     */
    public class ShowProgressCommand extends ViewCommand<SubscriptionsView> {
        public final boolean visible;

        public ShowProgressCommand(boolean z) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.setToolbarProgressVisible(this.visible);
        }
    }

    /**
     * A one-shot command like OpenCreateFilterCommand. It is shown once, either now or on the next
     * attach, and is then dropped.
     */
    public class ShowTutorialCommand extends ViewCommand<SubscriptionsView> {
        public ShowTutorialCommand() {
            super("showTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showTutorial();
        }
    }

    /**
     * Only the newest count is kept. It is queued separately from the Integer carried by
     * ShowFiltersCommand, and the two do not replace each other.
     */
    public class SetOfferCountCommand extends ViewCommand<SubscriptionsView> {
        public final Integer offerCount;

        public SetOfferCountCommand(Integer num) {
            super("setOfferCount", AddToEndSingleStrategy.class);
            this.offerCount = num;
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showOfferCount(this.offerCount);
        }
    }

    /**
     * A one-shot command under its own tag, so it is delivered a single time even when no view is
     * attached at the moment of the call.
     */
    public class ShowInfoMessageCommand extends ViewCommand<SubscriptionsView> {
        public ShowInfoMessageCommand() {
            super("showSnackDeleteSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionsView subscriptionsView) {
            subscriptionsView.showInfoMessage();
        }
    }

    /**
     * All methods below follow this shape. The command is queued before the views are checked, so
     * it is kept even with no view attached. afterApply runs only after every attached view has
     * received the call, and that is where one-shot commands are removed.
     */
    @Override
    public void showOfferCount(Integer num) {
        SetOfferCountCommand setOfferCountCommand = new SetOfferCountCommand(num);
        this.viewCommands.beforeApply(setOfferCountCommand);
        // With no view attached, the view loop and afterApply are both skipped, and the queued
        // command waits for the next attach.
        if (!hasNotView()) {
            for (SubscriptionsView showOfferCount : this.views) {
                showOfferCount.showOfferCount(num);
            }
            this.viewCommands.afterApply(setOfferCountCommand);
        }
    }

    @Override
    public void removeFilter(TaskFilter taskFilter) {
        RemoveFilterCommand removeFilterCommand = new RemoveFilterCommand(taskFilter);
        this.viewCommands.beforeApply(removeFilterCommand);
        if (!hasNotView()) {
            for (SubscriptionsView removeFilter : this.views) {
                removeFilter.removeFilter(taskFilter);
            }
            this.viewCommands.afterApply(removeFilterCommand);
        }
    }

    /**
     * Under SkipStrategy, beforeApply stores nothing, so with no view attached this call has no
     * effect at all.
     */
    @Override
    public void showErrorMessage(Throwable th) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(th);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (!hasNotView()) {
            for (SubscriptionsView showErrorMessage : this.views) {
                showErrorMessage.showErrorMessage(th);
            }
            this.viewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void setToolbarProgressVisible(boolean z) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(z);
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (SubscriptionsView toolbarProgressVisible : this.views) {
                toolbarProgressVisible.setToolbarProgressVisible(z);
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void showPlaceholder2() {
        ShowPlaceholder2Command showPlaceholder2Command = new ShowPlaceholder2Command();
        this.viewCommands.beforeApply(showPlaceholder2Command);
        if (!hasNotView()) {
            for (SubscriptionsView showPlaceholder2 : this.views) {
                showPlaceholder2.showPlaceholder2();
            }
            this.viewCommands.afterApply(showPlaceholder2Command);
        }
    }

    @Override
    public void hideBurger() {
        HideBurgerCommand hideBurgerCommand = new HideBurgerCommand();
        this.viewCommands.beforeApply(hideBurgerCommand);
        if (!hasNotView()) {
            for (SubscriptionsView hideBurger : this.views) {
                hideBurger.hideBurger();
            }
            this.viewCommands.afterApply(hideBurgerCommand);
        }
    }

    /**
     * With no view attached, afterApply is not reached, so the tutorial command stays queued until
     * a view attaches and runs it.
     */
    @Override
    public void showTutorial() {
        ShowTutorialCommand showTutorialCommand = new ShowTutorialCommand();
        this.viewCommands.beforeApply(showTutorialCommand);
        if (!hasNotView()) {
            for (SubscriptionsView showTutorial : this.views) {
                showTutorial.showTutorial();
            }
            this.viewCommands.afterApply(showTutorialCommand);
        }
    }

    /**
     * Queuing this replaces any queued empty-state, filters or placeholder command, because they
     * all share the "state" tag.
     */
    @Override
    public void showError(Throwable th) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (SubscriptionsView showError : this.views) {
                showError.showError(th);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        this.viewCommands.beforeApply(showEmptyStateCommand);
        if (!hasNotView()) {
            for (SubscriptionsView showEmptyState : this.views) {
                showEmptyState.showEmptyState();
            }
            this.viewCommands.afterApply(showEmptyStateCommand);
        }
    }

    @Override
    public void showBurger() {
        ShowBurgerCommand showBurgerCommand = new ShowBurgerCommand();
        this.viewCommands.beforeApply(showBurgerCommand);
        if (!hasNotView()) {
            for (SubscriptionsView showBurger : this.views) {
                showBurger.showBurger();
            }
            this.viewCommands.afterApply(showBurgerCommand);
        }
    }

    @Override
    public void showInfoMessage() {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand();
        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (!hasNotView()) {
            for (SubscriptionsView showInfoMessage : this.views) {
                showInfoMessage.showInfoMessage();
            }
            this.viewCommands.afterApply(showInfoMessageCommand);
        }
    }

    /**
     * Like showTutorial, this runs exactly once, either now or on the next attach.
     */
    @Override
    public void openCreateFilter() {
        OpenCreateFilterCommand openCreateFilterCommand = new OpenCreateFilterCommand();
        this.viewCommands.beforeApply(openCreateFilterCommand);
        if (!hasNotView()) {
            for (SubscriptionsView openCreateFilter : this.views) {
                openCreateFilter.openCreateFilter();
            }
            this.viewCommands.afterApply(openCreateFilterCommand);
        }
    }

    /**
     * The four values are stored in the command unchanged. The Integer may be null, because
     * nothing here checks it.
     */
    @Override
    public void showFilters(List<TaskFilter> list, List<Region> list2, List<Section> list3, Integer num) {
        ShowFiltersCommand showFiltersCommand = new ShowFiltersCommand(list, list2, list3, num);
        this.viewCommands.beforeApply(showFiltersCommand);
        if (!hasNotView()) {
            for (SubscriptionsView showFilters : this.views) {
                showFilters.showFilters(list, list2, list3, num);
            }
            this.viewCommands.afterApply(showFiltersCommand);
        }
    }
}
