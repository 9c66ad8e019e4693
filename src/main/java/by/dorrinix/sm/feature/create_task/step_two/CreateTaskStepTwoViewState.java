/*
 * Moxy view state for the task step-two screen. Each view method is wrapped in a command object
 * and handed to the command queue, then forwarded to every attached view. Commands that their
 * strategy keeps are replayed when a view attaches again, so the screen gets back its fields and
 * state after recreation. Five commands share the tag "state" with a tag-replacing strategy, so
 * only the latest of showError, showState, setSelectedId, setTaskData and showItem survives. The
 * three skip-strategy commands are never stored.
 */
package by.dorrinix.sm.feature.create_task.step_two;

import by.dorrinix.sm.core.backend.entity.services.section.Section;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every method body follows the same four steps. They are annotated on setValidateView; the others
 * differ only in the command and its arguments.
 */
public class CreateTaskStepTwoViewState extends MvpViewState<CreateTaskStepTwoView> implements CreateTaskStepTwoView {
    @Override
    public void setValidateView(boolean validateView) {
        // The command is built even when no view is attached, because the queue must be able to
        // hold it for later replay.
        SetValidateViewCommand setValidateViewCommand = new SetValidateViewCommand(validateView);
        // beforeApply lets the command's strategy update the stored queue before delivery. For
        // example, it replaces the earlier setValidateView entry so only the latest flag is
        // replayed.
        viewCommands.beforeApply(setValidateViewCommand);

        // With no attached view the method stops here. The command waits in the queue if its
        // strategy kept it, and afterApply is not run.
        if (hasNotView())
            return;

        // views can hold several attached views, and each receives the same call in turn.
        for (CreateTaskStepTwoView createTaskStepTwoView : views) {
            createTaskStepTwoView.setValidateView(validateView);
        }

        // afterApply runs only after delivery, which gives the strategy a chance to drop commands
        // that should not be replayed.
        viewCommands.afterApply(setValidateViewCommand);
    }

    @Override
    public void setSelectedId(long selectedId) {
        // setSelectedId shares the "state" tag, so a later showError, showState, setTaskData or
        // showItem evicts it from the queue. For example, setSelectedId(5) followed by showState()
        // replays only showState on reattach.
        SetSelectedIdCommand setSelectedIdCommand = new SetSelectedIdCommand(selectedId);
        viewCommands.beforeApply(setSelectedIdCommand);

        if (hasNotView())
            return;

        for (CreateTaskStepTwoView createTaskStepTwoView : views) {
            createTaskStepTwoView.setSelectedId(selectedId);
        }

        viewCommands.afterApply(setSelectedIdCommand);
    }

    @Override
    public void enableFields(boolean enable) {
        // Tagged by its own name with a single-entry strategy, so enableFields(false) followed by
        // enableFields(true) leaves only the true call queued.
        EnableFieldsCommand enableFieldsCommand = new EnableFieldsCommand(enable);
        viewCommands.beforeApply(enableFieldsCommand);

        if (hasNotView())
            return;

        for (CreateTaskStepTwoView createTaskStepTwoView : views) {
            createTaskStepTwoView.enableFields(enable);
        }

        viewCommands.afterApply(enableFieldsCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        // The Throwable stays in the queued command until another "state" command replaces it, so
        // the error is shown again after the view is recreated.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView())
            return;

        for (CreateTaskStepTwoView createTaskStepTwoView : views) {
            createTaskStepTwoView.showError(throwable);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showState() {
        ShowStateCommand showStateCommand = new ShowStateCommand();
        viewCommands.beforeApply(showStateCommand);

        if (hasNotView())
            return;

        for (CreateTaskStepTwoView createTaskStepTwoView : views) {
            createTaskStepTwoView.showState();
        }

        viewCommands.afterApply(showStateCommand);
    }

    @Override
    public void validateUser() {
        // SkipStrategy stores nothing. If no view is attached at this moment, the request is lost
        // rather than replayed later.
        ValidateUserCommand validateUserCommand = new ValidateUserCommand();
        viewCommands.beforeApply(validateUserCommand);

        if (hasNotView())
            return;

        for (CreateTaskStepTwoView createTaskStepTwoView : views) {
            createTaskStepTwoView.validateUser();
        }

        viewCommands.afterApply(validateUserCommand);
    }

    @Override
    public void successEditTask() {
        // Same skip behaviour: a success signal sent while no view is attached is dropped.
        SuccessEditTaskCommand successEditTaskCommand = new SuccessEditTaskCommand();
        viewCommands.beforeApply(successEditTaskCommand);
        if (hasNotView())
            return;
        for (CreateTaskStepTwoView view : views)
            view.successEditTask();
        viewCommands.afterApply(successEditTaskCommand);
    }

    @Override
    public void disableName() {
        // Kept with a single-entry strategy, and this interface has no call that reverses it, so
        // once called it is reapplied on every reattach.
        DisableNameCommand disableNameCommand = new DisableNameCommand();
        viewCommands.beforeApply(disableNameCommand);
        if (hasNotView())
            return;
        for (CreateTaskStepTwoView view : views)
            view.disableName();
        viewCommands.afterApply(disableNameCommand);
    }

    @Override
    public void setTaskData(Section currentSection, String name, Date date, Boolean isDateAcceptable, BigDecimal budget, String imagePath1, String imagePath2, long quantity, String address, String landline, String mobile, List<String> currencies) {
        // The command stores the Section, Date and currency list as the same objects it was given,
        // so changes made to them later show up on replay. Because the command uses the "state"
        // tag, a later showError or showItem drops it and the form data is no longer replayed.
        SetTaskDataCommand setTaskDataCommand = new SetTaskDataCommand(currentSection, name, date, isDateAcceptable, budget, imagePath1, imagePath2, quantity, address, landline, mobile, currencies);
        viewCommands.beforeApply(setTaskDataCommand);
        if (hasNotView())
            return;
        for (CreateTaskStepTwoView view : views)
            view.setTaskData(currentSection, name, date, isDateAcceptable, budget, imagePath1, imagePath2, quantity, address, landline, mobile, currencies);
        viewCommands.afterApply(setTaskDataCommand);
    }

    @Override
    public void showItem(long categoryId) {
        // Also tagged "state". For example, setTaskData(...) followed by showItem(3) leaves only
        // showItem(3) for replay.
        ShowItemCommand showItemCommand = new ShowItemCommand(categoryId);
        viewCommands.beforeApply(showItemCommand);
        if (hasNotView())
            return;
        for (CreateTaskStepTwoView view : views) {
            view.showItem(categoryId);
        }
        viewCommands.afterApply(showItemCommand);
    }

    @Override
    public void trackScreen(String screenName) {
        // Skip strategy: tracking reaches only the views attached right now and never runs again
        // on replay.
        TrackScreenCommand trackScreenCommand = new TrackScreenCommand(screenName);
        viewCommands.beforeApply(trackScreenCommand);
        if (hasNotView())
            return;
        for (CreateTaskStepTwoView view : views)
            view.trackScreen(screenName);
        viewCommands.afterApply(trackScreenCommand);
    }

    /**
     * Commands are inner classes, so each holds a reference to this view state. Their arguments
     * sit in public final fields that cannot be reassigned after queuing.
     */
    public class SetValidateViewCommand extends ViewCommand<CreateTaskStepTwoView> {
        public final boolean validateView;

        public SetValidateViewCommand(boolean validateView) {
            // The tag string matches the method name. AddToEndSingleStrategy keeps at most one
            // queued command of this kind, placed at the end of the queue.
            super("setValidateView", AddToEndSingleStrategy.class);
            this.validateView = validateView;
        }

        /**
         * apply is what the queue calls when it replays this command to a newly attached view.
         */
        @Override public void apply(CreateTaskStepTwoView view) {
            view.setValidateView(validateView);
        }
    }

    public class SetSelectedIdCommand extends ViewCommand<CreateTaskStepTwoView> {
        public final long selectedId;

        public SetSelectedIdCommand(long selectedId) {
            // The "state" tag is shared with four other commands. AddToEndSingleTagStrategy
            // removes any queued command with an equal tag before appending this one.
            super("state", AddToEndSingleTagStrategy.class);
            this.selectedId = selectedId;
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.setSelectedId(selectedId);
        }
    }

    public class EnableFieldsCommand extends ViewCommand<CreateTaskStepTwoView> {
        public final boolean enable;

        public EnableFieldsCommand(boolean enable) {
            super("enableFields", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.enableFields(enable);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CreateTaskStepTwoView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("state", AddToEndSingleTagStrategy.class);
            this.throwable = throwable;
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.showError(throwable);
        }
    }

    /**
     * Carries no arguments; within the queue its effect is to displace the other "state" commands.
     */
    public class ShowStateCommand extends ViewCommand<CreateTaskStepTwoView> {
        public ShowStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.showState();
        }
    }

    public class ValidateUserCommand extends ViewCommand<CreateTaskStepTwoView> {
        public ValidateUserCommand() {
            super("validateUser", SkipStrategy.class);
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.validateUser();
        }
    }

    public class SuccessEditTaskCommand extends ViewCommand<CreateTaskStepTwoView> {
        public SuccessEditTaskCommand() {
            super("successEditTask", SkipStrategy.class);
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.successEditTask();
        }
    }

    public class DisableNameCommand extends ViewCommand<CreateTaskStepTwoView> {
        public DisableNameCommand() {
            super("disableName", AddToEndSingleStrategy.class);
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.disableName();
        }
    }

    /**
     * quantity is a primitive long while isDateAcceptable is a boxed Boolean, so only the latter
     * can carry null through a replay.
     */
    public class SetTaskDataCommand extends ViewCommand<CreateTaskStepTwoView> {
        public final Section currentSection;
        public final String name;
        public final Date date;
        public final Boolean isDateAcceptable;
        public final BigDecimal budget;
        public final String imagePath1;
        public final String imagePath2;
        public final long quantity;
        public final String address;
        public final String landline;
        public final String mobile;
        public final List<String> currencies;

        public SetTaskDataCommand(Section currentSection, String name, Date date, Boolean isDateAcceptable, BigDecimal budget, String imagePath1, String imagePath2, long quantity, String address, String landline, String mobile, List<String> currencies) {
            super("state", AddToEndSingleTagStrategy.class);
            this.currentSection = currentSection;
            this.name = name;
            this.date = date;
            this.isDateAcceptable = isDateAcceptable;
            this.budget = budget;
            this.imagePath1 = imagePath1;
            this.imagePath2 = imagePath2;
            this.quantity = quantity;
            this.address = address;
            this.landline = landline;
            this.mobile = mobile;
            this.currencies = currencies;
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.setTaskData(currentSection, name, date, isDateAcceptable, budget, imagePath1, imagePath2, quantity, address, landline, mobile, currencies);
        }
    }

    public class ShowItemCommand extends ViewCommand<CreateTaskStepTwoView> {
        public final long categoryId;

        public ShowItemCommand(long categoryId) {
            super("state", AddToEndSingleTagStrategy.class);
            this.categoryId = categoryId;
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.showItem(categoryId);
        }
    }

    public class TrackScreenCommand extends ViewCommand<CreateTaskStepTwoView> {
        public final String screenName;

        public TrackScreenCommand(String screenName) {
            super("trackScreen", SkipStrategy.class);
            this.screenName = screenName;
        }

        @Override public void apply(CreateTaskStepTwoView view) {
            view.trackScreen(screenName);
        }
    }
}
