/*
 * Records each RequisitesView call as a Moxy ViewCommand and forwards it to every attached view.
 * Each method builds a command and hands it to viewCommands.beforeApply so the queue holds it. It
 * returns early when no view is attached; otherwise it calls the same method on each view and then
 * calls afterApply. Every command here uses AddToEndSingleStrategy, so the queue keeps only the
 * latest command of each kind and replays it to a view that attaches later, for example after the
 * screen is recreated.
 */
package by.dorrinix.sm.feature.requisites;

import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import kotlin.Pair;

public class RequisitesViewState extends MvpViewState<RequisitesView> implements RequisitesView {
    @Override
    public void handleExecutorType(ExecutorType type) {
        HandleExecutorTypeCommand handleExecutorTypeCommand = new HandleExecutorTypeCommand(type);
        // beforeApply must come before the hasNotView check, or a call made while no view is
        // attached would be lost instead of replayed on attach.
        this.viewCommands.beforeApply(handleExecutorTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (RequisitesView requisitesView : this.views) {
            requisitesView.handleExecutorType(type);
        }
        // afterApply lets the strategy adjust the queue after the views have run the command;
        // under AddToEndSingleStrategy the command stays queued.
        this.viewCommands.afterApply(handleExecutorTypeCommand);
    }

    /**
     * Carries the executor type so the call can be replayed on a newly attached view.
     */
    public class HandleExecutorTypeCommand extends ViewCommand<RequisitesView> {

        public final ExecutorType type;

        public HandleExecutorTypeCommand(ExecutorType type) {
            // A second queued handleExecutorType command replaces the first, so a view attaching
            // after two calls receives only the latest type.
            super("handleExecutorType", AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(RequisitesView requisitesView) {
            requisitesView.handleExecutorType(this.type);
        }
    }


    @Override
    public void showValidationErrors(List<Pair<String, String>> errors) {
        // The list reference itself is stored, so a caller changing the list afterwards changes
        // what a later replay shows.
        ShowValidationErrorsCommand showValidationErrorsCommand = new ShowValidationErrorsCommand(errors);
        this.viewCommands.beforeApply(showValidationErrorsCommand);
        if (hasNotView()) {
            return;
        }
        for (RequisitesView requisitesView : this.views) {
            requisitesView.showValidationErrors(errors);
        }
        this.viewCommands.afterApply(showValidationErrorsCommand);
    }

    public class ShowValidationErrorsCommand extends ViewCommand<RequisitesView> {

        public final List<Pair<String, String>> errors;

        public ShowValidationErrorsCommand(List<Pair<String, String>> errors) {
            super("showValidationErrors", AddToEndSingleStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(RequisitesView requisitesView) {
            requisitesView.showValidationErrors(this.errors);
        }
    }

    @Override
    public void showButtonProgress(boolean visible) {
        ShowButtonProgressCommand showButtonProgressCommand = new ShowButtonProgressCommand(visible);
        this.viewCommands.beforeApply(showButtonProgressCommand);
        // While no view is attached only the latest flag stays queued; for example true then false
        // leaves only false to replay.
        if (hasNotView()) {
            return;
        }
        for (RequisitesView requisitesView : this.views) {
            requisitesView.showButtonProgress(visible);
        }
        this.viewCommands.afterApply(showButtonProgressCommand);
    }

    public class ShowButtonProgressCommand extends ViewCommand<RequisitesView> {

        public final boolean visible;

        public ShowButtonProgressCommand(boolean visible) {
            super("showButtonProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RequisitesView requisitesView) {
            requisitesView.showButtonProgress(this.visible);
        }
    }

    @Override
    public void handleRequisitesResult() {
        // The command carries no payload; its place in the queue is enough for a reattaching view
        // to get the result callback again.
        HandleRequisitesResultCommand handleRequisitesResultCommand = new HandleRequisitesResultCommand();
        this.viewCommands.beforeApply(handleRequisitesResultCommand);
        if (hasNotView()) {
            return;
        }
        for (RequisitesView requisitesView : this.views) {
            requisitesView.handleRequisitesResult();
        }
        this.viewCommands.afterApply(handleRequisitesResultCommand);
    }

    public class HandleRequisitesResultCommand extends ViewCommand<RequisitesView> {
        public HandleRequisitesResultCommand() {
            super("handleRequisitesResult", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RequisitesView requisitesView) {
            requisitesView.handleRequisitesResult();
        }
    }

    @Override
    public void showError(Throwable th) {
        // The error stays queued after it is shown, so a view attaching later receives the last
        // error again.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (RequisitesView requisitesView : this.views) {
            requisitesView.showError(th);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<RequisitesView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable th) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = th;
        }

        @Override
        public void apply(RequisitesView requisitesView) {
            requisitesView.showError(this.error);
        }
    }
}
