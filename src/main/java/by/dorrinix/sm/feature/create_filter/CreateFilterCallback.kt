/*
 * Routes callbacks from several Android screens and components through one class, where the kind
 * fixed at construction picks the branch and target is cast to the type that branch expects. The
 * inset method gives each screen's toolbar a top offset and sets bottom padding or margins from
 * the bottom inset or the keyboard height, storing footerHeight on most activities. The item
 * click, screen result, stream and permission methods forward to list controllers, payment
 * screens, a stream wrapper and a file save. A kind paired with a target of the wrong type fails
 * at the cast with ClassCastException.
 */
package by.dorrinix.sm.feature.create_filter

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.view.m0_2
import androidx.core.view.o_2
import androidx.core.view.updateLayoutParams
import base.ContentScreen
import bus.EventBus as AppBus
import by.dorrinix.sm.feature.add_complain.controller.AddComplainController
import by.dorrinix.sm.feature.base.controller.regions.RegionsController
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.buy_responds.BuyRespondsPresenter
import by.dorrinix.sm.feature.buy_responds.choose_payment.ChoosePaymentActivity
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity
import by.dorrinix.sm.feature.offer_task.OfferTaskActivity
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.proposals.ProposalsActivity
import by.dorrinix.sm.feature.requisites.RequisitesActivity
import by.dorrinix.sm.feature.respond.RespondSectionActivity
import by.dorrinix.sm.feature.respond_list.RespondListActivity
import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task_close.TaskCloseActivity
import by.dorrinix.sm.feature.task_respond.TaskRespondActivity
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import by.dorrinix.sm.feature.tutorial.TutorialActivity
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksActivity
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import com.airbnb.epoxy.N_2
import com.airbnb.epoxy.v_2
import com.facebook.login.u_2
import offer.epoxy.ComplainHolder
import app.complain.ComplainModel
import events.PaymentResultEvent
import extras.IntentExtras
import features.FeatureCallback
import payment.PaymentMethod
import reactive.Streams
import regions.RegionHolder
import regions.RegionModel
import report.TextInCard
import result.ResultCallback
import result.ScreenResult
import source.SourceItem
import stream.StreamFunction
import stream.StreamSource
import utils.PhotoUtils
import kotlin.math.roundToInt

// Dispatches each callback by kind to the screen or component it was created for.
class CreateFilterCallback(@JvmField val kind: Int, @JvmField val target: Any?) : o_2,
    N_2,
    ResultCallback,
    FeatureCallback,
    StreamFunction {
    // Inset type masks: 7 = system bars, 8 = IME.
    override fun r(view: View, windowsInsetsCompat: m0_2): m0_2 {
        // The kind picks one branch and target is cast to that branch's activity type. Every
        // branch returns m0_2.b, not the windowsInsetsCompat it was given.
        val x = when (kind) {
            0 -> with(target as CreateFilterActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                // The bottom inset is stored on the activity as a field, so the value stays
                // available after this call returns.
                footerHeight = insets.bottom

                // imeVisible decides which of the two bottom values goes into the content padding
                // below.
                val imeVisible = windowsInsetsCompat.a.q(8)
                val imeHeight = windowsInsetsCompat.a.g(8).bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                // Only one value is used, never the sum: with a bottom inset of 48 and a keyboard
                // bottom of 800, the padding is 800 while the keyboard shows and 48 once it hides.
                content.setPadding(
                    0,
                    0,
                    0,
                    when (imeVisible) {
                        true -> imeHeight
                        false -> footerHeight
                    }
                )
                // With clipToPadding off, children can be drawn into the padded strip, so scrolled
                // content shows through it rather than being cut at its edge.
                content.clipToPadding = false
                m0_2.b
            }
            // RegionsActivity only offsets its toolbar. The bottom inset is neither stored nor
            // applied.
            1 -> with(target as RegionsActivity) {
                val insets = windowsInsetsCompat.a.g(7)

                toolbar.setPadding(0, insets.top, 0, 0)
                m0_2.b
            }
            2 -> with(target as CreateTaskActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                // Subscribers get the new bottom inset right after footerHeight is set, before
                // this branch changes any padding.
                subscribers.forEach { it.onBottomInsetChanged(footerHeight) }

                val imeVisible = windowsInsetsCompat.a.q(8)
                val imeHeight = windowsInsetsCompat.a.g(8).bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                content.setPadding(
                    0,
                    0,
                    0,
                    when (imeVisible) {
                        true -> imeHeight
                        false -> footerHeight
                    }
                )
                content.clipToPadding = false
                m0_2.b
            }
            3 -> with(target as ExecutorListActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                // The dimension is read on every call and added to the bottom inset, so the filter
                // view clears both the inset and the shadow.
                val filterShadowSize = resources.getDimensionPixelSize(2131165369)

                filterExecutors.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The margin is assigned, not added to, so repeated inset passes do not pile
                    // up. For example, an inset of 48 with a shadow of 12 gives 60 every time.
                    bottomMargin = footerHeight + filterShadowSize
                }
                m0_2.b
            }
            4 -> with(target as OfferTaskActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.setPadding(0, insets.top, 0, 0)
                m0_2.b
            }
            5 -> with(target as ProfileActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                // ProfileActivity moves its toolbar with a top margin instead of top padding, so
                // the toolbar's own content keeps its layout padding.
                toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.top
                }

                val filterShadowSize = resources.getDimensionPixelSize(2131165369)

                // filterOrder and offerTask get the same bottom margin, which is the bottom inset
                // plus the shadow dimension.
                filterOrder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = footerHeight + filterShadowSize
                }

                offerTask.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = footerHeight + filterShadowSize
                }
                m0_2.b
            }
            6 -> with(target as ProposalsActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                val imeVisible = windowsInsetsCompat.a.q(8)
                val imeHeight = windowsInsetsCompat.a.g(8).bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                content.setPadding(
                    0,
                    0,
                    0,
                    when (imeVisible) {
                        true -> imeHeight
                        false -> footerHeight
                    }
                )
                content.clipToPadding = false
                m0_2.b
            }
            7 -> with(target as RequisitesActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.top
                }

                headerImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The header sits 54 dp below the top inset, converted with the system display
                    // density and rounded. At density 2.75, 54 dp is 148.5 and rounds to 149, and
                    // a top inset of 24 then gives 173.
                    topMargin = insets.top + (54.0f * Resources.getSystem().displayMetrics.density).roundToInt()
                }
                m0_2.b
            }
            8 -> with(target as RespondSectionActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.setPadding(0, insets.top, 0, 0)
                m0_2.b
            }
            9 -> with(target as RespondListActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                val imeVisible = windowsInsetsCompat.a.q(8)
                val imeHeight = windowsInsetsCompat.a.g(8).bottom

                // The buy button's margin combines the bottom inset with its own dimension
                // resource. This happens apart from the content padding below, which follows the
                // keyboard.
                val buttonBottomMargin = resources.getDimensionPixelSize(2131166293)

                btnBuyResponds.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = footerHeight + buttonBottomMargin
                }

                toolbar.setPadding(0, insets.top, 0, 0)

                content.setPadding(
                    0,
                    0,
                    0,
                    when (imeVisible) {
                        true -> imeHeight
                        false -> footerHeight
                    }
                )
                content.clipToPadding = false
                m0_2.b
            }
            10 -> with(target as SearchCityActivity) {
                // SearchCityActivity has no toolbar step here. Both the top and bottom insets go
                // into the content's margins.
                val systemInsets = windowsInsetsCompat.a.g(7)
                content.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = systemInsets.bottom
                    topMargin = systemInsets.top
                }
                m0_2.b
            }
            11 -> with(target as SubscriptionTasksActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.setPadding(0, insets.top, 0, 0)
                // The task list is padded only by the bottom inset, with no keyboard check.
                tasks.setPadding(0, 0, 0, footerHeight)
                tasks.clipToPadding = false
                m0_2.b
            }
            12 -> with(target as SubscriptionsActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                addFilter.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The 16 dp gap is converted with the system density. At density 3 that is 48,
                    // so an inset of 48 gives a margin of 96.
                    bottomMargin = footerHeight + (16.0f * Resources.getSystem().displayMetrics.density).roundToInt()
                }
                m0_2.b
            }
            13 -> with(target as TaskActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                toolbar.setPadding(0, insets.top, 0, 0)
                // TaskActivity changes its margin and padding by the difference between the new
                // and old inset, because both keep a base value from the layout. If the margin is
                // 32 and footerHeight moves from 0 to 48, the margin becomes 80, and a later pass
                // with 48 again adds 0. footerHeight must always hold the amount last added, or
                // the values drift.
                val previousFooterHeight = footerHeight
                footerHeight = insets.bottom

                respondTask.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin += footerHeight - previousFooterHeight
                }

                // Start, top and end padding are kept as they are. Only the bottom padding moves,
                // by the same difference as the button margin.
                taskInfoContent.setPadding(
                    taskInfoContent.paddingStart,
                    taskInfoContent.paddingTop,
                    taskInfoContent.paddingEnd,
                    taskInfoContent.paddingBottom + footerHeight - previousFooterHeight
                )
                m0_2.b
            }
            14 -> with(target as TaskCloseActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                content.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // TaskCloseActivity applies the bottom inset as a content margin and ignores
                    // the keyboard.
                    bottomMargin = footerHeight
                }
                m0_2.b
            }
            15 -> with(target as TaskRespondActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                val imeVisible = windowsInsetsCompat.a.q(8)
                val imeHeight = windowsInsetsCompat.a.g(8).bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                content.setPadding(
                    0,
                    0,
                    0,
                    when (imeVisible) {
                        true -> imeHeight
                        false -> footerHeight
                    }
                )
                content.clipToPadding = false
                m0_2.b
            }
            16 -> with(target as TaskReviewActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                val imeVisible = windowsInsetsCompat.a.q(8)
                val imeHeight = windowsInsetsCompat.a.g(8).bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                // TaskReviewActivity applies the keyboard-or-inset rule to its scroll view instead
                // of a content view.
                scrollView.setPadding(
                    0,
                    0,
                    0,
                    when (imeVisible) {
                        true -> imeHeight
                        false -> footerHeight
                    }
                )
                scrollView.clipToPadding = false
                m0_2.b
            }
            17 -> with(target as UserCustomerTasksActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                footerHeight = insets.bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                val filterShadowSize = resources.getDimensionPixelSize(2131165369)

                addTask.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = footerHeight + filterShadowSize
                }
                m0_2.b
            }
            // UserOfferTasksActivity only offsets its toolbar. footerHeight is not touched.
            18 -> with(target as UserOfferTasksActivity) {
                val insets = windowsInsetsCompat.a.g(7)

                toolbar.setPadding(0, insets.top, 0, 0)
                m0_2.b
            }
            19 -> with(target as PhotosPickerActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                // footerHeight is a local here, so PhotosPickerActivity keeps the inset only
                // through savePx.
                val footerHeight = insets.bottom

                // The layout's left, top and right padding are kept. Only the bottom padding is
                // replaced with the inset.
                content.setPadding(
                    content.paddingLeft,
                    content.paddingTop,
                    content.paddingRight,
                    footerHeight
                )

                toolbar.setPadding(0, insets.top, 0, 0)

                // savePx takes the same bottom inset that was just applied as padding.
                savePx = footerHeight

                content.clipToPadding = false
                m0_2.b
            }
            21 -> with(target as TutorialActivity) {
                val insets = windowsInsetsCompat.a.g(7)
                val footerHeight = insets.bottom

                // The skip button sits exactly on the bottom inset. The pages and the indicator
                // below each add their own dimension on top of it.
                buttonSkip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = footerHeight
                }

                val pagesAnimatorMargin = resources.getDimensionPixelSize(2131165273)

                pages.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = footerHeight + pagesAnimatorMargin
                }

                val pagesIndicatorMargin = resources.getDimensionPixelSize(2131165274)

                pagesIndicator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = footerHeight + pagesIndicatorMargin
                }
                m0_2.b
            }
            else -> with(target as ContentScreen) {
                // Any kind not matched above ends here, including kind 20 and every kind above 21.
                // The target must then be a ContentScreen, and its bottom inset is used but not
                // stored.
                val insets = windowsInsetsCompat.a.g(7)
                val footerHeight = insets.bottom

                val imeVisible = windowsInsetsCompat.a.q(8)
                val imeHeight = windowsInsetsCompat.a.g(8).bottom

                toolbar.setPadding(0, insets.top, 0, 0)

                content.setPadding(
                    0,
                    0,
                    0,
                    when (imeVisible) {
                        true -> imeHeight
                        false -> footerHeight
                    }
                )
                content.clipToPadding = false
                m0_2.b
            }
        }
        return x
    }

    override fun f(
        v: v_2<*>?,
        o: Any?,
        view: View?,
        position: Int
    ) {
        // Kind 20 sends the click to AddComplainController. Every other kind goes to
        // RegionsController, and the model and holder must have the matching types or the casts
        // throw.
        when (kind) {
            20 -> AddComplainController.onItemClick(
                target as AddComplainController,
                v as ComplainModel,
                o as ComplainHolder,
                view,
                position
            )
            else -> RegionsController.onItemClick(
                target as RegionsController,
                v as RegionModel,
                o as RegionHolder,
                view,
                position
            )
        }
    }

    override fun onResult(o: Any?) {
        // Kinds 23 and 27 have their own branches. Every other kind treats target as a
        // ChoosePaymentActivity.
        when (kind) {
            // The result is cast to ScreenResult and handed on without any other change.
            23 -> (target as u_2).invoke(o as ScreenResult)
            27 -> with(target as MultiTypeHolder) {
                val result = o as ScreenResult
                val data = result.data

                // data can be null when the launched screen sent back no intent. Then payment
                // stays null, and only the clearing of first below has any effect.
                val payment = if (data != null) {
                    IntentExtras.getParcelable(data, "payment_method", PaymentMethod::class.java)
                } else {
                    null
                }

                // first (the stored activity) is copied to a local before use because it is cleared below whatever
                // happens.
                val responds = first
                // A stored activity is needed before anything is applied. If first holds a type
                // other than BuyRespondsActivity, the cast throws and first is not cleared.
                if (responds != null) {
                    val activity = responds as BuyRespondsActivity
                    if (payment != null) {
                        val presenter: BuyRespondsPresenter = activity.presenter
                        // The chosen method is first written to the presenter's model as its
                        // source and then passed to the view state.
                        presenter.model.source = payment
                        presenter.viewState.handleLastPayment(payment)
                    }
                }

                // first is always cleared, even when no method came back, so a stored activity gets
                // at most one result.
                first = null
            }
            else -> {
                val activity = target as ChoosePaymentActivity
                val result = o as ScreenResult
                // Only RESULT_OK posts the event, so a cancelled or failed result does nothing.
                // getController is called before the event is posted.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.getController()
                    // A new PaymentResultEvent is pushed into the app-wide subject on each
                    // successful result.
                    AppBus.subject.onNext(PaymentResultEvent())
                }
            }
        }
    }

    /**
     * The argument o is ignored. The returned source is always built from target cast to
     * SourceItem.
     */
    override fun apply(o: Any): StreamSource = Streams.of(target as SourceItem)

    override fun onCompleted(permissionGranted: Boolean): Unit {
        // target may be null here. The cast allows it, and the null is passed on to TextInCard.
        var item = target as String?

        try {
            // Nothing is saved when permission was refused.
            if (permissionGranted) {
                val file = TextInCard(item)
                // The save happens only when both message and details are present. The card's name
                // becomes the file name, and its toString output becomes the content.
                if (file.message != null && file.details != null) {
                    PhotoUtils.save(
                        file.name, file.toString()
                    )
                }
            }
        } catch (e: Exception) {
        }
    }
}
