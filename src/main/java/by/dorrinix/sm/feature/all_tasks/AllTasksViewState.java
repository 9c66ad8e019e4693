/*
 * Records and forwards every AllTasksView call, including the ones inherited from the task list
 * view, as Moxy commands. Each method queues its command through beforeApply, returns if no view
 * is attached, and otherwise calls each attached view and then afterApply, so the queue is what a
 * view receives when it attaches. Screen states share the tag "state" and footer states the tag
 * "state_footer", so the queue keeps at most one of each, plus the latest data and fab visibility;
 * appended pages are never queued.
 */
package by.dorrinix.sm.feature.all_tasks;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AllTasksViewState extends MvpViewState<AllTasksView> implements AllTasksView {

	@Override
	public void updateTask2(TaskWithProposal task) {
		// OneExecutionStateStrategy delivers each update queued while detached once on attach and
		// then removes it, so several updates can wait in the queue at the same time.
		UpdateTaskCommand command = new UpdateTaskCommand(task);
		viewCommands.beforeApply(command);
		// Returning here skips afterApply; the strategy has already stored or dropped the command
		// in beforeApply.
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.updateTask2(task);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void setData(List<TaskWithProposal> tasks, long newOffset, Integer total) {
		// newOffset and total travel with the list, so a replayed SetDataCommand restores them
		// along with the items; AddToEndSingleStrategy keeps only the newest such command.
		SetDataCommand command = new SetDataCommand(tasks, newOffset, total);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.setData(tasks, newOffset, total);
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
		for (AllTasksView view : views) {
			view.showError(throwable);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.showLoading();
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showFooterLoading() {
		// Footer commands use the separate "state_footer" tag, so showing a footer spinner does
		// not remove the queued screen state, and the reverse holds too.
		ShowFooterLoadingCommand command = new ShowFooterLoadingCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.showFooterLoading();
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void hideFooter2() {
		HideFooterCommand command = new HideFooterCommand();
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.hideFooter2();
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showFooterError(Throwable error) {
		ShowFooterErrorCommand command = new ShowFooterErrorCommand(error);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.showFooterError(error);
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
		for (AllTasksView view : views) {
			view.showContent();
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void appendTasks2(List<TaskWithProposal> tasks) {
		// SkipStrategy never queues this command: with no view attached the tasks are dropped, and
		// a view attached later gets only the last setData, not the pages appended after it.
		AppendTasksCommand command = new AppendTasksCommand(tasks);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.appendTasks2(tasks);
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
		for (AllTasksView view : views) {
			view.showEmpty();
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void setFabVisible(boolean visible) {
		// AddToEndSingleStrategy keeps a single SetFabVisibleCommand; for example, calls with true
		// then false while detached leave only false to replay.
		SetFabVisibleCommand command = new SetFabVisibleCommand(visible);
		viewCommands.beforeApply(command);
		if (hasNotView()) {
			return;
		}
		for (AllTasksView view : views) {
			view.setFabVisible(visible);
		}
		viewCommands.afterApply(command);
	}

	public class UpdateTaskCommand extends ViewCommand<AllTasksView> {
		public final TaskWithProposal task;

		public UpdateTaskCommand(TaskWithProposal task) {
			super("updateTask", OneExecutionStateStrategy.class);
			this.task = task;
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.updateTask2(task);
		}
	}

	public class SetDataCommand extends ViewCommand<AllTasksView> {
		public final List<TaskWithProposal> tasks;
		public final long offset;
		public final Integer total;

		public SetDataCommand(List<TaskWithProposal> tasks, long newOffset, Integer total) {
			super("setData", AddToEndSingleStrategy.class);
			this.tasks = tasks;
			offset = newOffset;
			this.total = total;
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.setData(tasks, offset, total);
		}
	}

	public class ShowErrorCommand extends ViewCommand<AllTasksView> {
		public final Throwable error;

		public ShowErrorCommand(Throwable error) {
			// Same "state" tag as loading, content and empty; for example, a queue of [loading,
			// setData] becomes [setData, error] after showError, since setData has its own tag.
			super("state", AddToEndSingleTagStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.showError(error);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<AllTasksView> {

		public ShowLoadingCommand() {
			super("state", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.showLoading();
		}
	}

	public class ShowFooterLoadingCommand extends ViewCommand<AllTasksView> {

		public ShowFooterLoadingCommand() {
			super("state_footer", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.showFooterLoading();
		}
	}

	public class HideFooterCommand extends ViewCommand<AllTasksView> {

		public HideFooterCommand() {
			super("state_footer", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.hideFooter2();
		}
	}

	public class ShowFooterErrorCommand extends ViewCommand<AllTasksView> {
		public final Throwable error;

		public ShowFooterErrorCommand(Throwable error) {
			super("state_footer", AddToEndSingleTagStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.showFooterError(error);
		}
	}

	public class ShowContentCommand extends ViewCommand<AllTasksView> {

		public ShowContentCommand() {
			super("state", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.showContent();
		}
	}

	public class AppendTasksCommand extends ViewCommand<AllTasksView> {
		public final List<TaskWithProposal> tasks;

		public AppendTasksCommand(List<TaskWithProposal> tasks) {
			super("appendData", SkipStrategy.class);
			this.tasks = tasks;
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.appendTasks2(tasks);
		}
	}

	public class ShowEmptyCommand extends ViewCommand<AllTasksView> {

		public ShowEmptyCommand() {
			super("state", AddToEndSingleTagStrategy.class);
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.showEmpty();
		}
	}

	public class SetFabVisibleCommand extends ViewCommand<AllTasksView> {
		public final boolean visible;

		public SetFabVisibleCommand(boolean visible) {
			super("changeFab", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(AllTasksView mvpView) {
			mvpView.setFabVisible(visible);
		}
	}

	// The list's own names: each is recorded as the command of its second name.
	@Override
	public void appendTasks(List<TaskWithProposal> tasks) {
		// Routing through appendTasks2 gives this name the same SkipStrategy handling, so it is
		// not queued either.
		appendTasks2(tasks);
	}

	@Override
	public void updateTask(TaskWithProposal task) {
		// Delivered through UpdateTaskCommand, so this name also gets one-shot replay on attach.
		updateTask2(task);
	}

	@Override
	public void hideFooter() {
		// Recorded as a HideFooterCommand under "state_footer", replacing any queued footer
		// spinner or footer error.
		hideFooter2();
	}
}
