/*
 * Provides shared Rx callbacks for the chat streams, each chosen by the kind number its instance
 * holds. The one-argument apply passes a stream item to a_2.n, or an error to a_2.o, together with
 * the expected result class. The three-argument apply combines proposal, messages and profile into
 * ChatEventData, and accept posts ChatUpdatedEvent on EventBus. ChatPresenter wires the
 * companion's ready-made instances into its chains.
 */
package by.dorrinix.sm.feature.chat

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import bus.EventBus
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.sm.core.backend.entity.services.chat.Messages
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.exception.backend.ProposalNotFoundException
import chatdata.ChatEventData
import events.ChatUpdatedEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3

/**
 * Shared Rx callbacks for the chat; [i] selects which mapping [apply] performs.
 */
class ChatRxMappers(val i: Int) : Function<Any, Any>,
	Consumer<Any>, Function3<Any, Any, Any, Any> {

	/**
	 * Ignores i: every instance builds ChatEventData in proposal, messages, profile order, and a
	 * mismatched argument throws ClassCastException.
	 */
	override fun apply(t1: Any, t2: Any, t3: Any): Any {
		return when (i) {
			else -> ChatEventData(t1 as Proposal, t2 as Messages, t3 as Profile)
		}
	}

	override fun apply(t1: Any): Any {
		// Kinds 0, 2, 4, 8 and 11 take an item, while 1, 3, 5, 9 and every unlisted kind (6, 10,
		// 12) take a Throwable; so messagesErrorMapper, fallbackMapper and fallbackErrorMapper all
		// run the final branch with Messages.
		return when (this.i) {
			0 -> a_2.n(t1, "it", t1, Boolean::class.javaObjectType)
			1 -> {
				val error = t1 as Throwable
				a_2.o(error, "it", error, Boolean::class.javaObjectType)
			}
			2 -> a_2.n(t1, "it", t1, ProposalCommentCreatedData::class.java)
			3 -> {
				val error = t1 as Throwable
				a_2.o(error, "it", error, ProposalCommentCreatedData::class.java)
			}
			4 -> a_2.n(t1, "it", t1, String::class.java)
			5 -> {
				val error = t1 as Throwable
				a_2.o(error, "it", error, String::class.java)
			}
			7 -> {
				val error = t1 as Throwable
				// Kind 7 swaps NotFoundException for ProposalNotFoundException and passes any
				// other error unchanged to nb.e_2.g.
				if (error is NotFoundException) nb.e_2.g<Any>(ProposalNotFoundException()) else nb.e_2.g<Any>(error)
			}
			8 -> a_2.n(t1, "it", t1, ChatEventData::class.java)
			9 -> {
				val error = t1 as Throwable
				a_2.o(error, "it", error, ChatEventData::class.java)
			}
			11 -> a_2.n(t1, "it", t1, Messages::class.java)
			else -> {
				val error = t1 as Throwable
				a_2.o(error, "it", error, Messages::class.java)
			}
		}
	}

	override fun accept(t: Any) {
		// Anything that is not a NetworkResult throws here; otherwise the same ChatUpdatedEvent is
		// posted, whatever i is.
		t as NetworkResult<*>
		EventBus.subject.onNext(ChatUpdatedEvent())
	}

	companion object {
		/**
		 * i is the only state and never changes, so one shared instance can serve many streams.
		 */
		val booleanMapper: ChatRxMappers = ChatRxMappers(0)

		val booleanErrorMapper: ChatRxMappers = ChatRxMappers(1)

		val eventDataMapper: ChatRxMappers = ChatRxMappers(2)

		val eventDataErrorMapper: ChatRxMappers = ChatRxMappers(3)

		val stringMapper: ChatRxMappers = ChatRxMappers(4)

		val stringErrorMapper: ChatRxMappers = ChatRxMappers(5)

		val messagesErrorMapper: ChatRxMappers = ChatRxMappers(6)

		val notFoundErrorMapper: ChatRxMappers = ChatRxMappers(7)

		val pairMapper: ChatRxMappers = ChatRxMappers(8)

		val pairErrorMapper: ChatRxMappers = ChatRxMappers(9)

		val fallbackMapper: ChatRxMappers = ChatRxMappers(10)

		val messagesMapper: ChatRxMappers = ChatRxMappers(11)

		val fallbackErrorMapper: ChatRxMappers = ChatRxMappers(12)
	}
}
