/*
 * Moxy's view state for BuyRespondsStateView. Each call becomes a command object that is queued by
 * its strategy, applied to every attached view, and kept for views that attach later, for example
 * after rotation. The showSuccess command uses AddToEndSingleStrategy, so it stays in the state.
 * Every other command uses OneExecutionStateStrategy: it reaches a view once and is then dropped.
 */
package by.dorrinix.sm.feature.buy_responds_state;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BuyRespondsStateViewStateImpl
        extends MvpViewState<BuyRespondsStateView>
        implements BuyRespondsStateView {

    /**
     * Every method below follows the same steps: build the command with its arguments, queue it,
     * apply it to each attached view, then let its strategy prune the queue.
     */
    @Override
    public void show3dsView(String url) {
        // The command keeps the url, so a view that attaches later gets the same call.
        Show3dsViewCommand command = new Show3dsViewCommand(url);
        // beforeApply queues the command under its strategy before any view sees it, so it isn't
        // lost if no view is attached.
        this.viewCommands.beforeApply(command);

        // With no view attached, the command waits in the queue and Moxy applies it when a view
        // attaches; afterApply is skipped for now.
        if (this.hasNotView()) {
            return;
        }

        // The loop covers every attached view, so each one gets the call once.
        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).show3dsView(url);
        }

        // afterApply lets the strategy drop the command once it has been shown, or keep it for
        // later views.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRequisitesScreen() {
        ShowRequisitesScreenCommand command = new ShowRequisitesScreenCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).showRequisitesScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(Integer code, String message) {
        // Both values, including a null code, are stored as they are and passed on to the view
        // unchanged.
        ShowErrorCommand command = new ShowErrorCommand(code, message);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).showError(code, message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showWaitMoreTime() {
        ShowWaitMoreTimeCommand command = new ShowWaitMoreTimeCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).showWaitMoreTime();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess(int resultCode) {
        // This is the only command held in the state, so a view that attaches later still sees the
        // success screen.
        ShowSuccessCommand command = new ShowSuccessCommand(resultCode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).showSuccess(resultCode);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int mode) {
        // One-execution, so a recreated view doesn't get this progress mode again.
        ShowProgressCommand command = new ShowProgressCommand(mode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).showProgress(mode);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Dropped once applied; a view that attaches later is not closed again.
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openChoosePaymentScreen() {
        OpenChoosePaymentScreenCommand command = new OpenChoosePaymentScreenCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (Object obj : this.views) {
            ((BuyRespondsStateView) obj).openChoosePaymentScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The first argument of each super call is the command's tag, and the second is the strategy
     * that decides how long it stays queued.
     */
    public class Show3dsViewCommand extends ViewCommand<BuyRespondsStateView> {
        public final String url;

        public Show3dsViewCommand(String url) {
            super("show3dsView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.show3dsView(this.url);
        }
    }

    public class ShowRequisitesScreenCommand extends ViewCommand<BuyRespondsStateView> {
        public ShowRequisitesScreenCommand() {
            super("showRequisitesScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.showRequisitesScreen();
        }
    }

    public class ShowErrorCommand extends ViewCommand<BuyRespondsStateView> {
        public final Integer code;
        public final String message;

        public ShowErrorCommand(Integer code, String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.showError(this.code, this.message);
        }
    }

    public class ShowWaitMoreTimeCommand extends ViewCommand<BuyRespondsStateView> {
        public ShowWaitMoreTimeCommand() {
            super("showWaitMoreTime", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.showWaitMoreTime();
        }
    }

    public class ShowSuccessCommand extends ViewCommand<BuyRespondsStateView> {
        public final int resultCode;

        public ShowSuccessCommand(int resultCode) {
            // AddToEndSingleStrategy keeps only the newest showSuccess in the queue and keeps it
            // after it is applied.
            super("showSuccess", AddToEndSingleStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.showSuccess(this.resultCode);
        }
    }

    public class ShowProgressCommand extends ViewCommand<BuyRespondsStateView> {
        public final int mode;

        public ShowProgressCommand(int mode) {
            // One-execution, unlike showSuccess, so only a view attached now or the next one to
            // attach gets this progress mode.
            super("showProgress", OneExecutionStateStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.showProgress(this.mode);
        }
    }

    public class CloseScreenCommand extends ViewCommand<BuyRespondsStateView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.closeScreen();
        }
    }

    public class OpenChoosePaymentScreenCommand extends ViewCommand<BuyRespondsStateView> {
        public OpenChoosePaymentScreenCommand() {
            super("openChoosePaymentScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyRespondsStateView view) {
            view.openChoosePaymentScreen();
        }
    }
}
