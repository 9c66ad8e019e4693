/*
 * Records each call made on the reviews view as a Moxy command and forwards it to every attached
 * view, so that a view attaching later can be brought up to date by replaying the queue. Every
 * public method follows the same order. It builds the command, lets the command's strategy update
 * the shared viewCommands queue in beforeApply, stops if no view is attached, calls the same
 * method on each attached view, then calls afterApply. The inner command classes hold the call
 * arguments and choose the tag and strategy, and these decide what stays queued for replay.
 */
package by.dorrinix.sm.feature.profile.reviews.executor;

import by.dorrinix.sm.core.backend.entity.services.reviews.Review;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ReviewsExecutorViewState extends MvpViewState<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> implements by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView {
    @Override
    public void bindPaginator() {
        // AddToEndSingleStrategy keeps only the newest BindPaginatorCommand in the queue, so a
        // reattached view binds the paginator once instead of once per earlier call.
        BindPaginatorCommand command = new BindPaginatorCommand();
        viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so the command stays in the
        // queue as its strategy left it and is applied when a view next attaches.
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.bindPaginator();
        }

        // afterApply runs only after every attached view has had the call; for one-execution
        // commands this is where they leave the queue so they are not replayed again.
        viewCommands.afterApply(command);
    }

    @Override
    public void onFilterClick(app.reviews.ReviewFilterOption filter) {
        // OneExecutionStateStrategy: with a view attached, the click is delivered and then dropped
        // in afterApply; with none, it waits in the queue and is delivered once to the next view
        // that attaches.
        OnFilterClickCommand command = new OnFilterClickCommand(filter);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.onFilterClick(filter);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        // The error is tagged "state" with AddToEndSingleTagStrategy, so queueing it removes any
        // earlier reviews, progress, empty-state or error command, and a reattached view sees only
        // this error.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Shares the "state" tag, so for example showReviews followed by showProgress leaves only
        // the progress command queued, and replay shows the spinner rather than the old list.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideFooterLoading() {
        // The "state_footer" tag is shared with showFooterLoading, so after a show and then a hide
        // only the hide stays queued and a reattached view ends with the footer hidden.
        HideFooterLoadingCommand command = new HideFooterLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.hideFooterLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void appendReviews(List<Review> reviews) {
        // SkipStrategy never queues this command, so appended pages reach only the views attached
        // right now; a view attached later gets only what the queued "state" command shows,
        // without these pages.
        AppendReviewsCommand command = new AppendReviewsCommand(reviews);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.appendReviews(reviews);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Replaces any queued "state" command, such as a pending progress or an old list, so
        // replay shows only the empty state.
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterLoading() {
        // Replaces a queued hide under the shared "state_footer" tag, so replay ends with the
        // footer loading shown.
        ShowFooterLoadingCommand command = new ShowFooterLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.showFooterLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showReviews(List<Review> reviews, reviewmodels.ReviewPaginator sortOrder, reviewmodels.ReviewFilterType filterType) {
        // The list, sort order and filter type are stored by reference in the command and replayed
        // together; a later progress, error or empty-state call removes this command from the
        // queue through the shared "state" tag.
        ShowReviewsCommand command = new ShowReviewsCommand(reviews, sortOrder, filterType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.showReviews(reviews, sortOrder, filterType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToTop() {
        // SkipStrategy: the scroll reaches only views attached at call time and is never replayed
        // when a view attaches.
        ScrollToTopCommand command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        Iterator iterator = views.iterator();

        while (iterator.hasNext()) {
            by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view = (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView) iterator.next();
            view.scrollToTop();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class holds the arguments of one view call and re-invokes that call in apply
     * when the queue is replayed to a newly attached view.
     */
    public class ShowReviewsCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public final List<Review> reviews;
        public final reviewmodels.ReviewPaginator sortOrder;
        public final reviewmodels.ReviewFilterType filterType;

        public ShowReviewsCommand(List<Review> reviews, reviewmodels.ReviewPaginator sortOrder, reviewmodels.ReviewFilterType filterType) {
            // The "state" tag ties this command to the progress, error and empty-state commands,
            // so at most one of them is queued; a different tag would let them pile up and replay
            // in sequence.
            super("state", AddToEndSingleTagStrategy.class);
            this.reviews = reviews;
            this.sortOrder = sortOrder;
            this.filterType = filterType;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.showReviews(reviews, sortOrder, filterType);
        }
    }

    public class ShowProgressCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public ShowProgressCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowFooterLoadingCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public ShowFooterLoadingCommand() {
            // "state_footer" keeps footer changes apart from the main state, so a footer command
            // never removes the queued list or error.
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.showFooterLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.showError(error);
        }
    }

    public class HideFooterLoadingCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public HideFooterLoadingCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.hideFooterLoading();
        }
    }

    public class AppendReviewsCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public final List<Review> reviews;

        public AppendReviewsCommand(List<Review> reviews) {
            // Under SkipStrategy the "appendData" tag plays no part, because the command never
            // enters the queue.
            super("appendData", SkipStrategy.class);
            this.reviews = reviews;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.appendReviews(reviews);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public ShowEmptyStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class OnFilterClickCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public final app.reviews.ReviewFilterOption filter;

        public OnFilterClickCommand(app.reviews.ReviewFilterOption filter) {
            // Queued only until it has been applied once, either right away or on the next attach.
            super("onFilterClick", OneExecutionStateStrategy.class);
            this.filter = filter;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.onFilterClick(filter);
        }
    }

    public class BindPaginatorCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {

        public BindPaginatorCommand() {
            // AddToEndSingleStrategy matches earlier commands by class, not by the "bindPaginator"
            // tag.
            super("bindPaginator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.bindPaginator();
        }
    }

    public class ScrollToTopCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public ScrollToTopCommand() {
            super("scrollToTop", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView mvpView) {
            mvpView.scrollToTop();
        }
    }

    /** The reviews' order choice (the profile's order button): once, to the attached view, as a filter click. */
    @Override
    public void openReviewsOrder(app.reviews.ReviewFilterOption order) {
        // Takes the same one-shot path as onFilterClick under its own "openReviewsOrder" tag:
        // delivered once to the attached views, or held until the next attach and then dropped.
        OpenReviewsOrderCommand command = new OpenReviewsOrderCommand(order);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        // The for-each loop visits the same views in the same order as the explicit Iterator loops
        // in the other methods.
        for (by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view : views) {
            view.openReviewsOrder(order);
        }
        viewCommands.afterApply(command);
    }

    public class OpenReviewsOrderCommand extends ViewCommand<by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView> {
        public final app.reviews.ReviewFilterOption order;

        public OpenReviewsOrderCommand(app.reviews.ReviewFilterOption order) {
            super("openReviewsOrder", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(by.dorrinix.sm.feature.profile.reviews.executor.ReviewsExecutorView view) {
            view.openReviewsOrder(order);
        }
    }
}
