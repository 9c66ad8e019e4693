/*
 * Connects screens to their presenters for the Moxy library, using the integer delegateId to pick
 * one of thirty screen types: ids 0 to 28 each have a branch, and any other value is handled as
 * the subscription tasks screen. providePresenter gets the screen's presenter from a lazy holder
 * or injected field and fills it with launch data taken from the intent extras or screen
 * properties. bind then stores that presenter in the screen's presenter property. Both methods
 * switch on the same delegateId, so each id must name the same screen and presenter type in both.
 * If the id does not match the real target, a cast fails with ClassCastException.
 */
package app.presenter.binding

import app.filter.DefaultCallback
import app.filter2.ExecutorFilter
import app.offertask.rules.SheetRenderer
import app.reviews.BaseReviewsFragment
import app.task.ChatChannelRepository
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.add_complain.AddComplainPresenter
import by.dorrinix.sm.feature.add_complain.ComplainSection
import by.dorrinix.sm.feature.all_tasks.AllTasksActivity
import by.dorrinix.sm.feature.all_tasks.AllTasksPresenter
import by.dorrinix.sm.feature.appreview.AppReviewActivity
import by.dorrinix.sm.feature.appreview.AppReviewPresenter
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.buy_responds.BuyRespondsPresenter
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateActivity
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStatePresenter
import by.dorrinix.sm.feature.chat.ChatActivity
import by.dorrinix.sm.feature.chat.ChatPresenter
import by.dorrinix.sm.feature.create_filter.CreateFilterActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterPresenter
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_filter.region.RegionsPresenter
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.CreateTaskPresenter
import by.dorrinix.sm.feature.create_task.step_one.CreateTaskStepOneFragment
import by.dorrinix.sm.feature.create_task.step_one.CreateTaskStepOnePresenter
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoPresenter
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity
import by.dorrinix.sm.feature.executor_list.ExecutorListPresenter
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterActivity
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterPresenter
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainFragment
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainPresenter
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.ExecutorListFilterRegionFragment
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.ExecutorListFilterRegionPresenter
import by.dorrinix.sm.feature.offer_task.OfferTaskActivity
import by.dorrinix.sm.feature.offer_task.OfferTaskPresenter
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.profile.ProfilePresenter
import by.dorrinix.sm.feature.profile.customer.ProfileCustomerFragment
import by.dorrinix.sm.feature.profile.customer.ProfileCustomerPresenter
import by.dorrinix.sm.feature.profile.executor.ProfileExecutorFragment
import by.dorrinix.sm.feature.profile.executor.ProfileExecutorPresenter
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsPresenter
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsPresenter
import by.dorrinix.sm.feature.proposals.ProposalsActivity
import by.dorrinix.sm.feature.proposals.ProposalsPresenter
import by.dorrinix.sm.feature.requisites.RequisitesActivity
import by.dorrinix.sm.feature.requisites.RequisitesPresenter
import by.dorrinix.sm.feature.respond.RespondSectionActivity
import by.dorrinix.sm.feature.respond.RespondSectionPresenter
import by.dorrinix.sm.feature.respond_list.RespondListActivity
import by.dorrinix.sm.feature.respond_list.RespondListPresenter
import by.dorrinix.sm.feature.reviews_order.ReviewsOrderActivity
import by.dorrinix.sm.feature.reviews_order.ReviewsOrderPresenter
import by.dorrinix.sm.feature.router.navigation.NavigationRouterActivity
import by.dorrinix.sm.feature.router.navigation.NavigationRouterPresenter
import by.dorrinix.sm.feature.router.registration.RegistrationRouterActivity
import by.dorrinix.sm.feature.router.registration.RegistrationRouterPresenter
import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.search.search_city.SearchCityPresenter
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binds and creates the presenters of the screens; the screen is selected by [delegateId].
 */
class PresenterBinder2(
    val delegateId: Int,
    presenterClass: Class<out MvpPresenter<*>>,
    delegateTag: String,
    presenterClassName: String?
) : PresenterField<Any>(delegateTag, presenterClassName, presenterClass) {
    /**
     * Casts the target to the screen class chosen by delegateId and assigns the presenter to it. A
     * wrong id causes a ClassCastException on the target or presenter cast, so the presenter is
     * never bound to the wrong screen. Ids below 0 or above 28 all go to the else branch.
     */
    override fun bind(target: Any, presenter: MvpPresenter<*>) {
        when (delegateId) {
            0 -> (target as ReviewsOrderActivity).presenter = presenter as ReviewsOrderPresenter
            1 -> (target as AddComplainActivity).presenter = presenter as AddComplainPresenter
            2 -> (target as AllTasksActivity).presenter = presenter as AllTasksPresenter
            3 -> (target as AppReviewActivity).presenter = presenter as AppReviewPresenter
            4 -> (target as BuyRespondsActivity).presenter = presenter as BuyRespondsPresenter
            5 -> (target as BuyRespondsStateActivity).presenter = presenter as BuyRespondsStatePresenter
            6 -> (target as ChatActivity).presenter = presenter as ChatPresenter
            7 -> (target as CreateFilterActivity).presenter = presenter as CreateFilterPresenter
            8 -> (target as RegionsActivity).presenter = presenter as RegionsPresenter
            9 -> (target as CreateTaskActivity).presenter = presenter as CreateTaskPresenter
            10 -> (target as CreateTaskStepOneFragment).presenter = presenter as CreateTaskStepOnePresenter
            11 -> (target as CreateTaskStepTwoFragment).presenter = presenter as CreateTaskStepTwoPresenter
            12 -> (target as ExecutorListActivity).presenter = presenter as ExecutorListPresenter
            13 -> (target as ExecutorListFilterActivity).presenter = presenter as ExecutorListFilterPresenter
            14 -> (target as ExecutorListFilterMainFragment).presenter = presenter as ExecutorListFilterMainPresenter
            15 -> (target as ExecutorListFilterRegionFragment).presenter = presenter as ExecutorListFilterRegionPresenter
            16 -> (target as OfferTaskActivity).presenter = presenter as OfferTaskPresenter
            17 -> (target as ProfileActivity).presenter = presenter as ProfilePresenter
            18 -> (target as ProfileCustomerFragment).presenter = presenter as ProfileCustomerPresenter
            19 -> (target as ProfileExecutorFragment).presenter = presenter as ProfileExecutorPresenter
            20 -> (target as CustomerReviewsFragment).presenter = presenter as CustomerReviewsPresenter
            21 -> (target as ExecutorReviewsFragment).presenter = presenter as ExecutorReviewsPresenter
            22 -> (target as ProposalsActivity).presenter = presenter as ProposalsPresenter
            23 -> (target as RequisitesActivity).presenter = presenter as RequisitesPresenter
            24 -> (target as RespondSectionActivity).presenter = presenter as RespondSectionPresenter
            25 -> (target as RespondListActivity).presenter = presenter as RespondListPresenter
            26 -> (target as NavigationRouterActivity).presenter = presenter as NavigationRouterPresenter
            27 -> (target as RegistrationRouterActivity).presenter = presenter as RegistrationRouterPresenter
            28 -> (target as SearchCityActivity).presenter = presenter as SearchCityPresenter
            else -> (target as SubscriptionTasksActivity).presenter =
                presenter as SubscriptionTasksPresenter
        }
    }

    /**
     * Each branch gets the screen's presenter and, inside also, writes launch arguments into it,
     * so the returned object is already set up. In Moxy this factory runs when a presenter has to
     * be created, not on every bind, so these writes happen once per new presenter.
     */
    override fun providePresenter(target: Any): MvpPresenter<*>? {
        // Starts as null, and each branch below assigns it before the single return at the end.
        var presenter: MvpPresenter<*>? = null
        when (delegateId) {
            0 -> {
                val t = target as ReviewsOrderActivity
                presenter = t.presenterHolder.value
            }

            1 -> {
                var presenter2: AddComplainPresenter? = null
                val t = target as AddComplainActivity
                presenter2 = t.injectedPresenter.also {
                    // The !! throws NullPointerException when the "complain" extra is missing.
                    // valueOf throws IllegalArgumentException unless the string exactly matches
                    // the name of a ComplainSection constant, including case.
                    it.complainCache = ComplainSection.valueOf(t.intent.getStringExtra("complain")!!)
                    // string resource id
                    it.complainText = t.getString(2131952321)
                }
                presenter = presenter2
            }

            2 -> {
                var presenter3: AllTasksPresenter? = null
                val t = target as AllTasksActivity
                // The screen's filter is cast to DefaultCallback?, and the block runs only if it
                // is non-null. With no filter, neither presenter field is touched.
                presenter3 = t.lazyBinding.value.also {
                    (t.filter
                        as DefaultCallback?)?.also { filter ->
                        it.currentFilter = filter.copy()
                        // copy() is called once for each field instead of sharing one result
                        // between currentFilter and filterHolder.filter.
                        it.filterHolder.filter = filter.copy()
                    }
                }
                presenter = presenter3
            }

            3 -> {
                var presenter4: AppReviewPresenter? = null
                val t = target as AppReviewActivity
                // No launch data is needed here; the lazy holder's value is returned as it is.
                presenter4 = t.lazyDelegate.value
                presenter = presenter4

            }

            4 -> {
                var presenter5: BuyRespondsPresenter? = null
                val t = target as BuyRespondsActivity
                // The lazy value is cast explicitly, so a holder that returns another presenter
                // type fails here with ClassCastException.
                presenter5 = t.auxiliaryLazy.value as BuyRespondsPresenter
                presenter = presenter5
            }

            5 -> {
                var presenter6: BuyRespondsStatePresenter? = null
                val t = target as BuyRespondsStateActivity
                presenter6 = t.lazyValue.value.also {
                    // cvv is cast to String? before it is stored, so a missing value gives a null
                    // pendingOrderId rather than an exception.
                    it.pendingOrderId = t.cvv as String?
                }
                presenter = presenter6
            }

            6 -> {
                val t = target as ChatActivity
                presenter = (t.lazyValue.value as ChatPresenter)
                    .also { chatPresenter ->
                        val longExtra = t.intent.getLongExtra("proposal_id", -1L)
                        val longExtra2 = t.intent.getLongExtra("task_id", -1L)
                        // "proposal_id" goes into lastCommentId and "task_id" into lastProposalId.
                        // The chat gets the task id before the proposal id.
                        chatPresenter.lastCommentId = longExtra
                        chatPresenter.lastProposalId = longExtra2
                        // The repository is cast to ChatChannelRepository before the lookup, which
                        // throws if another implementation is injected. The channel is looked up
                        // once, when the presenter is provided.
                        chatPresenter.channel = (chatPresenter.channelRepository as ChatChannelRepository).chatById(longExtra2, longExtra)
                    }
            }

            7 -> {
                var presenter7: CreateFilterPresenter? = null
                val t = target as CreateFilterActivity
                presenter7 = t.lazyPresenter.value
                presenter = presenter7
            }

            8 -> {
                var presenter8: RegionsPresenter? = null
                val t = target as RegionsActivity
                presenter8 = t.binding.value
                presenter = presenter8
            }

            9 -> {
                var presenter9: CreateTaskPresenter? = null
                val t = target as CreateTaskActivity
                presenter9 = t.lazyDelegate.value.also {
                    // getParcelableExtra returns null when no "task_edit" extra was passed, so
                    // task stays null when the screen opens without a task to edit.
                    it.task = t.intent.getParcelableExtra<TaskFull>("task_edit")
                    // A missing executor_id reads as 0. For example, 0 or an absent extra gives
                    // false, and 42 gives true.
                    val isExecutor = t.intent.getLongExtra("executor_id", 0L) != 0L
                    // taskPending holds the same flag, and the cache below is cleared only when it
                    // is true.
                    it.taskPending = isExecutor
                    if (isExecutor) {
                        // reset the cached task data
                        val taskCache = it.taskCache
                        // Clearing the saved id (uuid), the draft and the task stops data left over
                        // from an earlier session reaching this flow. isSaved is reset to match.
                        taskCache.uuid = null
                        taskCache.source.searchParams.reset()
                        taskCache.task = null
                        taskCache.isSaved = false
                    }
                }
                presenter = presenter9
            }

            10 -> {
                var presenter10: CreateTaskStepOnePresenter? = null
                val t = target as CreateTaskStepOneFragment
                presenter10 = t.lazyDelegate.value
                presenter = presenter10

            }

            11 -> {
                var presenter11: CreateTaskStepTwoPresenter? = null
                val t = target as CreateTaskStepTwoFragment
                presenter11 = t.lazyDelegate.value.also {
                    // A null id from executorId is stored as 0.
                    it.lastTaskId = t.executorId ?: 0L
                    val preinstalledSection = t.preinstalledSection
                    val createTaskModel = it.createTaskModel
                    // preinstalledSection is a Boolean?, so comparing it with true skips logging
                    // when it is null as well as when it is false.
                    if (preinstalledSection == true) {
                        val task = createTaskModel.task
                        // The section comes from the task when one exists, otherwise from the
                        // cached search params.
                        val section = if (task == null) createTaskModel.source.searchParams.section else task.section
                        // The event is logged even with no section: section?.slug then passes null
                        // in place of the slug.
                        it.analytics.logEvent(
                            "task_create_section",
                            createTaskModel.uuid,
                            "add",
                            section?.slug
                        )
                    }
                }
                presenter = presenter11

            }

            12 -> {
                var presenter12: ExecutorListPresenter? = null
                val t = target as ExecutorListActivity
                presenter12 = t.lazyPresenter.value.also {
                    val str = t.section
                    val str2 = t.sectionName
                    // Both section and sectionName must be non-null. If either is missing, the
                    // filter payload keeps its existing value.
                    if (str != null && str2 != null) {
                        // The payload is replaced with a fresh ExecutorFilter first, so the copy
                        // below starts from default values and not from an earlier filter.
                        it.filterState.payload = ExecutorFilter()
                        val list = ArrayList<Section>()
                        list.add(Section(Int.MIN_VALUE, null, str2, null, str, null, null, null, null))
                        // copy(list) puts a one-entry section list, built from sectionName and
                        // section, into the new filter.
                        it.filterState.payload = it.filterState.payload.copy(list)
                    }
                    // Runs whether or not the section block above ran, so emptyState always
                    // follows fromTask.
                    it.emptyState = t.fromTask
                }
                presenter = presenter12
            }

            13 -> {
                var presenter13: ExecutorListFilterPresenter? = null
                val t = target as ExecutorListFilterActivity
                presenter13 = t.binding.value
                presenter = presenter13
            }

            14 -> {
                var presenter14: ExecutorListFilterMainPresenter? = null
                val t = target as ExecutorListFilterMainFragment
                presenter14 = t.presenterFactoryLazy.value
                presenter = presenter14
            }

            15 -> {
                var presenter15: ExecutorListFilterRegionPresenter? = null
                val t = target as ExecutorListFilterRegionFragment
                presenter15 = t.presenterFactoryLazy.value
                presenter = presenter15

            }

            16 -> {
                var presenter16: OfferTaskPresenter? = null
                val t = target as OfferTaskActivity
                presenter16 = t.lazyPresenterHolder.value.also {
                    // The executor id is read through the activity's first delegated property. A
                    // null value is stored as 0.
                    it.executorId = t.executorId.getValue(
                        OfferTaskActivity.delegatedProperties[0]
                    ) as Long? ?: 0L
                }
                presenter = presenter16
            }

            17 -> {
                var presenter17: ProfilePresenter? = null
                val t = target as ProfileActivity
                presenter17 = t.lazyPresenter.value.also {
                    // The intent and its extras are read with safe calls. When either is null, or
                    // USER_ID is absent, userId ends up as -1.
                    val extras = t.intent?.extras
                    val l = extras?.getLong("USER_ID", -1L)
                    it.userId = l ?: -1L
                    // A null result from isForeign() is treated as false.
                    it.useUserId = t.isForeign() ?: false

                }
                presenter = presenter17

            }

            18 -> {
                var presenter18: ProfileCustomerPresenter? = null
                val t = target as ProfileCustomerFragment
                presenter18 = t.injectedPresenter.also {
                    // The fragment's userId is cast to Long?, and a missing value becomes -1. A
                    // null isForeign becomes false.
                    it.profileId = t.userId as Long? ?: -1L
                    it.useUserIdLookup = t.isForeign as Boolean? ?: false
                }
                presenter = presenter18

            }

            19 -> {
                var presenter19: ProfileExecutorPresenter? = null
                val t = target as ProfileExecutorFragment
                presenter19 = t.presenterProvider.value.also {
                    // Uses the same defaults as the customer profile branch: -1 for a missing user
                    // id and false for a null isForeign.
                    it.profileId = t.userId as Long? ?: -1L
                    it.isForeignProfile = t.isForeign as Boolean? ?: false
                }
                presenter = presenter19

            }

            20 -> {
                var presenter20: CustomerReviewsPresenter? = null
                val t = target as CustomerReviewsFragment
                presenter20 = t.injectedPresenter.also {
                    // The user id is read through the delegate shared with BaseReviewsFragment. It
                    // becomes -1 when absent, and a null isForeign becomes false.
                    it.profileId = t.userId as Long? ?: -1L
                    it.isCustomerReviews = t.isForeign ?: false

                }
                presenter = presenter20

            }

            21 -> {
                var presenter21: ExecutorReviewsPresenter? = null
                val t = target as ExecutorReviewsFragment
                presenter21 = t.injectedPresenter.also {
                    // Uses the same defaults as the customer reviews branch, so a missing user id
                    // becomes -1.
                    it.profileId = t.userId as Long? ?: -1L
                    it.isCustomerReviews = t.isForeign ?: false
                }
                presenter = presenter21

            }

            22 -> {
                var presenter22: ProposalsPresenter? = null
                val t = target as ProposalsActivity
                presenter22 = t.lazyDelegate.value.also {
                    // The !! throws NullPointerException if the activity returns no proposal
                    // status, so this screen must be launched with one.
                    it.executorProposalStatus = t.getExecutorProposalStatus2()!!

                }
                presenter = presenter22

            }

            23 -> {
                var presenter23: RequisitesPresenter? = null
                val t = target as RequisitesActivity
                // No launch data is applied; the lazily stored presenter is returned directly.
                presenter23 = t.lazyStorage.value
                presenter = presenter23

            }

            24 -> {
                var presenter24: RespondSectionPresenter? = null
                val t = target as RespondSectionActivity
                // The router lazy provides the presenter itself, with no further setup.
                presenter24 = t.router.value
                presenter = presenter24

            }

            25 -> {
                var presenter25: RespondListPresenter? = null
                val t = target as RespondListActivity
                presenter25 = t.lazyScope.value.also {
                    // Reading lazyNavigator.value here initializes that lazy value, if it was not
                    // already set, while the presenter is being provided, and it becomes the
                    // presenter's loadOnAttach value.
                    it.loadOnAttach = t.lazyNavigator.value
                }
                presenter = presenter25

            }

            26 -> {
                var presenter26: NavigationRouterPresenter? = null
                val t = target as NavigationRouterActivity
                // Returned without setup; the lazy provider alone supplies this presenter.
                presenter26 = t.presenterProvider.value
                presenter = presenter26

            }

            27 -> {
                var presenter27: RegistrationRouterPresenter? = null
                val t = target as RegistrationRouterActivity
                presenter27 = t.presenterProvider.value.also { presenter ->
                    presenter.deepLink = t.intent.data

                }

                presenter = presenter27

            }

            28 -> {
                var presenter28: SearchCityPresenter? = null
                val t = target as SearchCityActivity
                // The stored presenter is cast explicitly and throws ClassCastException if it is
                // another type.
                presenter28 = t.providedPresenter as SearchCityPresenter
                presenter = presenter28

            }

            else -> {
                var presenter29: SubscriptionTasksPresenter? = null
                val t = target as SubscriptionTasksActivity
                val lazy2 = t.injectedPresenter.also {
                    // Both extras are read through lazy delegates, so an extra is only fetched
                    // when its delegated variable is first read below.
                    val lazy2 = SheetRenderer.intentExtra(t, "KEY_TASK_ID_FILTER")
                    val lazy = SheetRenderer.intentExtra(t, "KEY_TASK_FILTER")
                    val filterIdExtra by lazy2
                    // A filter id takes priority. For example, if both extras are present with id
                    // 7, the TaskFilter extra is never read and selectedFilterId becomes 7 with
                    // filter null.
                    val long = filterIdExtra as Long?
                    if (long != null) {
                        it.filter = null
                        it.selectedFilterId = long
                    } else {
                        val filterExtra by lazy
                        // This is reached only when no filter id was passed. A full TaskFilter
                        // then supplies both the filter and its own id.
                        val taskFilter = filterExtra as TaskFilter?
                        if (taskFilter != null) {
                            it.filter = taskFilter
                            it.selectedFilterId = taskFilter.id
                        } else {
                            // With neither extra present, finish() asks the activity to close. The
                            // injected presenter is still returned, with filter and
                            // selectedFilterId left unchanged.
                            t.finish()
                        }
                    }
                }
                // The value of also is the injected presenter itself, so this holds the same
                // instance that was configured above.
                presenter29 = lazy2

                presenter = presenter29
            }
        }
        // Returns the presenter chosen by the branch for delegateId, which Moxy then passes to
        // bind for the same target.
        return presenter

    }
}
