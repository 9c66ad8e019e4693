/*
 * The Moxy view state between RespondListPresenter and its views. Each method wraps the call in a
 * ViewCommand, records it with viewCommands.beforeApply, forwards it to every attached view and
 * then calls afterApply. With no view attached it stops after beforeApply, so the command stays
 * queued and is applied to a view that attaches later. updateBalance, showStateError,
 * loadRespondList and setEmptyState share the tag "state" under AddToEndSingleTagStrategy, so only
 * the newest of them stays queued. For example, loadRespondList followed by updateBalance with no
 * view attached leaves only the balance command.
 */
package by.dorrinix.sm.feature.respond_list;

import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class RespondListViewState extends MvpViewState<RespondListView> implements RespondListView {
    /**
     * flag carries the interface's second argument, which RespondListActivity reads as
     * respondsActive.
     */
    public class UpdateBalanceCommand extends ViewCommand<RespondListView> {

        public final RespondBalance balance;
        public final boolean flag;

        public UpdateBalanceCommand(RespondBalance respondBalance, boolean z) {
            super("state", AddToEndSingleTagStrategy.class);
            this.balance = respondBalance;
            this.flag = z;
        }

        @Override
        public void apply(RespondListView respondListView) {
            respondListView.updateBalance(this.balance, this.flag);
        }
    }

    @Override
    public void updateBalance(RespondBalance respondBalance, boolean z) {
        UpdateBalanceCommand updateBalanceCommand = new UpdateBalanceCommand(respondBalance, z);
        this.viewCommands.beforeApply(updateBalanceCommand);
        // With no view attached, the command is only queued. afterApply is skipped because nothing
        // ran.
        if (hasNotView()) {
            return;
        }
        for (RespondListView respondListView : this.views) {
            respondListView.updateBalance(respondBalance, z);
        }
        this.viewCommands.afterApply(updateBalanceCommand);
    }

    public class ShowStateErrorCommand extends ViewCommand<RespondListView> {

        public final Throwable error;

        public ShowStateErrorCommand(Throwable th) {
            // This uses the same "state" tag as the balance command, so an error replaces a queued
            // balance or loading command, and the reverse.
            super("state", AddToEndSingleTagStrategy.class);
            this.error = th;
        }

        @Override
        public void apply(RespondListView respondListView) {
            respondListView.showStateError(this.error);
        }
    }

    @Override
    public void showStateError(Throwable th) {
        ShowStateErrorCommand showStateErrorCommand = new ShowStateErrorCommand(th);
        this.viewCommands.beforeApply(showStateErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondListView respondListView : this.views) {
            respondListView.showStateError(th);
        }
        this.viewCommands.afterApply(showStateErrorCommand);
    }

    public class LoadRespondListCommand extends ViewCommand<RespondListView> {
        public LoadRespondListCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RespondListView respondListView) {
            respondListView.loadRespondList();
        }
    }

    @Override
    public void loadRespondList() {
        LoadRespondListCommand loadRespondListCommand = new LoadRespondListCommand();
        this.viewCommands.beforeApply(loadRespondListCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondListView respondListView : this.views) {
            respondListView.loadRespondList();
        }
        this.viewCommands.afterApply(loadRespondListCommand);
    }

    /**
     * This does not touch the "state" queue entries. A second snackbar error replaces only an
     * earlier queued snackbar command of the same class.
     */
    @Override
    public void showSnackError(Throwable error) {
        ShowSnackErrorCommand showSnackErrorCommand = new ShowSnackErrorCommand(error);
        this.viewCommands.beforeApply(showSnackErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondListView respondListView : this.views) {
            respondListView.showSnackError(error);
        }
        this.viewCommands.afterApply(showSnackErrorCommand);
    }

    public class ShowSnackErrorCommand extends ViewCommand<RespondListView> {

        public final Throwable error;

        public ShowSnackErrorCommand(Throwable th) {
            super("showSnackError", AddToEndSingleStrategy.class);
            this.error = th;
        }

        @Override
        public void apply(RespondListView respondListView) {
            respondListView.showSnackError(this.error);
        }
    }

    @Override
    public void showToolbarProgress(boolean visible) {
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(visible);
        this.viewCommands.beforeApply(showToolbarProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondListView respondListView : this.views) {
            respondListView.showToolbarProgress(visible);
        }
        this.viewCommands.afterApply(showToolbarProgressCommand);
    }

    public class ShowToolbarProgressCommand extends ViewCommand<RespondListView> {

        public final boolean visible;

        public ShowToolbarProgressCommand(boolean visible) {
            // Its own tag and strategy keep one progress command, the newest, apart from the state
            // commands, so a later state command does not drop it.
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RespondListView respondListView) {
            respondListView.showToolbarProgress(this.visible);
        }
    }

    @Override
    public void setEmptyState(boolean isVisible) {
        SetEmptyStateCommand setEmptyStateCommand = new SetEmptyStateCommand(isVisible);
        this.viewCommands.beforeApply(setEmptyStateCommand);
        if (hasNotView()) {
            return;
        }
        for (RespondListView respondListView : this.views) {
            respondListView.setEmptyState(isVisible);
        }
        this.viewCommands.afterApply(setEmptyStateCommand);
    }

    public class SetEmptyStateCommand extends ViewCommand<RespondListView> {

        public final boolean flag;

        public SetEmptyStateCommand(boolean z) {
            // This shares the "state" tag, so a queued setEmptyState(true), and with it the
            // navigation to BuyRespondsActivity, is dropped when a newer state command arrives
            // before a view attaches.
            super("state", AddToEndSingleTagStrategy.class);
            this.flag = z;
        }

        @Override
        public void apply(RespondListView respondListView) {
            respondListView.setEmptyState(this.flag);
        }
    }
}
