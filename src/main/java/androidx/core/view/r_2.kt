package androidx.core.view

import app.state.CategoriesHolder
import app.syterio.hauler.DragDirection
import app.syterio.hauler.OnDragDismissedListener
import app.state.ItemsHolder
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import app.util.AppUtils
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.feature.appreview.AppReviewPresenter
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The app's small stream callbacks, merged into one class (R8); [kind] picks the callback and
 * [owner] is the object it works on. 13: keeps loaded categories in the categories cache; 16: keeps
 * loaded regions in the regions cache. Both hand the loaded value on unchanged. 17: the respond balance of the
 * user id it is given (a Single; owner is the ProfileInteractor2), 8 the same as a stream through the PaymentInteractor. 5: a sheet dragged away runs the
 * screen's close handler (owner) with the drag direction.
 */
class r_2(private val kind: Int, private val owner: Any) : Function<Any, Any>, Consumer<Any>, OnDragDismissedListener {

    @Suppress("UNCHECKED_CAST")
    override fun onDismissed(dragDirection: DragDirection) {
        (owner as (Any) -> Unit).invoke(dragDirection)
    }

    override fun apply(value: Any): Any {
        when (kind) {
            13 -> {
                val cache: CategoriesHolder = (owner as CategoriesSourceInteractor).categoriesCache
                cache.categories = value as Categories
            }
            16 -> {
                val cache: ItemsHolder = (owner as RegionsInteractor).regionsCache
                cache.items = value as List<*>
            }
            8 -> {
                // The same balance through the payment part's services API (owner: the PaymentInteractor), as a
                // stream: what the buy-responds check combines with the prices.
                val interactor = owner as PaymentInteractor
                val userId = value as Long
                return Observable.wrap(interactor.userRepository.accessToken as ObservableSource<String>)
                    .firstOrError()
                    .flatMap { token -> interactor.paymentRepository.api.proposalsBalance("Bearer $token", userId) }
                    .toObservable()
            }
            17 -> {
                // The user's respond balance: the session's token, then GET /profiles/{id}/proposals-balance
                // for this user id; backend errors become the app's exceptions.
                val interactor = owner as ProfileInteractor2
                val api = interactor.profileRepository
                val userId = value as Long
                return Observable.wrap(interactor.userRepository.accessToken as ObservableSource<String>)
                    .firstOrError()
                    .flatMap { token -> AppUtils.mapSingleErrors(api.servicesApi.proposalsBalance("Bearer $token", userId), api.authBackend) }
            }
            20 -> {
                // The developer review's send (ClickDispatcher kind 15; owner: the AppReviewPresenter): the start item
                // shows the progress, the answer thanks the user, an error shows its message (else the general one).
                val view = (owner as AppReviewPresenter).viewState
                view.showSendProgress(value is NetworkException2<*>)
                when (value) {
                    is NetworkSuccess<*> -> view.showSuccessMessage()
                    is ErrorResult<*> -> value.error.message?.takeIf { it.isNotBlank() }?.let { view.showError(it) } ?: view.showErrorGeneral(null)
                }
            }
            else -> throw IllegalArgumentException("No stream callback of kind $kind")
        }
        return value
    }

    override fun accept(value: Any) {
        apply(value)
    }
}
