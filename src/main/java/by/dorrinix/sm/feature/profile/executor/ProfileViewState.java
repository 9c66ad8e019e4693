/*
 * Moxy view state that stands between the presenter and every attached ProfileView. Each method
 * wraps its arguments in a command, hands it to the command queue, then forwards the call to the
 * attached views; the queue replays stored commands to views that attach later. Profile, error and
 * plain state share the tag "state", so only the latest of them survives, while the image command
 * is delivered once.
 */
package by.dorrinix.sm.feature.profile.executor;

import android.net.Uri;
import app.profile.ProfileExecutorData;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    public class ShowStateCommand extends ViewCommand<ProfileView> {
        public ShowStateCommand() {
            // Tag "state" with AddToEndSingleTagStrategy drops any queued command carrying the
            // same tag, so showing the state discards an earlier profile or error command.
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showState();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProfileView view) {
            view.showError(error);
        }
    }

    public class ShowProfileCommand extends ViewCommand<ProfileView> {
        public final ProfileExecutorData profile;
        public final String key;

        public ShowProfileCommand(ProfileExecutorData profile, String key) {
            super("state", AddToEndSingleTagStrategy.class);
            this.profile = profile;
            this.key = key;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfile(profile, key);
        }
    }

    public class ShowImagesCommand extends ViewCommand<ProfileView> {
        public final ArrayList<Uri> images;
        public final int position;

        public ShowImagesCommand(ArrayList<Uri> images, int position) {
            // OneExecutionStateStrategy keeps the command only until a view has applied it, so the
            // images are not reopened on every reattach, yet still open if requested while no view
            // was attached.
            super("showImages", OneExecutionStateStrategy.class);
            this.images = images;
            this.position = position;
        }

        @Override
        public void apply(ProfileView view) {
            view.showImages(images, position);
        }
    }

    @Override // by.dorrinix.sm.feature.profile.executor.ProfileView
    public void showProfile(ProfileExecutorData profile, String key) {
        ProfileViewState.ShowProfileCommand command = new ProfileViewState.ShowProfileCommand(profile, key);
        // Queuing before the view check keeps the command for replay even when no view is
        // attached.
        viewCommands.beforeApply(command);

        // With no view the call ends here and afterApply is skipped; the queued command reaches
        // the next view to attach.
        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfile(profile, key);
        }
        // afterApply runs only after every view received the call, letting the strategy drop
        // commands meant to run once.
        viewCommands.afterApply(command);
    }

    @Override // by.dorrinix.sm.feature.profile.executor.ProfileView
    public void showError(Throwable error) {
        ProfileViewState.ShowErrorCommand command = new ProfileViewState.ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override // by.dorrinix.sm.feature.profile.executor.ProfileView
    public void showState() {
        ProfileViewState.ShowStateCommand command = new ProfileViewState.ShowStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showState();
        }
        viewCommands.afterApply(command);
    }

    @Override // by.dorrinix.sm.feature.profile.executor.ProfileView
    public void showImages(ArrayList<Uri> arrayList, int i) {
        ProfileViewState.ShowImagesCommand command = new ProfileViewState.ShowImagesCommand(arrayList, i);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showImages(arrayList, i);
        }
        viewCommands.afterApply(command);
    }
}
