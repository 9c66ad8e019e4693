/*
 * Holds the shared paging and sorting logic for a review list presenter and leaves refreshReviews
 * and createRequestParams to subclasses. loadReviews either calls refreshReviews, when reviews in
 * the same order are already held, or combines a sort-options stream with a reviews request into
 * one subscription kept in sortDisposable. loadNextPage requests the page after page.current
 * through loadDisposable. Results go to ReviewsLoadConsumer and ReviewsResultConsumer, which both
 * receive this presenter, and every subscription is also passed to addDestroyDisposable.
 */
package by.dorrinix.sm.feature.profile.reviews

import app.attachments.ReviewsPresenterContract
import combiners.ResultCombiner
import consumers.ReviewsLoadConsumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import rxfunctions.ErrorHandlers
import schedulers.SchedulerProvider
import sorting.ReviewFilterOption
import streams.EventStream
import uischedulers.UiSchedulers
import app.reviews.ReviewsBaseView
import app.reviews.ReviewsMappers
import app.reviews.ReviewsResultConsumer
import app.reviews.ReviewsSortOptions

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ReviewsRequestParams
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter

import io.reactivex.rxjava3.internal.observers.k

/**
 * isCustomerReviews picks the sort-options source: profileReviewsInteractor.loadProfileInfo when
 * it is true, customerReviewsInteractor.observeProfile otherwise; profileRepository is used only
 * for connectivity.
 */
abstract class BaseReviewsPresenter<T : ReviewsBaseView>(
    val profileReviewsInteractor: ProfileInfoInteractor,
    val customerReviewsInteractor: ProfileInteractor,
    val reviewsInteractor: ReviewsInteractor,
    val scheduler: SchedulerProvider,
    val profileRepository: ConnectivityObserver,
) : BaseMvpPresenter<T>(), ReviewsPresenterContract {

    var pageSize = 0

    /**
     * Текущий профиль
     */
    var profile: Profile? = null

    /**
     * When true, loadReviews skips the refreshReviews shortcut and sends a request; any load that
     * is not a refresh sets it back to false.
     */
    var isFirstPagePending = false

    /**
     * Следующая страница уже загружается
     */
    var isLoadingNextPage = false

    /**
     * Подписки на загрузку отзывов
     */
    var sortDisposable: k? = null
    /**
     * Kept apart from sortDisposable so that a next-page request and a sort load are disposed
     * independently.
     */
    var loadDisposable: k? = null

    var isCustomerReviews = false

    /**
     * Список полученных отзывов
     */
    val reviews = mutableListOf<Review>()

    /**
     * Информация о текущей пагинации
     */
    var page = Page.emptyForReviews()

    /**
     * Текущий id профиля
     */
    var profileId = -1L

    /**
     * Последняя страница достигнута
     */
    override fun isLastPage(): Boolean =
        page.last == page.current

    /**
     * Можем ли загружать еще отзывы
     */
    override fun canLoadMore(): Boolean =
        page.current < page.last && loadDisposable?.d() ?: true && !isLoadingNextPage

    /**
     * Загрузка следующей страницы
     */
    override fun loadMore() {
        loadNextPage()
    }

    /**
     * Текущая сортировка списка отзывов
     */
    var sortOrder = ReviewFilterOption.DATE_DESC

    /**
     * Загрузка следующей страницы
     */
    fun loadNextPage() {
        // Drops any earlier next-page subscription, so only one request started by this method
        // stays subscribed.
        loadDisposable?.let(DisposableHelper::dispose)

        // Asks for the page after page.current; for example, a current page of 2 requests page 3.
        // The page field itself is not changed here.
        val loadReviewsStream = reviewsInteractor.loadReviews(
            profileId,
            page.current + 1,
            createRequestParams(),
            sortOrder,
        ).subscribeOn(scheduler.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(ReviewsResultConsumer(this, 0), ErrorHandlers.onErrorMissing)
        loadReviewsStream.subscribe(observer)
        loadDisposable = observer
        // Also handed to addDestroyDisposable; the field only lets the next call dispose it early.
        addDestroyDisposable(observer)
    }

    /**
     * Загрузка отзывов
     */
    fun loadReviews(
        order: ReviewFilterOption,
        isRefreshLoading: Boolean,
    ) {
        // This is the shortcut: reviews are held, the order is unchanged, no first page is pending
        // and this is not a refresh, so refreshReviews runs and no request is made.
        if (!reviews.isNullOrEmpty() &&
            order == sortOrder &&
            !isFirstPagePending && !isRefreshLoading
        ) {
            refreshReviews()

            return
        }

        // A new order or a refresh starts paging over, while the same order with no reviews held
        // keeps page and reloads page.current.
        if (order != sortOrder || isRefreshLoading) {
            page = Page.emptyForReviews()
        }

        // A refresh keeps isFirstPagePending and shows no loading state.
        if (!isRefreshLoading) {
            isFirstPagePending = false
            viewState.showLoading()
        }

        // The comparisons above read the old order, so it is replaced only after them and before
        // the request below, which uses it.
        sortOrder = order
        // Disposing the previous combined load keeps a result for an earlier order from reaching
        // the consumer after this call.
        sortDisposable?.let(DisposableHelper::dispose)

        val loadSortOptionsStream =
            if (isCustomerReviews) {
                // If the filter drops the mapped value, switchIfEmpty supplies the default
                // customer sort options, so this side still emits.
                profileReviewsInteractor.loadProfileInfo(profileId)
                    .map(ReviewsMappers.PROFILE_INFO_MAPPER)
                    .filter(ReviewsMappers.PROFILE_INFO_FILTER)
                    .switchIfEmpty(EventStream.just(ReviewsSortOptions.CUSTOMER_REVIEWS_DEFAULT))
            } else {
                customerReviewsInteractor.observeProfile()
                    .map(ReviewsMappers.PROFILE_MAPPER)
                    .filter(ReviewsMappers.PROFILE_FILTER)
                    .switchIfEmpty(EventStream.just(ReviewsSortOptions.EXECUTOR_REVIEWS_DEFAULT))
            }

        // Requests page.current, not the next page; after a reset, this is whatever page
        // Page.emptyForReviews holds.
        val loadReviewsStream = reviewsInteractor.loadReviews(
            profileId,
            page.current,
            createRequestParams(),
            sortOrder,
        )

        // Sort options and the first page are combined into one result for the consumer; the page's stream starts
        // with a loading marker, so the two are combined as each emits (a zip would pair the profile with the marker).
        val sortStream = EventStream.combineLatest(
            loadSortOptionsStream,
            loadReviewsStream,
            ResultCombiner(1),
        ).subscribeOn(scheduler.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(ReviewsLoadConsumer(isRefreshLoading, this, 1), ErrorHandlers.onErrorMissing)
        sortStream.subscribe(observer)
        sortDisposable = observer
        addDestroyDisposable(observer)
    }

    /**
     * Подписка на изменения при первом подключении view
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Subscribed only on the first view attach, not on later attaches.
        val connectivityStream = profileRepository.observeConnectivity()
            .subscribeOn(scheduler.io())
            .observeOn(UiSchedulers.mainThread())
        val observer = k(ReviewsResultConsumer(this, 1), ErrorHandlers.onErrorMissing)
        connectivityStream.subscribe(observer)
        addDestroyDisposable(observer)
    }

    /**
     * Вызывается, когда отзывы с той же сортировкой уже загружены
     */
    abstract fun refreshReviews()

    /**
     * Параметры запроса отзывов
     */
    abstract fun createRequestParams(): ReviewsRequestParams
}
