/*
 * Groups several small Rx callback bodies in one class, where the kind number picks the branch
 * inside each interface method and the companion's named instances fix one kind each. The stores
 * in this package pass these instances into their sync chains as combiners and mappers. Depending
 * on the kind, a callback publishes profile form events on the EventBus subject, or turns a
 * retrofit Response into either a success value or a typed exception.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.exception.backend.AppReviewNotSendException
import by.dorrinix.sm.core.exception.backend.ComplainNotSendException
import by.dorrinix.sm.core.exception.backend.FilterNotDeleteException
import bus.EventBus
import events.ProfileFormEvent
import events.ProfileUpdatedEvent
import retrofit2.Response
import java.util.concurrent.CopyOnWriteArraySet

class ProposalFunctions(val kind: Int) :
    qb.e_2<Any, Any>, qb.b_2, qb.c_2<Any>, qb.d_2 {
    /**
     * Kind 4 takes the seen id set as its first value, matching the set that
     * SeenProposalsStore.sync puts first. Every other kind expects a number there and widens it to
     * Long.
     */
    override fun a(p0: Any, p1: Any, p2: Any): Any = when (kind) {
        4 -> yb.o_2(
            p0 as CopyOnWriteArraySet<Long>,
            (p1 as Profile).id,
            p2 as String
        )
        else -> yb.o_2((p0 as Number).toLong(), (p1 as Profile).id, p2 as String)
    }
    /**
     * The map cast only checks the input's type. Kind 3 publishes just a ProfileFormEvent. Any
     * other kind publishes a ProfileUpdatedEvent first and then the form event, in that order.
     */
    override fun accept(p0: Any) = when (kind) {
        3 -> {
            p0 as Map<Any?, Any?>
            EventBus.subject.onNext(ProfileFormEvent())
        }
        else -> {
            p0 as Map<Any?, Any?>
            val event = ProfileUpdatedEvent()
            val subject = EventBus.subject
            subject.onNext(event)
            subject.onNext(ProfileFormEvent())
        }
    }
    /**
     * Ignores kind. It packs the profile id with the string into a yb.i_2, which SeenTasksSync
     * later reads back as first (the user id) and second (the token).
     */
    override fun apply(p0: Any, p1: Any): Any = yb.i_2((p0 as Profile).id, p1 as String)
    override fun apply(p0: Any): Any = when (kind) {
        0 -> {
            // Kind 0 logs the throwable and continues with an empty string instead of failing.
            Xe.d_2.a.e(p0 as Throwable)
            io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, "")
        }
        // Kind 1 ignores the response body. A successful response yields a JSON-typed value built
        // through nb.e_2.j, and a failed one yields an AppReviewNotSendException.
        1 -> if ((p0 as Response<Any?>).isSuccessful) {
            android.support.v4.media.session.a_2.r("application/json").let {
                nb.e_2.j(Lc.c0_2.c("null", it))
            }
        } else nb.e_2.g<Any>(AppReviewNotSendException())
        5 -> {
            // Kind 5 publishes a form event and hands the same map on unchanged.
            p0 as Map<Any?, Any?>
            p0.also {
                EventBus.subject.onNext(ProfileFormEvent())
            }
        }
        // Success maps to true. A failure maps to a FilterNotDeleteException for kind 8, and to a
        // ComplainNotSendException for every remaining kind, not only 9.
        8 -> if ((p0 as Response<Any?>).isSuccessful) {
            io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, true)
        } else nb.k.a<Any>(FilterNotDeleteException())
        else -> if ((p0 as Response<Any?>).isSuccessful) {
            io.reactivex.rxjava3.internal.operators.single.a_2<Any>(2, true)
        } else nb.k.a<Any>(ComplainNotSendException())
    }

    /**
     * Shared instances, one per kind. Only the field name ties a number to its purpose, so
     * renumbering a kind changes which branch callers reach.
     */
    companion object {
        @JvmField
        val logErrorReturnEmpty = ProposalFunctions(0)
        @JvmField
        val appReviewResult = ProposalFunctions(1)
        @JvmField
        val profileIdWithToken = ProposalFunctions(2)
        @JvmField
        val publishProfileForm = ProposalFunctions(3)
        @JvmField
        val proposalIdsRequest = ProposalFunctions(4)
        @JvmField
        val publishProfileFormPassMap = ProposalFunctions(5)
        @JvmField
        val publishProfileUpdated = ProposalFunctions(6)
        @JvmField
        val offerTaskTriple = ProposalFunctions(7)
        @JvmField
        val filterDeleteResult = ProposalFunctions(8)
        @JvmField
        val complainResult = ProposalFunctions(9)
    }
}
