/*
 * A base activity for task lists that implements the shared view callbacks by delegating to a
 * TaskFilterController and a SwipeRefreshLayout. Subclasses must assign tasksController and
 * refreshLayout before any callback runs, because both are lateinit. setupRefreshLayout passes the
 * activity itself as the refresh listener. Footer updates are posted to the main looper, and the
 * navigation callbacks start the chat, review or task detail screens.
 */
package tasks.ui

import analytics.AnalyticsSource
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.gestures.n0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.quanebex.TaskNavigationListener
import app.ui.base.BaseMoxyActivity
import app.util3.CommonUtils
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.feature.all_tasks.controller.TaskFilterController
import by.dorrinix.sm.feature.chat.ChatActivity
import by.dorrinix.sm.feature.task.TaskMappers
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import java.util.concurrent.TimeUnit
import tasklist.TasksView
import tasks.CustomerReviewsView
import errors.getErrorMessage

abstract class TasksActivityBase : BaseMoxyActivity(), CustomerReviewsView, TasksView, TaskNavigationListener {

    lateinit var tasksController: TaskFilterController
    lateinit var refreshLayout: SwipeRefreshLayout


    fun setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setColorSchemeColors(getColor(2131099743))
        refreshLayout.setDistanceToTriggerSync(120)
    }

    /**
     * Besides the n0_2 call, this clears the pull-to-refresh spinner and reports the throwable to
     * AnalyticsSource.
     */
    override fun showError(throwable: Throwable) {
        n0_2(19, this, null).h(2131362162)
        refreshLayout.isRefreshing = false
        AnalyticsSource.reportError(this, throwable)
    }

    final override fun showLoading() {
        n0_2(19, this, null).h(2131362523)
        refreshLayout.isRefreshing = false
    }

    final override fun showFooterLoading() {
        // Posting with a zero delay defers the controller update to a later main-loop turn instead
        // of running it inline.
        Handler(Looper.getMainLooper()).postDelayed(
            { tasksController.showFooterProgress() },
            TimeUnit.MILLISECONDS.toMillis(0L)
        )
    }

    final override fun hideFooter() {
        tasksController.hideFooter()
    }

    final override fun showFooterError(throwable: Throwable) {
        Handler(Looper.getMainLooper()).postDelayed(
            { tasksController.showFooterError(getErrorMessage(throwable, true)) },
            TimeUnit.MILLISECONDS.toMillis(0L)
        )
    }

    final override fun call(phone: String) {
        CommonUtils.dialPhone(this, phone)
    }

    final override fun openTaskReview(taskId: Long, proposalId: Long) {
        // The result of the review screen comes back tagged with request code 102.
        startActivityForResult(TaskReviewActivity.createIntent(this, taskId, proposalId), 102)
    }

    final override fun updateTask(task: TaskWithProposal) {
        tasksController.updateTask(task)
    }

    final override fun appendTasks(tasks: List<TaskWithProposal>) {
        tasksController.appendTasks(tasks)
    }

    override fun openTaskDetails(taskId: Long) {
        startActivity(TaskMappers.newTaskIntent(this, taskId))
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    override fun onProposalClicked(task: TaskWithProposal) {

    }

    final override fun openChat(taskId: Long, proposalId: Long) {
        val intent = Intent(this, ChatActivity::class.java)
        // Any reader of this intent must use the keys task_id and proposal_id.
        intent.putExtra("task_id", taskId)
        intent.putExtra("proposal_id", proposalId)
        startActivity(intent)
    }

    override fun onTaskProposalChanged(taskWithProposal: TaskWithProposal) {

    }
}
