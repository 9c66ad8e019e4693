/*
 * Moxy view state for the customer reviews screen, sitting between the presenter and every
 * attached CustomerReviewsView. Each public method follows one sequence: wrap the arguments in a
 * command, queue it, return if no view is attached, otherwise forward to each view and tell the
 * queue the command was applied. The strategy and tag chosen per command decide what a view
 * attaching later receives: the latest main state, the latest footer state, the paginator binding
 * and any one-shot commands not yet delivered, while appends and scrolls are never replayed.
 */
package by.dorrinix.sm.feature.profile.reviews.customer;

import by.dorrinix.sm.core.backend.entity.services.reviews.Review;

import app.reviews.ReviewFilterOption;
import reviewmodels.ReviewFilter;
import reviewmodels.ReviewPaginator;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CustomerReviewsViewState extends MvpViewState<CustomerReviewsView> implements CustomerReviewsView {

    public class BindPaginatorCommand extends ViewCommand<CustomerReviewsView> {
        public BindPaginatorCommand() {
            // AddToEndSingleStrategy keeps just one command of this class, so each view attaching
            // later binds its paginator once, not once per earlier call.
            super("bindPaginator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.bindPaginator();
        }
    }

    public class OnFilterClickCommand extends ViewCommand<CustomerReviewsView> {
        public final ReviewFilterOption filter;

        public OnFilterClickCommand(ReviewFilterOption filter) {
            // Delivered once: kept until a view applies it, then removed in afterApply, so a
            // filter choice is not reopened when the view reattaches.
            super("onFilterClick", OneExecutionStateStrategy.class);
            this.filter = filter;
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.onFilterClick(filter);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CustomerReviewsView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // Error, loading, reviews and plain state all use tag "state"; queuing any of them
            // removes the others, so a reattaching view sees only the latest of the four.
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.showError(error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CustomerReviewsView> {
        public ShowLoadingCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.showLoading();
        }
    }

    public class ShowReviewsCommand extends ViewCommand<CustomerReviewsView> {
        public final List<Review> reviews;
        public final ReviewPaginator paginator;
        public final ReviewFilter filter;

        public ShowReviewsCommand(List<Review> reviews, ReviewPaginator paginator, ReviewFilter filter) {
            // The stored command holds the whole list, paginator and filter, and is what a
            // reattaching view gets; pages added through appendReviews are not queued, so they are
            // absent from that replay unless a later showReviews includes them.
            super("state", AddToEndSingleTagStrategy.class);
            this.reviews = reviews;
            this.paginator = paginator;
            this.filter = filter;
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.showReviews(reviews, paginator, filter);
        }
    }

    public class ShowFooterLoadingCommand extends ViewCommand<CustomerReviewsView> {
        public ShowFooterLoadingCommand() {
            // Tag "state_footer" is separate from "state", so the footer's loading or idle state
            // is replaced only by the other footer command and survives changes of the main state.
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.showFooterLoading();
        }
    }

    public class AppendReviewsCommand extends ViewCommand<CustomerReviewsView> {
        public final List<Review> reviews;

        public AppendReviewsCommand(List<Review> reviews) {
            // SkipStrategy never queues the command: a view attached now receives the page, but
            // with no view attached the page is dropped, and later views never get it.
            super("appendData", SkipStrategy.class);
            this.reviews = reviews;
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.appendReviews(reviews);
        }
    }

    public class ShowStateCommand extends ViewCommand<CustomerReviewsView> {
        public ShowStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.showState();
        }
    }

    public class ShowFooterCommand extends ViewCommand<CustomerReviewsView> {
        public ShowFooterCommand() {
            super("state_footer", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.showFooter();
        }
    }

    public class ScrollToTopCommand extends ViewCommand<CustomerReviewsView> {
        public ScrollToTopCommand() {
            // Also skipped by the queue, so a scroll requested while no view is attached is lost
            // rather than replayed later.
            super("scrollToTop", SkipStrategy.class);
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.scrollToTop();
        }
    }

    @Override
    public void bindPaginator() {
        CustomerReviewsViewState.BindPaginatorCommand command = new CustomerReviewsViewState.BindPaginatorCommand();
        // Queued before the view check, so the command is kept by its strategy even when no view
        // is attached yet.
        viewCommands.beforeApply(command);

        // Without a view the method returns before afterApply; queued one-shot commands then stay
        // until the next view attaches and applies them.
        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.bindPaginator();
        }
        // Runs only after all views were called; for one-shot strategies this is where the command
        // leaves the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void onFilterClick(ReviewFilterOption filter) {
        CustomerReviewsViewState.OnFilterClickCommand command = new CustomerReviewsViewState.OnFilterClickCommand(filter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.onFilterClick(filter);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        CustomerReviewsViewState.ShowErrorCommand command = new CustomerReviewsViewState.ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        CustomerReviewsViewState.ShowLoadingCommand command = new CustomerReviewsViewState.ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override // by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsView
    public void showReviews(List<Review> reviews, ReviewPaginator paginator, ReviewFilter filter) {
        // Example: calling showLoading then showReviews leaves only this command under tag
        // "state", so a view attaching afterwards shows the list, not the loading state.
        CustomerReviewsViewState.ShowReviewsCommand command = new CustomerReviewsViewState.ShowReviewsCommand(reviews, paginator, filter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.showReviews(reviews, paginator, filter);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterLoading() {
        CustomerReviewsViewState.ShowFooterLoadingCommand command = new CustomerReviewsViewState.ShowFooterLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.showFooterLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void appendReviews(List<Review> reviews) {
        // Example: with no view attached, beforeApply discards this command under SkipStrategy and
        // the method returns early, so the page never reaches any view.
        CustomerReviewsViewState.AppendReviewsCommand command = new CustomerReviewsViewState.AppendReviewsCommand(reviews);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.appendReviews(reviews);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showState() {
        CustomerReviewsViewState.ShowStateCommand command = new CustomerReviewsViewState.ShowStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.showState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFooter() {
        CustomerReviewsViewState.ShowFooterCommand command = new CustomerReviewsViewState.ShowFooterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.showFooter();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToTop() {
        CustomerReviewsViewState.ScrollToTopCommand command = new CustomerReviewsViewState.ScrollToTopCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerReviewsView view : views) {
            view.scrollToTop();
        }
        viewCommands.afterApply(command);
    }

    /** The reviews' order choice (the profile's order button): once, to the attached view, as a filter click. */
    @Override
    public void openReviewsOrder(ReviewFilterOption order) {
        // Same sequence as the other methods; the command keeps the order choice until one view
        // has applied it.
        OpenReviewsOrderCommand command = new OpenReviewsOrderCommand(order);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CustomerReviewsView view : views) {
            view.openReviewsOrder(order);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command under its own tag "openReviewsOrder", so it neither replaces nor is
     * replaced by the "state" or footer commands.
     */
    public class OpenReviewsOrderCommand extends ViewCommand<CustomerReviewsView> {
        public final ReviewFilterOption order;

        public OpenReviewsOrderCommand(ReviewFilterOption order) {
            super("openReviewsOrder", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(CustomerReviewsView view) {
            view.openReviewsOrder(order);
        }
    }
}
