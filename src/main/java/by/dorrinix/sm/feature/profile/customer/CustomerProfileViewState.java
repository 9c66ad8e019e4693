/*
 * Moxy view state for CustomerProfileView that queues a command for each call and forwards the
 * call to every attached view. All three commands share the "state" tag under
 * AddToEndSingleTagStrategy, so the queue holds at most one of them and a newly attached view
 * replays only the last call.
 */
package by.dorrinix.sm.feature.profile.customer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

import customerprofile.ProfileData;

public class CustomerProfileViewState extends MvpViewState<CustomerProfileView> implements CustomerProfileView {

    /**
     * For example, showProfile then showContent leaves only ShowContentCommand queued, so a
     * reattached view gets showContent without the profile data.
     */
    public class ShowProfileCommand extends ViewCommand<CustomerProfileView> {
        public final ProfileData profile;

        public ShowProfileCommand(ProfileData profile) {
            super("state", AddToEndSingleTagStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(CustomerProfileView view) {
            view.showProfile(this.profile);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CustomerProfileView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CustomerProfileView view) {
            view.showError(this.error);
        }
    }

    public class ShowContentCommand extends ViewCommand<CustomerProfileView> {

        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CustomerProfileView view) {
            view.showContent();
        }
    }


    /**
     * beforeApply runs before the no-view check so the command is recorded even with no view
     * attached; with this strategy afterApply keeps it queued for later replay.
     */
    @Override
    public void showProfile(ProfileData profile) {
        CustomerProfileViewState.ShowProfileCommand command = new CustomerProfileViewState.ShowProfileCommand(profile);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (CustomerProfileView view : views) {
            view.showProfile(profile);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The command holds the error object until another "state" call replaces it in the queue.
     */
    @Override
    public void showError(Throwable error) {
        CustomerProfileViewState.ShowErrorCommand command = new CustomerProfileViewState.ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (CustomerProfileView view : views) {
            view.showError(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowContentCommand has no payload; its only effect on the queue is evicting a queued profile
     * or error command.
     */
    @Override
    public void showContent() {
        CustomerProfileViewState.ShowContentCommand command = new CustomerProfileViewState.ShowContentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (CustomerProfileView view : views) {
            view.showContent();
        }
        this.viewCommands.afterApply(command);
    }
}
