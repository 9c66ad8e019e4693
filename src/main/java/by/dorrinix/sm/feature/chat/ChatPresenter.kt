/*
 * Drives the chat screen by running token-first Rx chains that load and page messages, send
 * comments and watch connectivity, and by following the user's Centrifuge channel. Each chain ends
 * in a ChatResultHandler built with this presenter and a kind number from 0 to 6, which picks how
 * that chain's result is handled. Received comments are kept in a sorted set, and only new ones
 * are appended to the view. The call order matters: onFirstViewAttach loads messages and joins
 * EventBus, attachView watches connectivity and subscribes to the channel, and onDestroy disposes
 * the kept subscriptions, unsubscribes and clears the active channel id.
 */
package by.dorrinix.sm.feature.chat

import androidx.compose.ui.layout.C_2
import androidx.datastore.preferences.protobuf.q0_2
import bus.EventBus
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import app.util.AppUtils
import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.chat.Comment
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalStatus
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import channel.ChannelRepository
import channel.ChatChannel
import app.support.MultiComparator
import app.util3.CommonUtils
import centrifuge.CentrifugeSubscriptionManager
import events.ShowValidationErrors
import fallbacks.ErrorFallbacks
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.observable.r_2
import kotlinx.coroutines.launch
import lifecycle.PresenterEvent
import loaders.PageLoader
import moxy.InjectViewState
import paging.PagingDelegate
import refresh.RefreshListener
import reactive.EventStream
import schedulers.SchedulerProvider
import java.util.TreeSet

@Suppress("UNCHECKED_CAST") // ChatResultHandler is one Function<Any, Any> for all its kinds
@InjectViewState
class ChatPresenter(
	val channelRepository: ChannelRepository,
	val dependencies: ServicesNewDependencies,
	val connectivityObserver: ConnectivityObserver,
	val sessionRepository: AuthSessionStore,
	val interactor: ProfileInteractor,
	val schedulers: SchedulerProvider
) : BaseMvpPresenter<ChatView>(), PagingDelegate, RefreshListener {

	var userId: Long? = null
	var proposal: Proposal? = null
	var profile: Profile? = null

	var messagesSubscription: k? = null
	var pageSubscription: k? = null
	var eventsSubscription: k? = null
	var viewSubscription: k? = null
	var requested: Boolean = false
	var newCommentCount: Int = 0
	/**
	 * Read by subscribeToUserChannel, so it must be assigned before attachView or onRefresh;
	 * reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var channel: ChatChannel
	var lastCommentId: Long = -1L
	var lastProposalId: Long = -1L

	/** The chat's task and proposal: the screen keeps them in lastProposalId and lastCommentId (onNewIntent). */
	val taskId: Long get() = lastProposalId
	val proposalId: Long get() = lastCommentId
	var page: Page = Page.emptyForChat()

	/**
	 * True only when neither subscription exists or reports true from d(), and pages remain; for
	 * example, current 3 with last 3 gives false.
	 */
	override fun isIdle(): Boolean {
		val pageDisposed = pageSubscription?.d() ?: true
		val messagesDisposed = messagesSubscription?.d() ?: true

		return pageDisposed && messagesDisposed && isAllLoaded().not()
	}

	/**
	 * Requires an exact match, unlike the >= in isAllLoaded: current 4 with last 3 is not the last
	 * page, yet counts as all loaded.
	 */
	override fun isLastPage() = page.current == page.last

	override fun onRefresh() {
		this.subscribeToUserChannel()
	}

	override fun loadNextPage() {
		val nextPage = page.current + 1

		// Returns early if either subscription exists and its d() is false, which is the same test
		// isIdle applies.
		if ((pageSubscription?.d() ?: true).not() || (messagesSubscription?.d() ?: true).not()) {
			return
		}

		// Requests page current+1, so page 2 follows page 1, and its result goes to
		// ChatResultHandler kind 4.
		val observable = sessionRepository.getAccessToken()
			.h(PageLoader(nextPage, 8, this), Int.MAX_VALUE)
			.k(ChatRxMappers.messagesMapper)
			.m(ChatRxMappers.fallbackErrorMapper)
			.o(nb.e_2.i(ChatResponseTypes.messagesType))

		val observer = k(ChatResultHandler(this, 4), sb.b_2.e)
		observable
			.r(schedulers.io())
			.l(mb.b_2.a())
			.p(observer)
		// Kept only in this field and not passed to addDisposable; onDestroy hands it to rb.a_2.b.
		pageSubscription = observer
	}

	fun isAllLoaded() = page.current >= page.last

	fun loadMessages() {
		// Any earlier load's observer is handed to rb.a_2.b first, so a repeated call replaces the
		// old chain instead of adding a second one.
		this.messagesSubscription?.let {
			rb.a_2.b(it)
		}

		// The token feeds ChatResultHandler kind 2, and what that chain emits reaches kind 3
		// through the observer.
		val observable = sessionRepository.getAccessToken()
			.k(ChatRxMappers.stringMapper)
			.m(ChatRxMappers.stringErrorMapper)
			.o(nb.e_2.i(ChatResponseTypes.stringType))
			.h(ChatResultHandler(this, 2) as Function<Any, ObservableSource<Any>>, Int.MAX_VALUE)
			// A failed load arrives as an error result (onErrorReturn): the mapper takes the error, not each item.
			.m(ChatRxMappers.fallbackMapper)

		val observer = k(ChatResultHandler(this, 3), sb.b_2.e)
		observable
			.r(schedulers.io())
			.l(mb.b_2.a())
			.p(observer)
		messagesSubscription = observer
		addDisposable(observer)
	}

	override fun attachView(view: ChatView) {
		super.attachView(view)

		// Repeated attaches replace the connectivity observer instead of stacking another one;
		// connectivity updates go to kind 6.
		viewSubscription?.let { rb.a_2.b(it) }

		val observer = k(ChatResultHandler(this, 6), sb.b_2.e)
		connectivityObserver.observeConnectivity()
			.r(schedulers.io())
			.l(mb.b_2.a())
			.p(observer)
		viewSubscription = observer

		// When Centrifuge is not connected, the channel subscription runs inside a launched
		// coroutine instead of inline.
		if (CentrifugeManager.isConnected().not()) {
			launch {
				this@ChatPresenter.subscribeToUserChannel()
			}
		} else {
			subscribeToUserChannel()
		}

		val proposal = this.proposal
		val profile = this.profile
		// setData needs both values, so without them attach ends here, with the subscriptions
		// already in place.
		if (proposal == null || profile == null) {
			return
		}

		viewState.setData(
			zb.o_2.M0(comments),
			proposal,
			profile,
			isAllLoaded(),
			isChatAvailable(proposal)
		)
	}

	override fun detachView(view: ChatView) {
		super.detachView(view)

		// The field still holds the old observer afterwards; the next attachView hands it to
		// rb.a_2.b again before replacing it.
		viewSubscription?.let { rb.a_2.b(it) }
	}

	/**
	 * Order and duplicate detection follow MultiComparator(2): add returns false for any item the
	 * comparator ranks equal to one already held, and onCommentCreated relies on that.
	 */
	val comments: TreeSet<ProposalCommentCreatedData> = TreeSet(MultiComparator(2))

	fun subscribeToUserChannel() {
		// The channel name is "$sm.user." followed by the user id, and onDestroy must build the
		// same string to unsubscribe.
		val userId = this.sessionRepository.getUser()?.id
		CentrifugeSubscriptionManager.subscribeUserChannels(
			this,
			listOf(String.format("\$sm.user.%d", userId)),
			CommonUtils.createDefaultSet()
		)

		// Marks this chat's channel as active; onDestroy resets the id to -1.
		channelRepository.activeChannelId = channel.id
	}

	override fun onDestroy() {
		super.onDestroy()

		eventsSubscription?.let { rb.a_2.b(it) }
		pageSubscription?.let { rb.a_2.b(it) }

		val userId = this.sessionRepository.getUser()?.id
		CentrifugeSubscriptionManager.unsubscribe(
			this,
			listOf(String.format("\$sm.user.%d", userId))
		)

		channelRepository.activeChannelId = -1L
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		// Messages load once per presenter, before EventBus events start reaching
		// ChatResultHandler kind 5, which stays subscribed until DESTROY.
		loadMessages()
		val observer = k(ChatResultHandler(this, 5), sb.b_2.e)
		EventBus.subject.subscribe(observer)
		addDisposable(observer, PresenterEvent.DESTROY)
	}

	fun subscribeToComments() {
		val observable = C_2.y(
			schedulers,
			EventStream.wrap(sessionRepository.getAccessToken().h(ChatResultHandler(this, 0) as Function<Any, ObservableSource<Any>>, Int.MAX_VALUE))
		).l(mb.b_2.a())
		val fallback = ErrorFallbacks(6)
		val observer = k(sb.b_2.d, sb.b_2.e)

		// Subscribes through an error-fallback observer; the resulting subscription is not kept
		(observable as io.reactivex.rxjava3.core.Observable<Any>).onErrorResumeNext(fallback).subscribe(observer)
	}

	/**
	 * Sends [text] as a comment of this chat (the screen's send button). The result reaches ChatResultHandler kind 1:
	 * the sending state, an error, or the new comment.
	 */
	fun eventStream(text: String) {
		// Runs once per emitted token: the token becomes a "Bearer <token>" header, and the
		// comment is posted under taskId and proposalId through AppUtils.mapSingleErrors with
		// authBackend.
		val send = Function<Any, ObservableSource<Any>> { token ->
			AppUtils.mapSingleErrors(
				dependencies.servicesApi.createComment(String.format("Bearer %s", token), taskId, proposalId, Comment(text)),
				dependencies.authBackend
			).toObservable() as ObservableSource<Any>
		}
		val observer = k(ChatResultHandler(this, 1), sb.b_2.e)
		sessionRepository.getAccessToken()
			.h(send, Int.MAX_VALUE)
			.k(ChatRxMappers.eventDataMapper)
			.m(ChatRxMappers.eventDataErrorMapper)
			.o(nb.e_2.i(ChatResponseTypes.proposalCommentType))
			.r(schedulers.io())
			.l(mb.b_2.a())
			.p(observer)
		addDisposable(observer)
	}

	fun onCommentCreated(data: ProposalCommentCreatedData) {
		// A comment already in the set is skipped entirely, with no append and no change to the
		// count.
		if (comments.add(data)) {
			viewState.appendMessage(data)

			EventBus.subject.onNext(
				ShowValidationErrors(++newCommentCount, lastCommentId)
			)
		}
	}

	companion object {

		/**
		 * A null proposal gives false. Otherwise the chat is open only while the proposal
		 * permits comments and is not accepted.
		 */
		fun isChatAvailable(proposal: Proposal?): Boolean {
			return proposal != null && proposal.isPermitted() && proposal.status != ProposalStatus.ACCEPTED
		}
	}
}
