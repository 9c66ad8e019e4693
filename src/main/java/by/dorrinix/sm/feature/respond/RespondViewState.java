/*
 * Records each RespondView call as a Moxy ViewCommand and forwards it to every attached view. Each
 * method queues its command with beforeApply and returns early when no view is attached; otherwise
 * it calls each view and then afterApply. updateCounters and showToolbarProgress use
 * AddToEndSingleStrategy and are replayed to views that attach later. openBuyRespondsScreen and
 * showSnackError use OneExecutionStateStrategy, so each reaches a view once and waits in the queue
 * while none is attached.
 */
package by.dorrinix.sm.feature.respond;

import by.dorrinix.sm.core.backend.entity.services.counters.ProposalCounters;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RespondViewState extends MvpViewState<RespondView> implements RespondView {
    @Override
    public void updateCounters(ProposalCounters counters, boolean isShowUpdateArrow) {
        UpdateCountersCommand updateCountersCommand = new UpdateCountersCommand(counters, isShowUpdateArrow);
        // Queuing before the view check lets counters computed while the screen is detached reach
        // it when it attaches.
        this.viewCommands.beforeApply(updateCountersCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondView respondView : this.views) {
            respondView.updateCounters(counters, isShowUpdateArrow);
        }
        this.viewCommands.afterApply(updateCountersCommand);
    }

    public class UpdateCountersCommand extends ViewCommand<RespondView> {

        public final ProposalCounters counters;
        /**
         * Holds the isShowUpdateArrow argument under another name; apply passes it back in that
         * position.
         */
        public final boolean flag;

        public UpdateCountersCommand(ProposalCounters counters, boolean z) {
            // A newer counters command replaces the queued one, so a reattaching view gets only
            // the latest counters and arrow flag.
            super("updateCounters", AddToEndSingleStrategy.class);
            this.counters = counters;
            this.flag = z;
        }

        @Override
        public void apply(RespondView respondView) {
            respondView.updateCounters(this.counters, this.flag);
        }
    }

    @Override
    public void openBuyRespondsScreen() {
        OpenBuyRespondsScreenCommand openBuyRespondsScreenCommand = new OpenBuyRespondsScreenCommand();
        this.viewCommands.beforeApply(openBuyRespondsScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondView respondView : this.views) {
            respondView.openBuyRespondsScreen();
        }
        // afterApply is the step that takes this command out of the queue once the views have run
        // it; without it the navigation would be replayed.
        this.viewCommands.afterApply(openBuyRespondsScreenCommand);
    }

    public class OpenBuyRespondsScreenCommand extends ViewCommand<RespondView> {
        public OpenBuyRespondsScreenCommand() {
            // Under OneExecutionStateStrategy this navigation command runs once and is not
            // replayed when a view reattaches.
            super("openBuyRespondsScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RespondView respondView) {
            respondView.openBuyRespondsScreen();
        }
    }

    @Override
    public void showSnackError(Throwable error) {
        ShowSnackErrorCommand showSnackErrorCommand = new ShowSnackErrorCommand(error);
        this.viewCommands.beforeApply(showSnackErrorCommand);
        // If no view is attached the error waits in the queue and is shown once to the next view
        // that attaches.
        if (hasNotView()) {
            return;
        }
        for (RespondView respondView : this.views) {
            respondView.showSnackError(error);
        }
        this.viewCommands.afterApply(showSnackErrorCommand);
    }

    public class ShowSnackErrorCommand extends ViewCommand<RespondView> {

        public final Throwable error;

        public ShowSnackErrorCommand(Throwable th) {
            // Unlike the progress and counters commands, a snack error is not kept for later
            // reattachments once it has been shown.
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = th;
        }

        @Override
        public void apply(RespondView respondView) {
            respondView.showSnackError(this.error);
        }
    }

    @Override
    public void showToolbarProgress(boolean visible) {
        // The latest visibility value wins in the queue; true followed by false replays only
        // false.
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(visible);
        this.viewCommands.beforeApply(showToolbarProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondView respondView : this.views) {
            respondView.showToolbarProgress(visible);
        }
        this.viewCommands.afterApply(showToolbarProgressCommand);
    }

    public class ShowToolbarProgressCommand extends ViewCommand<RespondView> {

        public final boolean visible;

        public ShowToolbarProgressCommand(boolean visible) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RespondView respondView) {
            respondView.showToolbarProgress(this.visible);
        }
    }
}
