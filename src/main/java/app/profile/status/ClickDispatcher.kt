/*
 * Handles clicks for many unrelated screens through one listener class. The integer type picks a
 * branch, and that branch casts target to the class it expects and drives it, mostly by calling a
 * presenter method, finishing an activity with RESULT_OK (-1), or hiding the keyboard before a
 * submit. Types 0 to 28 each have their own branch and every other value reaches the fallback, so
 * a type must be paired with a target of the matching class or the non-null cast throws
 * ClassCastException on click. Target fields are read at click time, so changes made after
 * construction are seen.
 */
package app.profile.status

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.layout.C_2
import androidx.core.view.r_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.action.ClickAction
import app.util5.CommonHelpers
import app.browser.JvmClassMapping
import app.city.CityModel
import app.core2.CodecHelpers
import app.input.PasswordToggleHolder
import app.input.SearchActionHolder
import app.input.SearchClearHolder
import app.interop.TaggedHolder
import lifecycle.PresenterEvent
import app.link.LinkClickHolder
import app.payment.choose.ChoosePaymentControllerListener
import app.payment.choose.PaymentListener
import app.ui.executor.ExecutorReviewModel as ProfileActionModel
import app.subscriptions2.SubscriptionsPlaceholderHolder
import app.util3.CommonUtils
import app.upload.adapter.GalleryPhotoHolder
import app.util.AppUtils
import bus.EventBus
import by.dorrinix.payment.feature.payment.OrderPollingLauncher
import by.dorrinix.payment.feature.payment.PaymentActivity
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.appreview.AppReviewActivity
import by.dorrinix.sm.feature.appreview.AppReviewRequestCallable
import by.dorrinix.sm.feature.appreview.ResultFunction
import by.dorrinix.sm.feature.buy_responds.choose_payment.ChoosePaymentActivity
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterActivity
import by.dorrinix.sm.feature.create_task.ProfileEvent
import by.dorrinix.sm.feature.profile.customer.ProfileCustomerFragment
import by.dorrinix.sm.feature.profile.executor.ProfileExecutorFragment
import by.dorrinix.sm.feature.profile.executor.controller.ExecutorProfileController
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import by.dorrinix.sm.feature.requisites.RequisitesActivity
import by.dorrinix.sm.feature.requisites.RequisitesResultCallable
import by.dorrinix.sm.feature.requisites.RequisitesResultMapper
import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import by.dorrinix.sm.feature.task_respond.TaskRespondActivity
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import com.facebook.login.j_2
import intentresult.StringLauncher
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.observable.G_2
import rx.functions.ErrorHandlers
import rx.schedulers.UiSchedulers
import rx.stream.EventStream

// One click listener shared by many screens: [type] selects the action performed on [target].
class ClickDispatcher(@JvmField val type: Int, @JvmField val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // With no listener set, the click does nothing.
                val listener = (target as BecomeExecutorModel).onBecomeClickListener
                if (listener != null) {
                    listener.onBecomeClick()
                }
            }
            1 -> {
                // The clicked view is passed along with the controller to its static expand
                // helper.
                ExecutorProfileController.expandExecutorAbout(target as ExecutorProfileController, view)
            }
            2 -> {
                // Only the presence of the model's listener is checked; instead of calling it, a
                // ProfileEvent is published on the shared EventBus.
                if ((target as ProfileActionModel).onClickListener != null) {
                    val event = ProfileEvent()
                    EventBus.events.onNext(event)
                }
            }
            3 -> {
                (target as ClickAction).invoke()
            }
            4 -> {
                (target as GalleryPhotoHolder).toggleSelection()
            }
            5 -> {
                val model = target as CityModel
                val listener = model.onCityClickListener
                if (listener != null) {
                    val town = model.town
                    // The cast requires the city listener to be the SearchCityActivity itself.
                    val activity = listener as SearchCityActivity
                    val presenter = activity.presenter
                    // The town name may be null, since town is read with a safe call.
                    presenter.analytics.logEvent("task_create_location", presenter.preferences.uuid, "add", town?.name)
                    CommonUtils.hideKeyboard(activity)
                    // Returns RESULT_OK with the chosen town under the "city" extra and closes the
                    // search screen.
                    activity.setResult(-1, Intent().putExtra("city", town))
                    activity.finish()
                }
            }
            6 -> {
                val listener = (target as SubscriptionsPlaceholderHolder).onAddSubscriptionListener
                // The listener must be the SubscriptionsActivity; with none set, the click is
                // ignored.
                if (listener != null) {
                    (listener as SubscriptionsActivity).presenter.checkProfile()
                }
            }
            7 -> {
                val holder = target as SearchClearHolder
                val input = holder.input
                // Without a bound input the click is ignored entirely, onClear included; otherwise
                // the text is cleared in place before the holder is told.
                if (input != null) {
                    input.text?.clear()
                    holder.onClear()
                }
            }
            8 -> {
                (target as SearchActionHolder).onAction()
            }
            9 -> {
                val holder = target as PasswordToggleHolder
                val passwordView = holder.passwordView
                if (passwordView != null) {
                    // Saved before switching the transformation and restored after it; a negative
                    // value means no selection, so nothing is restored.
                    val selectionEnd = passwordView.selectionEnd
                    // Toggles between hidden and visible password, keeping the cursor position.
                    if (passwordView.transformationMethod is PasswordTransformationMethod) {
                        passwordView.transformationMethod = null
                    } else {
                        passwordView.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        passwordView.setSelection(selectionEnd)
                    }
                    holder.refresh()
                }
            }
            10 -> {
                // The nullable cast lets a null target be ignored instead of throwing.
                val paymentMethodsView = target as PaymentListener?
                if (paymentMethodsView != null) {
                    paymentMethodsView.loadPaymentMethods()
                }
            }
            11 -> {
                val model = target as ChoosePaymentControllerListener?
                if (model != null) {
                    // A null target or a controller without a listener leaves the click with no
                    // effect.
                    val listener = model.controller.listener
                    if (listener != null) {
                        val activity = listener as ChoosePaymentActivity
                        // Starting RequisitesActivity through the activity's paymentLauncher
                        // delivers its result back to that launcher.
                        activity.paymentLauncher.launch(Intent(activity, RequisitesActivity::class.java))
                    }
                }
            }
            12 -> {
                // Both launcher and url are cast without null checks, so the holder must have them
                // set before a click.
                val holder = target as LinkClickHolder
                (holder.launcher as StringLauncher).launch(holder.url as String)
            }
            13 -> {
                val viewModel = (target as PaymentActivity).viewModelDelegate.value as by.dorrinix.payment.feature.payment.PaymentViewModel
                // startPayment (the payment channel) runs first. The payment then runs in viewModelScope and is
                // cancelled when the view model is cleared: the screen's subscription ordered, then paid.
                viewModel.startPayment()
                // A missing subscriptionId is passed as 0L.
                viewModel.viewModelScope.launch { OrderPollingLauncher(viewModel, viewModel.subscriptionId ?: 0L)() }
            }
            14 -> {
                (target as AddComplainActivity).presenter.loadComplainData()
            }
            15 -> {
                val activity = target as AppReviewActivity
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                // The keyboard is hidden before validation, whatever its outcome.
                inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                val isEmailValid: Boolean
                // A blank email (after trimming) and a malformed one set different error strings
                // on the email container, and both leave isEmailValid false.
                if (activity.emailView.text.trim().isEmpty()) {
                    activity.emailContainer.setError(2131951904)
                    isEmailValid = false
                } else if (Patterns.EMAIL_ADDRESS.matcher(activity.emailView.text.trim()).matches()) {
                    isEmailValid = true
                } else {
                    activity.emailContainer.setError(2131951903)
                    isEmailValid = false
                }
                var isValid = false
                // The review is checked even if the email failed, so both fields can show errors
                // at once; for example, a valid email with a blank review shows only the review
                // error and sends nothing.
                if (activity.reviewView.text.trim().isEmpty()) {
                    activity.reviewContainer.setError(2131951905)
                } else {
                    // isValid becomes true only when the review is non-empty and the email passed.
                    isValid = isEmailValid
                }
                if (isValid) {
                    val presenter = activity.presenter
                    val email = CodecHelpers.getTextString(activity.emailView)
                    val textReview = CodecHelpers.getTextString(activity.reviewView)
                    val user = presenter.userProvider.getAccessToken()
                    // Fetches the access token once, then sends the review with the email and text.
                    // Int.MAX_VALUE leaves flatMap concurrency unbounded.
                    val request = G_2<Any>(user, ResultFunction.FILTER, 1)
                        .flatMap(TaggedHolder(presenter, email, textReview, 4) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>, Int.MAX_VALUE)
                    // Results are observed on the main thread, and both success and error are
                    // mapped to values, so the stream completes without an error signal; the
                    // AppReviewRequestCallable item is emitted before them.
                    val stream = C_2.y(presenter.schedulerProvider, request).observeOn(UiSchedulers.main())
                        .map(ResultFunction.VALUE).onErrorReturn(ResultFunction.ERROR)
                        .startWith(EventStream.just(AppReviewRequestCallable.INSTANCE))
                    val observer = k(r_2(20, presenter), ErrorHandlers.defaultErrorHandler)
                    stream.subscribe(observer)
                    // Handing the observer to disposeOnDestroy ties the request's lifetime to the
                    // presenter.
                    presenter.disposeOnDestroy(observer)
                }
            }
            16 -> {
                (target as RegionsActivity).presenter.loadRegions()
            }
            17 -> {
                val createTaskActivity = target as CreateTaskActivity
                // Opens a fixed external URL with the activity as context.
                JvmClassMapping.openUrl(createTaskActivity, "https://profile.service.example/subscriptions/create/sm")
            }
            18 -> {
                val executorListFilterActivity = target as ExecutorListFilterActivity
                // Returns RESULT_OK with no data before closing.
                executorListFilterActivity.setResult(-1)
                executorListFilterActivity.finish()
            }
            19 -> {
                (target as ProfileCustomerFragment).presenter.loadProfile(false)
            }
            20 -> {
                (target as ProfileExecutorFragment).presenter.loadProfile(false)
            }
            21 -> {
                val presenter = (target as CustomerReviewsFragment).presenter
                // With no presenter the click is ignored; otherwise reviews reload with the
                // current sortOrder.
                if (presenter != null) {
                    presenter.loadReviews(presenter.sortOrder, false)
                }
            }
            22 -> {
                val presenter = (target as ExecutorReviewsFragment).presenter
                // Same reload as the customer reviews branch, for executor reviews.
                if (presenter != null) {
                    presenter.loadReviews(presenter.sortOrder, false)
                }
            }
            23 -> {
                val activity = target as RequisitesActivity
                // While the activity's loading flag is set, clicks are ignored, so a second
                // request is not started.
                if (!activity.loading) {
                    val presenter = activity.presenter
                    val address = activity.etAddress.text.toString()
                    val iban = activity.etIban.text.toString()
                    val bic = activity.etBic.text.toString()
                    val profileInteractor = presenter.profileInteractor
                    // Fields are read as typed, with no trimming or checks here, and passed in the
                    // order iban, bic, address, unlike the order they are read in.
                    val request = profileInteractor.proposalRequisites(iban, bic, address)
                        .map(RequisitesResultMapper.VALUE).onErrorReturn(RequisitesResultMapper.ERROR)
                        .startWith(EventStream.just(RequisitesResultCallable.INSTANCE))
                    // Errors were already turned into values and the start item is emitted first;
                    // the result is observed on the main thread.
                    val stream = C_2.y(presenter.executorRepository, request).observeOn(UiSchedulers.main())
                    val observer = k(r_2(28, presenter), ErrorHandlers.defaultErrorHandler)
                    stream.subscribe(observer)
                    // The subscription is disposed when the presenter reaches
                    // PresenterEvent.DESTROY.
                    presenter.disposeOn(observer, PresenterEvent.DESTROY)
                }
            }
            24 -> {
                val presenter = (target as SearchCityActivity).presenter
                // Pushing the current query into searchObservable again re-runs the search with
                // the same text.
                presenter.searchObservable.accept(presenter.query)
            }
            25 -> {
                val taskRespondActivity = target as TaskRespondActivity
                // The keyboard is hidden before the response is submitted.
                CommonUtils.hideKeyboard(taskRespondActivity)
                taskRespondActivity.submitRespond()
            }
            26 -> {
                val taskReviewActivity = target as TaskReviewActivity
                // Same order as the respond screen: the keyboard is hidden first, then the review
                // is submitted.
                CommonUtils.hideKeyboard(taskReviewActivity)
                taskReviewActivity.submitReview()
            }
            27 -> {
                val tasksSectionFilterActivity = target as TasksSectionFilterActivity
                // Like the executor list filter, it closes with RESULT_OK and no data.
                tasksSectionFilterActivity.setResult(-1)
                tasksSectionFilterActivity.finish()
            }
            28 -> {
                val photosPickerActivity = target as PhotosPickerActivity
                // With no photos chosen the click does nothing; otherwise the chosen photos go
                // back under the "photos" extra with RESULT_OK.
                if (!photosPickerActivity.photosAdapter.getChosenPhotos().isEmpty()) {
                    val intent = Intent()
                    intent.putExtra("photos", photosPickerActivity.photosAdapter.getChosenPhotos())
                    photosPickerActivity.setResult(-1, intent)
                    photosPickerActivity.finish()
                }
            }
            else -> {
                (target as j_2).u3()
            }
        }
    }

}
