/*
 * Packs many small Rx callbacks into one class, where the kind fixed at construction picks what
 * apply and accept do. The companion holds one shared instance per kind. Success mappers wrap a
 * value in NetworkSuccess tagged with its class, and error mappers wrap a Throwable in
 * ErrorResult. Other kinds turn specific errors into Observable or Single errors or into fallback
 * values, and accept checks a retrofit Response. Only kind is stored, so one instance can serve
 * any number of streams.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.geo.Towns
import by.dorrinix.sm.core.backend.entity.services.add_complain.ComplainData
import by.dorrinix.sm.core.backend.entity.services.counters.Counters
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.exception.backend.CitiesNotCreatedException
import by.dorrinix.sm.core.exception.backend.OfferTaskFailException
import by.dorrinix.sm.core.exception.backend.OfferTaskSuccessException
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.exception.backend.RegionsNotCreatedException
import by.dorrinix.sm.core.exception.backend.ReviewsNotCreatedException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/** Shared Rx mappers and response checks; [kind] selects the behaviour. */
class ResultMapper(
    private val kind: Int
    ) : Function<Any, Any>, Consumer<Any>, BiFunction<Boolean, Boolean, Boolean>
{

    /**
     * owner is not stored, so the result behaves exactly like ResultMapper(kind).
     */
    constructor(kind: Int, owner: Any?) : this(kind)

    /**
     * Each number must match the branch it is meant to reach. apply has no branch for 19 or 25, so
     * reviewsWrapper and reviewsWrapperAlt land in its final else branch.
     */
    companion object {
        @JvmField val taskFullMapper = ResultMapper(0)
        @JvmField val taskFullErrorMapper = ResultMapper(1)
        @JvmField val httpResponseChecker = ResultMapper(2)
        @JvmField val httpResponseCheckerStrict = ResultMapper(3)
        @JvmField val taskFullLenientMapper = ResultMapper(4)
        @JvmField val taskFullLenientErrorMapper = ResultMapper(5)
        @JvmField val townsMapper = ResultMapper(6)
        @JvmField val townsErrorMapper = ResultMapper(7)
        @JvmField val complainMapper = ResultMapper(8)
        @JvmField val complainErrorMapper = ResultMapper(9)
        @JvmField val complainLenientMapper = ResultMapper(10)
        @JvmField val complainLenientErrorMapper = ResultMapper(11)
        @JvmField val profileErrorMapper = ResultMapper(12)
        @JvmField val categoriesSectionsMapper = ResultMapper(13)
        @JvmField val categoriesSectionsLenientMapper = ResultMapper(14)
        @JvmField val errorPassThrough = ResultMapper(15)
        @JvmField val regionsErrorMapper = ResultMapper(16)
        @JvmField val reviewsMapper = ResultMapper(17)
        @JvmField val reviewsErrorMapper = ResultMapper(18)
        @JvmField val reviewsWrapper = ResultMapper(19)
        @JvmField val booleanMapper = ResultMapper(20)
        @JvmField val booleanErrorMapper = ResultMapper(21)
        @JvmField val countersMapper = ResultMapper(22)
        @JvmField val mapTrue = ResultMapper(23)
        @JvmField val mapTrueAlt = ResultMapper(24)
        @JvmField val reviewsWrapperAlt = ResultMapper(25)
        @JvmField val errorLogger = ResultMapper(26)
    }

    /**
     * Returns normally for a successful Response and throws otherwise, so the failure becomes the
     * stream's error. A value that is not a Response throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            // Kinds 2 and 3 behave the same: any non-2xx code, such as 404 or 500, throws
            // HttpException.
            2 -> {
                val response = value as Response<*>
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            3 -> {
                val response = value as Response<*>
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            else -> {
                // Every other kind gives two codes their own exceptions: 403 throws
                // OfferTaskFailException and 409 throws OfferTaskSuccessException. Any other
                // failure, for example 500, throws HttpException.
                val response = value as Response<*>
                if (!response.isSuccessful) {
                    if (response.code() == 403) {
                        throw OfferTaskFailException()
                    }
                    if (response.code() == 409) {
                        throw OfferTaskSuccessException()
                    }
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * Each branch casts value to the type its kind expects, so a mismatched input throws
     * ClassCastException inside the stream.
     */
    override fun apply(value: Any): Any {
        return when (this.kind) {
            // Kinds 0/4, 6, 8/10, 17 and 20 wrap the value as a success tagged with its class.
            // Their partners 1/5, 7, 9/11, 18 and 21 wrap a Throwable as an ErrorResult of the
            // same class, which lets onErrorReturn turn a failure into an item.
            0 -> NetworkSuccess(TaskFull::class.java, value)
            1 -> ErrorResult<TaskFull>(value as Throwable, TaskFull::class.java)
            4 -> NetworkSuccess(TaskFull::class.java, value)
            5 -> ErrorResult<TaskFull>(value as Throwable, TaskFull::class.java)
            6 -> NetworkSuccess(Towns::class.java, value)
            7 -> ErrorResult<Towns>(value as Throwable, Towns::class.java)
            8 -> NetworkSuccess(ComplainData::class.java, value)
            9 -> ErrorResult<ComplainData>(value as Throwable, ComplainData::class.java)
            10 -> NetworkSuccess(ComplainData::class.java, value)
            11 -> ErrorResult<ComplainData>(value as Throwable, ComplainData::class.java)
            // Returns a failing Single: a NotFoundException is replaced by
            // ProfileNotCreatedException, and any other error is re-raised unchanged.
            12 -> {
                val error = value as Throwable
                if (error is NotFoundException) Single.error<Any>(ProfileNotCreatedException()) else Single.error<Any>(error)
            }
            // Kinds 13 and 14 are identical: every category's sections are flattened into one
            // list, kept in category order.
            13 -> {
                (value as Categories).categoryWithSections.map { item -> item.sections }
                    .flatten()
            }
            14 -> {
                (value as Categories).categoryWithSections.map { item -> item.sections }
                    .flatten()
            }
            // Re-raises the error unchanged, as an Observable error.
            15 -> {
                val error = value as Throwable
                Observable.error<Any>(error)
            }
            // Works like 12 but returns an Observable, and a NotFoundException becomes
            // RegionsNotCreatedException.
            16 -> {
                val error = value as Throwable
                if (error is NotFoundException) Observable.error<Any>(RegionsNotCreatedException()) else Observable.error<Any>(error)
            }
            17 -> NetworkSuccess(ReviewsList::class.java, value)
            18 -> ErrorResult<ReviewsList>(value as Throwable, ReviewsList::class.java)
            // javaObjectType gives java.lang.Boolean, the boxed class the value has, not the
            // primitive boolean class.
            20 -> NetworkSuccess(Boolean::class.javaObjectType, value)
            21 -> ErrorResult<Boolean>(value as Throwable, Boolean::class.javaObjectType)
            // Any error yields one Counters(null, null) item, so a stream resumed with it emits
            // that item and completes instead of failing.
            22 -> {
                value as Throwable
                Observable.just(Counters(null, null))
            }
            // The Map is only type-checked: kinds 23 and 24 return true for any Map.
            23 -> {
                value as Map<*, *>
                true
            }
            24 -> {
                value as Map<*, *>
                true
            }
            // Logs the error through Timber and returns an empty Observable, so the stream
            // completes with no items instead of failing.
            26 -> {
                val error = value as Throwable
                Timber.e(error)
                Observable.empty<Any>()
            }
            // Takes a NetworkResult that is already wrapped and replaces only a NotFoundException
            // error with CitiesNotCreatedException. Successes and other errors pass through
            // unchanged.
            27 -> {
                var towns = value as NetworkResult<*>
                if (towns is ErrorResult<*> && towns.error is NotFoundException) {
                    towns = ErrorResult<Towns>(CitiesNotCreatedException(), Towns::class.java)
                }
                towns
            }
            else -> {
                var reviews = value as NetworkResult<*>
                if (reviews is ErrorResult<*> && reviews.error is NotFoundException) {
                    reviews = ErrorResult<ReviewsList>(ReviewsNotCreatedException(), ReviewsList::class.java)
                }
                reviews
            }
        }
    }

    /**
     * Ignores both inputs and always returns true.
     */
    override fun apply(first: Boolean, second: Boolean): Boolean {
        return true
    }
}
