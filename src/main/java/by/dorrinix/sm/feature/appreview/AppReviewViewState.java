/*
 * Moxy view state that sits between the app review presenter and its views. Each method wraps its
 * arguments in a command and passes it to viewCommands.beforeApply, which stores it according to
 * the command's strategy. It then calls the same method on every attached view, followed by
 * afterApply. showEmailField and showSendProgress use AddToEndSingleStrategy, so only their latest
 * call is kept for replay. The error and success commands use OneExecutionStateStrategy, so they
 * run once and are not replayed to views that attach later.
 */
package by.dorrinix.sm.feature.appreview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.ViewCommands;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AppReviewViewState extends MvpViewState<AppReviewView> implements AppReviewView {

    @Override
    public void showSendProgress(boolean z) {

        ShowSendProgressCommand showSendProgressCommand = new ShowSendProgressCommand(z);
        ViewCommands<AppReviewView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showSendProgressCommand);

        // Returning here skips afterApply, so the stored command stays queued. It is applied when
        // a view attaches, even a one-shot error.
        if (hasNotView()) {
            return;
        }
        for (AppReviewView view : views) {
            view.showSendProgress(z);
        }
        // afterApply lets the strategy drop one-shot commands once they have reached the views.
        // Without it, errors would show again on re-attach.
        viewCommands.afterApply(showSendProgressCommand);
    }

    @Override
    public void showSuccessMessage() {

        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand();
        ViewCommands<AppReviewView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showSuccessMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (AppReviewView view : views) {
            view.showSuccessMessage();
        }
        viewCommands.afterApply(showSuccessMessageCommand);
    }

    @Override
    public void showEmailField(String str) {

        ShowEmailFieldCommand showEmailFieldCommand = new ShowEmailFieldCommand(str);
        ViewCommands<AppReviewView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showEmailFieldCommand);

        if (hasNotView()) {
            return;
        }
        for (AppReviewView view : views) {
            view.showEmailField(str);
        }
        viewCommands.afterApply(showEmailFieldCommand);
    }

    @Override
    public void showError(String str) {

        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str);
        ViewCommands<AppReviewView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }
        for (AppReviewView view : views) {
            view.showError(str);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showErrorGeneral(Integer num) {

        ShowErrorGeneralCommand showErrorGeneralCommand = new ShowErrorGeneralCommand(num);
        ViewCommands<AppReviewView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showErrorGeneralCommand);

        if (hasNotView()) {
            return;
        }
        for (AppReviewView view : views) {
            view.showErrorGeneral(num);
        }
        viewCommands.afterApply(showErrorGeneralCommand);
    }

    public class ShowEmailFieldCommand extends ViewCommand<AppReviewView> {
        public final String email;

        public ShowEmailFieldCommand(String str) {
            // AddToEndSingleStrategy replaces any earlier showEmailField command. A view attaching
            // after two calls, such as "a" and then "b", receives only "b".
            super("showEmailField", AddToEndSingleStrategy.class);
            this.email = str;
        }

        @Override
        public void apply(AppReviewView appReviewView) {
            appReviewView.showEmailField(this.email);
        }
    }

    public class ShowSendProgressCommand extends ViewCommand<AppReviewView> {
        public final boolean inProgress;

        public ShowSendProgressCommand(boolean z) {
            // For the same reason, a view that attaches later sees only the most recent progress
            // flag, never a stale true followed by false.
            super("showSendProgress", AddToEndSingleStrategy.class);
            this.inProgress = z;
        }

        @Override
        public void apply(AppReviewView appReviewView) {
            appReviewView.showSendProgress(this.inProgress);
        }
    }

    public class ShowErrorGeneralCommand extends ViewCommand<AppReviewView> {
        public final Integer errorCode;

        public ShowErrorGeneralCommand(Integer num) {
            // One-shot: an error code reaches the views once and is not restored when a view is
            // recreated, for example on screen rotation.
            super("showErrorGeneral", OneExecutionStateStrategy.class);
            this.errorCode = num;
        }

        @Override
        public void apply(AppReviewView appReviewView) {
            appReviewView.showErrorGeneral(this.errorCode);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AppReviewView> {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(AppReviewView appReviewView) {
            appReviewView.showError(this.message);
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<AppReviewView> {
        /**
         * The success message is one-shot too, so a recreated view does not show it a second time.
         */
        public ShowSuccessMessageCommand() {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AppReviewView appReviewView) {
            appReviewView.showSuccessMessage();
        }
    }
}
