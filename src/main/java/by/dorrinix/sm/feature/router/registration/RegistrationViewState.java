/*
 * Moxy view state for RegistrationView. Each call becomes a command that is queued before it is
 * forwarded to attached views, so calls made while no view is attached reach a view once one
 * attaches. All three commands use the one-execution strategy under their own tags, so each runs
 * once and is then dropped, never replayed on a later reattach.
 */
package by.dorrinix.sm.feature.router.registration;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView{

    @Override
    public void finishActivity() {
        FinishActivityCommand finishActivityCommand = new FinishActivityCommand();
        viewCommands.beforeApply(finishActivityCommand);

        // Returning here leaves the command queued; the one-execution strategy keeps it until a
        // view attaches and applies it.
        if (hasNotView()) return;

        for(RegistrationView cView : views) {
            cView.finishActivity();
        }
        // Under the one-execution strategy this removes the executed command from the queue.
        viewCommands.afterApply(finishActivityCommand);
    }

    public class FinishActivityCommand extends ViewCommand<RegistrationView> {
        public FinishActivityCommand() {
            super("finishActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.finishActivity();
        }
    }

    @Override
    public void resetPassword(String login, String password) {
        ResetPasswordCommand resetPasswordCommand = new ResetPasswordCommand(login, password);
        viewCommands.beforeApply(resetPasswordCommand);

        if (hasNotView()) return;

        for(RegistrationView cView : views) {
            cView.resetPassword(login, password);
        }
        viewCommands.afterApply(resetPasswordCommand);
    }

    public class ResetPasswordCommand extends ViewCommand<RegistrationView> {
        /**
         * Login and password stay in this command for as long as it waits in the queue, until it
         * is applied to a view.
         */
        public final String login;
        public final String password;

        public ResetPasswordCommand(String login, String password) {
            super("resetPassword", OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public void apply(RegistrationView view) {
            view.resetPassword(login, password);
        }
    }

    @Override
    public void continueRegistration(String login, String password) {
        ContinueRegistrationCommand continueRegistrationCommand = new ContinueRegistrationCommand(login, password);
        viewCommands.beforeApply(continueRegistrationCommand);

        if (hasNotView()) return;

        for(RegistrationView cView : views) {
            cView.continueRegistration(login, password);
        }
        viewCommands.afterApply(continueRegistrationCommand);
    }

    public class ContinueRegistrationCommand extends ViewCommand<RegistrationView> {
        public final String login;
        public final String password;

        public ContinueRegistrationCommand(String login, String password) {
            // The one-execution strategy does not replace earlier commands by tag, so a reset and
            // a continuation queued while detached both run on attach, in call order.
            super("continueRegistration", OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public void apply(RegistrationView view) {
            view.continueRegistration(login, password);
        }
    }

}
