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
import by.dorrinix.sm.core.interactor.ProfileStatusInteractor
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasks
import by.dorrinix.sm.core.model.SeenProposalsStore
import java.util.concurrent.CopyOnWriteArraySet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import by.dorrinix.sm.core.model.AuthSessionStore
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The app's small stream callbacks, merged into one class (R8); [kind] picks the callback and
 * [owner] is the object it works on. 13: keeps loaded categories in the categories cache; 16: keeps
 * loaded regions in the regions cache. Both hand the loaded value on unchanged. 17: the respond balance of the
 * user id it is given (a Single; owner is the ProfileInteractor2), 14 the session's token with the profile it is
 * given (owner: the ProfileStatusInteractor), 19 the user's seen proposals of the store's map and 27 the proposals
 * page with those marked seen (the proposals list); 8 the balance as a stream through the PaymentInteractor. 5: a sheet dragged away runs the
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
                return balance(interactor.userRepository) { token -> interactor.paymentRepository.api.proposalsBalance(token, value as Long) }
                    .toObservable()
            }
            17 -> {
                // The user's respond balance: the session's token, then GET /profiles/{id}/proposals-balance
                // for this user id; backend errors become the app's exceptions.
                val interactor = owner as ProfileInteractor2
                val api = interactor.profileRepository
                return balance(interactor.userRepository) { token -> AppUtils.mapSingleErrors(api.servicesApi.proposalsBalance(token, value as Long), api.authBackend) }
            }
            14 -> {
                // The executor's proposals (ProposalsPresenter): the session's token paired with the profile, the pair
                // TaggedHolder kind 1 reads for GET /profiles/{id}/proposals.
                val interactor = owner as ProfileStatusInteractor
                return Observable.wrap(interactor.userRepository.accessToken as ObservableSource<String>).map { token -> Pair(token, value) }
            }
            19 -> {
                // The stored seen proposals (owner: the SeenProposalsStore): the signed-in user's set, empty when none.
                @Suppress("UNCHECKED_CAST")
                return (owner as SeenProposalsStore).getUserSeenSet(value as Map<Long, CopyOnWriteArraySet<Long>>) ?: CopyOnWriteArraySet<Long>()
            }
            27 -> {
                // The proposals page (owner) with the proposals of that seen set (value) marked seen.
                val page = owner as ProposalsWithTasks
                val seen = value as Set<*>
                page.proposals.forEach { item -> item.proposal?.let { if (it.id in seen) it.isSeen = true } }
                return page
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

    /** The session's token (its first value), then [request] made with the "Bearer" header of it: the respond balance. */
    private fun balance(users: AuthSessionStore, request: (String) -> SingleSource<out Any>) =
        Observable.wrap(users.accessToken as ObservableSource<String>).firstOrError().flatMap { token -> request("Bearer $token") }
}
