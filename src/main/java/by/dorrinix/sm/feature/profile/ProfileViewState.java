/*
 * Moxy view state for ProfileView. Every interface call wraps its arguments in a command, hands it
 * to the shared viewCommands queue, then forwards the call directly to each attached view, and the
 * queue's strategy decides what a view attaching later gets replayed. Commands tagged "state"
 * (error, content, empty state, profile data) use AddToEndSingleTagStrategy, so only the newest of
 * them survives, and the two burger commands share "BURGER_STATE" the same way. The remaining
 * commands use OneExecutionStateStrategy and reach a view only once.
 */
package by.dorrinix.sm.feature.profile;

import by.dorrinix.sm.core.backend.entity.services.profile.Profile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {
    /**
     * Carries the target page; as a one-execution command it is removed from the queue once
     * applied, so a recreated view does not switch pages again.
     */
    public class ChangePageCommand extends ViewCommand<ProfileView> {
        public final ProfilePage page;

        public ChangePageCommand(ProfilePage page) {
            super("changePage", OneExecutionStateStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(ProfileView view) {
            view.changePage(this.page);
        }
    }

    /**
     * Its tag "changeFilterVisibility" differs from the setFilterVisible method name; under
     * OneExecutionStateStrategy the tag plays no part in which commands get removed.
     */
    public class ChangeFilterVisibilityCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        public ChangeFilterVisibilityCommand(boolean visible) {
            super("changeFilterVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileView view) {
            view.setFilterVisible(this.visible);
        }
    }

    public class ChangeOfferVisibilityCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        public ChangeOfferVisibilityCommand(boolean visible) {
            super("changeOfferVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileView view) {
            view.setOfferVisible(this.visible);
        }
    }

    /**
     * Has no payload; queued while no view is attached, it opens the offer task once on the next
     * view to attach and is then removed.
     */
    public class OpenOfferTaskCommand extends ViewCommand<ProfileView> {

        public OpenOfferTaskCommand() {
            super("openOfferTask", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openOfferTask();
        }
    }

    /**
     * drawableRes is passed through unchanged as the int argument of setFilterDrawable.
     */
    public class SetFilterDrawableCommand extends ViewCommand<ProfileView> {
        public final int drawableRes;

        public SetFilterDrawableCommand(int drawableRes) {
            super("setFilterDrawable", OneExecutionStateStrategy.class);
            this.drawableRes = drawableRes;
        }

        @Override
        public void apply(ProfileView view) {
            view.setFilterDrawable(this.drawableRes);
        }
    }

    /**
     * Queued by hideBurger, and its apply calls hideBurger; it shares the BURGER_STATE tag with
     * ShowBurgerCommand, so queuing either one removes the other and only the latest burger
     * visibility is replayed.
     */
    public class ShowBurgerMenuCommand extends ViewCommand<ProfileView> {

        public ShowBurgerMenuCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideBurger();
        }
    }

    public class ShowBurgerCommand extends ViewCommand<ProfileView> {

        public ShowBurgerCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showBurger();
        }
    }

    /**
     * Shares the "state" tag with the content, empty-state and profile-data commands; for example,
     * showProfileData followed by showError leaves only ShowErrorCommand queued, so a reattached
     * view sees the error alone.
     */
    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProfileView view) {
            view.showError(this.error);
        }
    }

    public class ShowContentCommand extends ViewCommand<ProfileView> {

        public ShowContentCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showContent();
        }
    }

    /**
     * Unlike ShowErrorCommand this uses OneExecutionStateStrategy under its own tag, so a snack
     * error is shown once, never replayed, and does not replace the queued "state" command.
     */
    public class ShowSnackErrorCommand extends ViewCommand<ProfileView> {
        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProfileView view) {
            view.showSnackError(this.error);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<ProfileView> {

        public ShowEmptyStateCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showEmptyState();
        }
    }

    /**
     * Uses a one-execution strategy instead of the "state" tag, so it leaves the last screen state
     * queued and is not shown again after reattachment.
     */
    public class ShowLoginCommand extends ViewCommand<ProfileView> {
        public ShowLoginCommand() {
            super("showLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showLogin();
        }
    }

    /**
     * Keeps the Profile reference and the filter flag together so a replay restores both in one
     * showProfileData call; queuing it replaces any earlier "state" command.
     */
    public class ShowProfileDataCommand extends ViewCommand<ProfileView> {
        public final Profile profile;
        public final boolean filterEnabled;

        public ShowProfileDataCommand(Profile profile, boolean filterEnabled) {
            super("state", AddToEndSingleTagStrategy.class);
            this.profile = profile;
            this.filterEnabled = filterEnabled;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileData(this.profile, this.filterEnabled);
        }
    }

    /**
     * Order matters: beforeApply queues the command first so it is kept even with no view
     * attached, and the early return then skips afterApply, leaving a one-execution command
     * pending until a view attaches. With views present each gets the call directly and afterApply
     * lets the strategy drop a spent one-execution command.
     */
    @Override
    public void changePage(ProfilePage page) {
        ProfileViewState.ChangePageCommand command = new ProfileViewState.ChangePageCommand(page);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        // Calls each attached view directly rather than through command.apply, passing the same
        // page the command stores.
        for (ProfileView view : views) {
            view.changePage(page);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Follows the same queue, forward, afterApply sequence as changePage; every method below
     * repeats it with its own command type.
     */
    @Override
    public void setFilterDrawable(int drawableRes) {
        SetFilterDrawableCommand command = new SetFilterDrawableCommand(drawableRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setFilterDrawable(drawableRes);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setFilterVisible(boolean visible) {
        ChangeFilterVisibilityCommand command = new ChangeFilterVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setFilterVisible(visible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setOfferVisible(boolean visible) {
        ChangeOfferVisibilityCommand command = new ChangeOfferVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setOfferVisible(visible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openOfferTask() {
        OpenOfferTaskCommand command = new OpenOfferTaskCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openOfferTask();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * For the tagged burger commands afterApply leaves the command in place, so the latest burger
     * state stays queued for replay.
     */
    @Override
    public void showBurger() {
        ProfileViewState.ShowBurgerCommand showBurgerCommand = new ProfileViewState.ShowBurgerCommand();
        this.viewCommands.beforeApply(showBurgerCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showBurger();
        }
        this.viewCommands.afterApply(showBurgerCommand);
    }

    /**
     * Builds ShowBurgerMenuCommand, whose apply calls hideBurger, so views hide the burger both
     * now and on replay.
     */
    @Override
    public void hideBurger() {
        ProfileViewState.ShowBurgerMenuCommand showBurgerMenuCommand = new ProfileViewState.ShowBurgerMenuCommand();
        this.viewCommands.beforeApply(showBurgerMenuCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideBurger();
        }
        this.viewCommands.afterApply(showBurgerMenuCommand);
    }

    @Override
    public void showLogin() {
        ProfileViewState.ShowLoginCommand showLoginCommand = new ProfileViewState.ShowLoginCommand();
        this.viewCommands.beforeApply(showLoginCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showLogin();
        }
        this.viewCommands.afterApply(showLoginCommand);
    }

    /**
     * Queuing this command evicts any earlier error, content or empty-state command before the
     * attached views are updated.
     */
    @Override
    public void showProfileData(Profile profile, boolean filterEnabled) {
        ProfileViewState.ShowProfileDataCommand showProfileDataCommand = new ProfileViewState.ShowProfileDataCommand(profile, filterEnabled);
        this.viewCommands.beforeApply(showProfileDataCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileData(profile, filterEnabled);
        }
        this.viewCommands.afterApply(showProfileDataCommand);
    }

    /**
     * showError and showSnackError differ only in strategy: this one becomes the replayed screen
     * state, while the snack variant fires once.
     */
    @Override
    public void showError(Throwable error) {
        ProfileViewState.ShowErrorCommand command = new ProfileViewState.ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showError(error);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ProfileViewState.ShowEmptyStateCommand command = new ProfileViewState.ShowEmptyStateCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showEmptyState();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackError(Throwable error) {
        ProfileViewState.ShowSnackErrorCommand command = new ProfileViewState.ShowSnackErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showSnackError(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Like the other "state" commands, the content command replaces whatever state command was
     * queued before it.
     */
    @Override
    public void showContent() {
        ProfileViewState.ShowContentCommand showContentCommand = new ProfileViewState.ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }
}
