/*
 * Connects Moxy presenters to twelve screens by a numeric viewKind: 0 to 10 each name one activity
 * or fragment, and any other value, negative or above 10, means UserOfferTasksActivity.
 * providePresenter takes the presenter from the view's lazy and fills it from the view's intent or
 * fields, and bind stores a presenter in the view's field. Both methods must keep the same
 * viewKind mapping, because each casts target and presenter to the types of its branch and a
 * mismatch throws ClassCastException.
 */
package by.dorrinix.sm.feature.subscriptions

import by.dorrinix.sm.R
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.TaskPresenter
import by.dorrinix.sm.feature.task_close.TaskCloseActivity
import by.dorrinix.sm.feature.task_close.TaskClosePresenter
import by.dorrinix.sm.feature.task_respond.TaskRespondActivity
import by.dorrinix.sm.feature.task_respond.TaskRespondPresenter
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import by.dorrinix.sm.feature.task_review.TaskReviewPresenter
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main.TaskSectionFilterMainFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main.TaskSectionFilterMainPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortPresenter
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksPresenter
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksActivity
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binds presenter fields of the views and provides their presenters.
 */
class PresenterFieldBinder(
    private val viewKind: Int,
    presenterClass: Class<out MvpPresenter<*>>,
    tag: String?,
    presenterId: String?
) : PresenterField<Any>(tag, presenterId, presenterClass) {

    /**
     * The field differs per screen: TaskRespondActivity takes it in taskRespondPresenter, all
     * other screens in presenter.
     */
    override fun bind(target: Any, presenter: MvpPresenter<*>) {
        // target is cast before anything is assigned, so a wrong target fails without touching any
        // field.
        when (viewKind) {
            0 -> (target as SubscriptionsActivity).let { it.presenter = presenter as SubscriptionsPresenter }
            1 -> (target as TaskActivity).let { it.presenter = presenter as TaskPresenter }
            2 -> (target as TaskCloseActivity).let { it.presenter = presenter as TaskClosePresenter }
            3 -> (target as TaskRespondActivity).let {
                it.taskRespondPresenter = presenter as TaskRespondPresenter
            }
            4 -> (target as TaskReviewActivity).let { it.presenter = presenter as TaskReviewPresenter }
            5 -> (target as TasksSectionFilterActivity).let {
                it.presenter = presenter as TasksSectionFilterPresenter
            }
            6 -> (target as TaskSectionFilterMainFragment).let {
                it.presenter = presenter as TaskSectionFilterMainPresenter
            }
            7 -> (target as TaskSectionFilterRegionFragment).let {
                it.presenter = presenter as TaskSectionFilterRegionPresenter
            }
            8 -> (target as TaskSectionFilterStatusFragment).let {
                it.presenter = presenter as TaskSectionFilterStatusPresenter
            }
            9 -> (target as TaskSectionSortFragment).let {
                it.presenter = presenter as TaskSectionSortPresenter
            }
            10 -> (target as UserCustomerTasksActivity).let {
                it.presenter = presenter as UserCustomerTasksPresenter
            }
            else -> (target as UserOfferTasksActivity).let {
                it.presenter = presenter as UserOfferTasksPresenter
            }
        }
    }

    /**
     * Uses the same viewKind mapping as bind. Each presenter comes from the view's presenter lazy
     * and receives its arguments from the view before it is returned.
     */
    override fun providePresenter(target: Any): MvpPresenter<*> {
        return when (viewKind) {
            0 -> (target as SubscriptionsActivity).let { it.presenterLazy.value }
            1 -> (target as TaskActivity).let {
                it.presenterLazy.value.apply {
                    // A missing KEY_TASK_ID extra gives -1.
                    taskId = target.intent.getLongExtra("KEY_TASK_ID", -1L)
                    // source stays null when the intent has no placeholder title extra.
                    source = if (target.intent.hasExtra("KEY_TOP_TITLE_PLACEHOLDER")) {
                        target.intent.getStringExtra("KEY_TOP_TITLE_PLACEHOLDER")
                    } else null
                    isLoadingMore = false
                    // isPaid is copied from the activity's offerTaskSuccess.
                    isPaid = target.offerTaskSuccess
                    isLoadingMore = false
                }
            }
            // The lazy's value is cast to TaskClosePresenter here, as backDispatcher's value is
            // cast for the review screen.
            2 -> (target as TaskCloseActivity).let {
                (it.lazyPresenter.value as TaskClosePresenter).apply {
                    // taskId and userKey must both be set on the activity before this runs; a null
                    // throws NullPointerException through !!.
                    taskId = target.taskId!!
                    role = target.userKey!!
                }
            }
            3 -> (target as TaskRespondActivity).let {
                it.presenterLazy.value.apply {
                    // taskIdArg has the same non-null requirement. eventSent is true exactly when
                    // the activity holds a respond, and it is set before setRespond receives that
                    // respond, which may be null.
                    setTaskId(target.taskIdArg!!)
                    val respond = target.respond
                    eventSent = respond != null
                    setRespond(respond)
                }
            }
            4 -> (target as TaskReviewActivity).let {
                (it.backDispatcher.value as TaskReviewPresenter).apply {
                    // The review goes to the task of the launching intent; the executor or the
                    // customer id that came with it chooses the form and whom it rates.
                    reviewId = target.taskId ?: -1L
                    executorId = target.executorId
                    customerId = target.customerId
                }
            }
            5 -> (target as TasksSectionFilterActivity).let {
                // Kinds 5 and 7 and above return their presenters as the lazy gives them; only
                // kind 6 below sets a value.
                it.presenterLazy.value as TasksSectionFilterPresenter
            }
            6 -> (target as TaskSectionFilterMainFragment).let {
                it.presenterLazy.value.apply {
                    // selectedSection gets the number of entries in tasks_main_section_subtitles,
                    // one more than the array's last index: with five subtitles it is 5.
                    selectedSection = target.resources.getStringArray(R.array.tasks_main_section_subtitles).size
                }
            }
            7 -> (target as TaskSectionFilterRegionFragment).let { it.presenterLazy.value }
            8 -> (target as TaskSectionFilterStatusFragment).let { it.presenterLazy.value }
            9 -> (target as TaskSectionSortFragment).let { it.presenterLazy.value }
            10 -> (target as UserCustomerTasksActivity).let { it.presenterLazy.value }
            else -> (target as UserOfferTasksActivity).let { it.presenterLazy.value }

        }
    }
}
