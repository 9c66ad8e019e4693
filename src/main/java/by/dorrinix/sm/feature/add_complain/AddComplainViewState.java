/*
 * Records and forwards every AddComplainView call made by a presenter. Each method wraps its
 * arguments in a command and hands it to the Moxy command queue through beforeApply. If no view is
 * attached it returns there, so the command is replayed when a view attaches; otherwise it calls
 * each attached view and then afterApply. Five commands share the tag "state", so only the latest
 * of reasons, loading, error, content and empty stays in the queue.
 */
package by.dorrinix.sm.feature.add_complain;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddComplainViewState extends MvpViewState<AddComplainView> implements AddComplainView {

	@Override
	public void showComplainReasons(List<String> reasons) {
		// beforeApply runs before the view check so the strategy updates the queue even with no
		// view; for example, reasons sent while the screen is detached replace an earlier queued
		// loading command and are shown on attach.
		ShowComplainReasonsCommand command = new ShowComplainReasonsCommand(reasons);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AddComplainView view : views) {
			view.showComplainReasons(reasons);
		}
		// Reached only when at least one view received the call, so strategies that act after
		// delivery do so only then.
		viewCommands.afterApply(command);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AddComplainView view : views) {
			view.showLoading();
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showError(Throwable throwable) {
		ShowErrorCommand command = new ShowErrorCommand(throwable);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AddComplainView view : views) {
			view.showError(throwable);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showContent() {
		ShowContentCommand command = new ShowContentCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AddComplainView view : views) {
			view.showContent();
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showSnackError(Throwable message) {
		// A separate tag with OneExecutionStateStrategy keeps this error in the queue only until
		// it is delivered once, so a reattached view does not see it again, and it never displaces
		// the "state" command.
		ShowSnackErrorCommand command = new ShowSnackErrorCommand(message);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AddComplainView view : views) {
			view.showSnackError(message);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showEmpty() {
		ShowEmptyCommand command = new ShowEmptyCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AddComplainView view : views) {
			view.showEmpty();
		}
		viewCommands.afterApply(command);
	}

	public class ShowComplainReasonsCommand extends ViewCommand<AddComplainView> {
		public final List<String> reasons;

		public ShowComplainReasonsCommand(List<String> reasons) {
			// The shared "state" tag with AddToEndSingleTagStrategy removes any queued command
			// with that tag before adding this one; for example, a queue of [loading] becomes
			// [reasons].
			super("state", AddToEndSingleTagStrategy.class);
			this.reasons = reasons;
		}

		@Override
		public void apply(AddComplainView mvpView) {
			mvpView.showComplainReasons(reasons);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<AddComplainView> {

		public ShowLoadingCommand() {
			super("state", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AddComplainView mvpView) {
			mvpView.showLoading();
		}
	}

	public class ShowErrorCommand extends ViewCommand<AddComplainView> {
		public final Throwable throwable;

		public ShowErrorCommand(Throwable throwable) {
			super("state", AddToEndSingleTagStrategy.class);
			this.throwable = throwable;
		}

		@Override
		public void apply(AddComplainView mvpView) {
			mvpView.showError(throwable);
		}
	}

	public class ShowContentCommand extends ViewCommand<AddComplainView> {

		public ShowContentCommand() {
			super("state", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AddComplainView mvpView) {
			mvpView.showContent();
		}
	}

	public class ShowSnackErrorCommand extends ViewCommand<AddComplainView> {
		public final Throwable message;

		public ShowSnackErrorCommand(Throwable message) {
			super("showSnackError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(AddComplainView mvpView) {
			mvpView.showSnackError(message);
		}
	}

	public class ShowEmptyCommand extends ViewCommand<AddComplainView> {

		public ShowEmptyCommand() {
			super("state", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AddComplainView mvpView) {
			mvpView.showEmpty();
		}
	}
}
