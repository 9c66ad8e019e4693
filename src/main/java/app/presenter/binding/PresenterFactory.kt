/*
 * Produces one of thirty results, chosen by indexOfCreator and recomputed from llCreator on every
 * call to invoke(). Most indices pair a screen's activity or fragment with its presenter class and
 * send both through the same d_2.m(...).a(...) call. Indices 3 and 4 build view models from the
 * activity's own store and creation extras. Index 1 derives a colour from a K1_2, and index 2
 * groups a Pending's key infos by key. The index and the object must be set as a matching pair,
 * because each branch casts llCreator to one fixed type.
 */
package app.presenter.binding

import android.support.v4.media.session.a_2
import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.mutableObjectListOf
import androidx.compose.animation.core.z_2
import androidx.compose.material3.K1_2
import androidx.compose.runtime.JoinedKey_2 as JoinedKey
import androidx.compose.runtime.KeyInfo_2 as KeyInfo
import androidx.compose.runtime.Pending_2 as Pending
import androidx.compose.runtime.collection.MultiValueMap_2 as MultiValueMap
import androidx.compose.ui.graphics.lerp
import by.dorrinix.payment.feature.choose_payment.ChoosePaymentBaseActivity
import by.dorrinix.payment.feature.choose_payment.PaymentChooseViewModel
import by.dorrinix.payment.feature.payment.PaymentActivity
import by.dorrinix.payment.feature.payment.PaymentViewModel
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.add_complain.AddComplainPresenter
import by.dorrinix.sm.feature.all_tasks.AllTasksActivity
import by.dorrinix.sm.feature.all_tasks.AllTasksPresenter
import by.dorrinix.sm.feature.appreview.AppReviewActivity
import by.dorrinix.sm.feature.appreview.AppReviewPresenter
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
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterActivity
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterPresenter
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainFragment
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainPresenter
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.ExecutorListFilterRegionFragment
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.ExecutorListFilterRegionPresenter
import by.dorrinix.sm.feature.offer_task.OfferTaskActivity
import by.dorrinix.sm.feature.offer_task.OfferTaskPresenter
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
import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.search.search_city.SearchCityPresenter
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import by.dorrinix.sm.feature.subscriptions.SubscriptionsPresenter
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.TaskPresenter
import o7.d_2

/**
 * Both fields are exposed as plain JVM fields and never change after construction, so a given
 * instance always takes the same branch. The object in llCreator must be of the type that its
 * index's branch casts to. Otherwise invoke() throws ClassCastException.
 */
class PresenterFactory(@JvmField val indexOfCreator: Int, @JvmField val llCreator: Any?) : Mb.a_2<Any?> {

    /**
     * Nothing is cached, so each call repeats the whole computation. For index 2 that means a new
     * map every time.
     */
    override fun invoke(): Any? {
        // The branches are keyed only by position. Reordering them, or inserting one, silently
        // re-pairs existing indices with different types.
        return when(indexOfCreator){
            // Each presenter branch passes the screen to d_2.m and asks for its presenter class
            // with two null arguments. Only the screen type and presenter class change from branch
            // to branch.
            0 -> d_2.m(llCreator as ReviewsOrderActivity).a(ReviewsOrderPresenter::class, null, null)
            1 -> {
                // Start color of the pair, eased at fraction 0
                val colors = (llCreator as K1_2).i
                lerp(colors.a, colors.b, z_2.b.a(0.0f))
            }
            2 -> {
                // Groups the pending key infos by their joined key
                val keyInfos = (llCreator as Pending).keyInfos
                // The capacity is the number of key infos, which is the most distinct keys there
                // can be. For example, five infos with all keys different fill five slots.
                val map = MutableScatterMap<Any, Any>(keyInfos.size)
                // Iterating in index order keeps each key's infos in their original order inside
                // its list.
                for (index in 0 until keyInfos.size) {
                    val keyInfo = keyInfos[index]
                    // A JoinedKey pairs the int key with the object key. This keeps infos that
                    // share a key but have different object keys apart. Infos with no object key
                    // are grouped by the key alone.
                    val joinedKey: Any =
                        if (keyInfo.objectKey != null) JoinedKey(keyInfo.key, keyInfo.objectKey) else keyInfo.key
                    // The stored value is a single KeyInfo for the first hit and becomes a list
                    // from the second hit on. For the keys A, B, A, A, the key A ends as the list
                    // [info0, info2, info3], while B stays the bare info1.
                    map.compute(joinedKey) { _, previous ->
                        when (previous) {
                            // The first info for a key is stored on its own, without a list.
                            null -> keyInfo
                            is MutableObjectList<*> -> {
                                @Suppress("UNCHECKED_CAST")
                                (previous as MutableObjectList<Any>).add(keyInfo)
                                // The same list is returned so that compute keeps it as the value
                                // after the append.
                                previous
                            }
                            else -> mutableObjectListOf(previous, keyInfo)
                        }
                    }
                }
                // The finished map is wrapped so that readers see a single value or a list under
                // each key.
                MultiValueMap<Any, KeyInfo>(map)
            }
            // This branch and the next build a view model rather than calling a presenter. Each
            // passes the activity's viewModelStore, its default creation extras and
            // d_2.m(activity) to a_2.x.
            3 -> {
                // View model resolved against the activity's own store and extras
                val activity = llCreator as ChoosePaymentBaseActivity
                // The extras come from the activity itself, so any arguments it carries reach the
                // view model's creation.
                a_2.x(PaymentChooseViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, d_2.m(activity))
            }
            // This is the same view model construction as index 3, applied to the payment screen.
            4 -> {
                val activity = llCreator as PaymentActivity
                a_2.x(PaymentViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, d_2.m(activity))
            }
            // From index 5 to the end, every branch uses the presenter pattern described at index
            // 0.
            5 -> d_2.m(llCreator as AddComplainActivity).a(AddComplainPresenter::class, null, null)
            6 -> d_2.m(llCreator as AllTasksActivity).a(AllTasksPresenter::class, null, null)
            7 -> d_2.m(llCreator as AppReviewActivity).a(AppReviewPresenter::class, null, null)
            8 -> d_2.m(llCreator as BuyRespondsStateActivity).a(BuyRespondsStatePresenter::class, null, null)
            9 -> d_2.m(llCreator as ChatActivity).a(ChatPresenter::class, null, null)
            10 -> d_2.m(llCreator as CreateFilterActivity).a(CreateFilterPresenter::class, null, null)
            11 -> d_2.m(llCreator as RegionsActivity).a(RegionsPresenter::class, null, null)
            12 -> d_2.m(llCreator as CreateTaskActivity).a(CreateTaskPresenter::class, null, null)
            // Indices 13, 14, 16, 17, 19, 20 and 21 take fragments rather than activities. Those
            // branches receive the fragment itself as llCreator.
            13 -> d_2.m(llCreator as CreateTaskStepOneFragment).a(CreateTaskStepOnePresenter::class, null, null)
            14 -> d_2.m(llCreator as CreateTaskStepTwoFragment).a(CreateTaskStepTwoPresenter::class, null, null)
            15 -> d_2.m(llCreator as ExecutorListFilterActivity).a(ExecutorListFilterPresenter::class, null, null)
            16 -> d_2.m(llCreator as ExecutorListFilterMainFragment).a(ExecutorListFilterMainPresenter::class, null, null)
            17 -> d_2.m(llCreator as ExecutorListFilterRegionFragment).a(ExecutorListFilterRegionPresenter::class, null, null)
            18 -> d_2.m(llCreator as OfferTaskActivity).a(OfferTaskPresenter::class, null, null)
            19 -> d_2.m(llCreator as ProfileExecutorFragment).a(ProfileExecutorPresenter::class, null, null)
            20 -> d_2.m(llCreator as CustomerReviewsFragment).a(CustomerReviewsPresenter::class, null, null)
            21 -> d_2.m(llCreator as ExecutorReviewsFragment).a(ExecutorReviewsPresenter::class, null, null)
            22 -> d_2.m(llCreator as ProposalsActivity).a(ProposalsPresenter::class, null, null)
            23 -> d_2.m(llCreator as RequisitesActivity).a(RequisitesPresenter::class, null, null)
            24 -> d_2.m(llCreator as RespondSectionActivity).a(RespondSectionPresenter::class, null, null)
            25 -> d_2.m(llCreator as RespondListActivity).a(RespondListPresenter::class, null, null)
            26 -> d_2.m(llCreator as SearchCityActivity).a(SearchCityPresenter::class, null, null)
            27 -> d_2.m(llCreator as SubscriptionTasksActivity).a(SubscriptionTasksPresenter::class, null, null)
            // Any index not matched above, including negatives and values above 29, falls to the
            // last branch. That branch casts llCreator to TaskActivity.
            28 -> d_2.m(llCreator as SubscriptionsActivity).a(SubscriptionsPresenter::class, null, null)
            else -> d_2.m(llCreator as TaskActivity).a(TaskPresenter::class, null, null)
        }
    }
}
