/*
 * Moxy view state for StepOneView. Each call is wrapped in a command, run through its strategy by
 * viewCommands.beforeApply, forwarded to each attached view, then finished by afterApply. The
 * strategy chosen per command decides replay. showImages, showWaitImageUploadingMessage and
 * nextStep are one-shot. setUpContent keeps only its latest value for views that attach later, and
 * trackScreen is not stored at all. With no view attached, a method returns right after
 * beforeApply, so only stored commands can reach a view later.
 */
package by.dorrinix.sm.feature.create_task.step_one;

import by.dorrinix.uploader.core.entity.ImageUpload;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class StepOneViewState extends MvpViewState<StepOneView> implements StepOneView {
    @Override
    public void showImages(List<ImageUpload> images) {
        ViewCommand<StepOneView> command =
                new ShowImagesCommand(images);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) {
            return;
        }
        for (StepOneView view : views) {
            view.showImages(images);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showWaitImageUploadingMessage() {
        ViewCommand<StepOneView> command =
                new ShowWaitImageUploadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StepOneView view : views) {
            view.showWaitImageUploadingMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void nextStep() {
        ViewCommand<StepOneView> command =
                new NextStepCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StepOneView view : views) {
            view.nextStep();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setUpContent(boolean upAllowed) {
        ViewCommand<StepOneView> command =
                new SetUpContentCommand(upAllowed);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StepOneView view : views) {
            view.setUpContent(upAllowed);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void trackScreen(String screenName) {
        ViewCommand<StepOneView> command =
                new TrackScreenCommand(screenName);
        viewCommands.beforeApply(command);
        // SkipStrategy stored nothing, so a screen name reported while no view is attached is
        // lost.
        if (hasNotView()) {
            return;
        }
        for (StepOneView view : views) {
            view.trackScreen(screenName);
        }
        viewCommands.afterApply(command);
    }

    public class SetUpContentCommand extends ViewCommand<StepOneView> {
        public final boolean upAllowed;

        public SetUpContentCommand(boolean upAllowed) {
            // Only the newest setUpContent is kept. For example, calls with true then false leave
            // just false to replay to a view that attaches later.
            super("setUpContent", AddToEndSingleStrategy.class);
            this.upAllowed = upAllowed;
        }

        @Override
        public void apply(StepOneView view) {
            view.setUpContent(upAllowed);
        }
    }

    public class ShowWaitImageUploadingCommand extends ViewCommand<StepOneView> {
        public ShowWaitImageUploadingCommand() {
            super("showWaitImageUploadingMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepOneView view) {
            view.showWaitImageUploadingMessage();
        }
    }

    public class NextStepCommand extends ViewCommand<StepOneView> {
        public NextStepCommand() {
            // Delivered once, so a view recreated afterwards is not told to advance a second time.
            super("nextStep", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StepOneView view) {
            view.nextStep();
        }
    }

    public class TrackScreenCommand extends ViewCommand<StepOneView> {
        public final String screenName;

        public TrackScreenCommand(String screenName) {
            // SkipStrategy delivers only to views attached right now and is never queued for
            // replay.
            super("trackScreen", SkipStrategy.class);
            this.screenName = screenName;
        }

        @Override
        public void apply(StepOneView view) {
            view.trackScreen(screenName);
        }
    }

    public class ShowImagesCommand extends ViewCommand<StepOneView> {
        public final List<ImageUpload> images;

        public ShowImagesCommand(List<ImageUpload> images) {
            // Delivered once and then dropped, so a recreated view does not get this list again
            // from this command.
            super("showImages", OneExecutionStateStrategy.class);
            this.images = images;
        }

        @Override
        public void apply(StepOneView view) {
            view.showImages(images);
        }
    }
}
