/*
 * Serves several presenter streams from one class: the kind fixed at construction picks, in apply,
 * how a token or auth result becomes a request stream, and, in accept, how a result or event
 * updates the presenter and its view. In apply, kind 0 builds a mark-comments-seen request from a
 * raw token, and every other kind expects a NetworkResult whose success combines proposal, message
 * and profile requests. In accept, kinds 1, 3, 4 and 5 update presenter fields such as comments,
 * page, proposal, userId and newCommentCount and post to EventBus.subject. Any other kind reacts
 * to connectivity. Payloads are cast unchecked, so each instance must be attached only to the
 * stream its kind carries, or a ClassCastException is thrown.
 */
package by.dorrinix.sm.feature.chat

import bus.EventBus
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.core.exception.UserNotSmsValidated
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentDeletedEvent.ProposalCommentDeletedData
import by.dorrinix.sm.core.backend.entity.services.chat.Messages
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.interactor.ProfileInteractor
import app.task.ChatChannelRepository
import chatchannel.ChatSeenMapper
import chatdata.ChatEventData
import events.ShowValidationErrors
import app.events.TaskProposalCountEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.G_2
import io.reactivex.rxjava3.internal.operators.single.c_2
import java.util.TreeSet
import kotlinx.coroutines.launch
import logging.Logger3
import connectivity.ConnectivityEvent
import app.util.AppUtils

// One handler type for the presenter's streams; kind selects which stream this instance serves.
class ChatResultHandler(
    @JvmField val presenter: ChatPresenter,
    @JvmField val kind: Int
) : Consumer<Any>, Function<Any, Any> {

    /**
     * Every kind other than 0 takes the second branch, so all of them treat the payload here as a
     * NetworkResult.
     */
    override fun apply(payload: Any): Any {
        return when (kind) {
            0 -> {
                // The payload must be a non-null String; anything else makes this cast throw.
                val token = payload as String
                val channel = presenter.channel
                // This branch only works for channels whose repository is a ChatChannelRepository,
                // since the cast throws otherwise.
                val repository = channel.repository as ChatChannelRepository
                val comments = repository.comments
                // Uses the channel's task and proposal ids, not the presenter's, and formats the
                // token into a Bearer value, e.g. token abc gives "Bearer abc".
                val commentsStream = AppUtils.mapSingleErrors(
                    comments.servicesApi.markCommentsSeen(String.format("Bearer %s", token), channel.taskId, channel.proposalId),
                    comments.authBackend
                )
                // The request is wrapped with ChatSeenMapper and then passed through
                // booleanMapper, booleanErrorMapper and booleanType in that order; the result is
                // what apply returns for kind 0.
                c_2<Boolean>(commentsStream, ChatSeenMapper, 1).d()
                    .k(ChatRxMappers.booleanMapper)
                    .m(ChatRxMappers.booleanErrorMapper)
                    .o(nb.e_2.i(ChatResponseTypes.booleanType))
            }
            else -> {
                // Each of the three NetworkResult subtypes handled below yields a different
                // returned value.
                val authResponse = payload as NetworkResult<*>
                when (authResponse) {
                    is ErrorResult<*> -> {
                        val error = authResponse.error
                        // The error is logged at this point, before it is wrapped and passed on.
                        Logger3.e(error)
                        // The error is re-wrapped with ChatEventData as its type, matching the ChatEventData
                        // value that the success branch of this stream carries.
                        val errorResult = ErrorResult<Any>(error, ChatEventData::class.java)
                        // No request is built in this branch; only the wrapped error is returned.
                        nb.e_2.j(errorResult)
                    }
                    is NetworkException2<*> -> {
                        // This result is rebuilt fresh with the ChatEventData type; nothing from the
                        // incoming result is carried over.
                        val networkError = NetworkException2<Any>(ChatEventData::class.java)
                        nb.e_2.j(networkError)
                    }
                    else -> {
                        // The token is the session's access token; the header is "Bearer " plus it.
                        val token = (authResponse as NetworkSuccess<*>).body as String?
                        val repository = presenter.dependencies
                        // Unlike kind 0, the ids here come from the presenter rather than from its
                        // channel.
                        val taskId = presenter.taskId
                        val proposalId = presenter.proposalId
                        // The last argument lists task and task.author; accept for kind 3 later
                        // reads proposal.task.author.id when choosing userId.
                        val proposal = AppUtils.mapSingleErrors(
                            repository.servicesApi.proposal(
                                String.format("Bearer %s", token),
                                taskId, proposalId, "task,task.author"
                            ),
                            repository.authBackend
                        ).toObservable()
                        val channel = presenter.channel
                        // The proposal and messages requests share the same token, while the
                        // profile below comes from the interactor without it.
                        val messages = channel.fetchMessages(token)
                        val profile = ProfileInteractor.getProfile(presenter.interactor)
                        // Kind 3 reads the combined value as a ChatEventData of proposal, messages
                        // and profile.
                        val combined = nb.e_2.t(proposal, messages, profile, ChatRxMappers.pairMapper)
                        // The combined stream passes through notFoundErrorMapper, then pairMapper,
                        // pairErrorMapper and chatEventType in that order before being returned.
                        G_2<Any>(combined, ChatRxMappers.notFoundErrorMapper, 1)
                            .k(ChatRxMappers.pairMapper)
                            .m(ChatRxMappers.pairErrorMapper)
                            .o(nb.e_2.i(ChatResponseTypes.chatEventType))
                    }
                }
            }
        }
    }

    /**
     * Kind 1 handles comment-send results, 3 the first chat load, 4 the next page and 5 live
     * comment events. Any other kind (6) expects a connectivity event.
     */
    override fun accept(payload: Any) {
        when (kind) {
            1 -> {
                val response = payload as NetworkResult<*>
                when (response) {
                    is ErrorResult<*> -> {
                        val error = response.error
                        Logger3.e(error)
                        // Input is unlocked on every error, whatever its type, so the user can
                        // send again.
                        presenter.viewState.unlockMessageInput()
                        // A UserNotSmsValidated error starts user validation instead of showing a
                        // snack error; every other error is shown as a snack error.
                        if (error is UserNotSmsValidated) {
                            presenter.viewState.validateUser()
                        } else {
                            presenter.viewState.showSnackError(error)
                        }
                    }
                    is NetworkSuccess<*> -> {
                        // Input is cleared before it is unlocked, and the created comment is then
                        // passed to onCommentCreated.
                        presenter.viewState.clearMessageInput()
                        presenter.viewState.unlockMessageInput()
                        val success = response.body as ProposalCommentCreatedData
                        presenter.onCommentCreated(success)
                    }
                    is NetworkException2<*> -> presenter.viewState.showMessageInput()
                }
            }
            3 -> {
                val response = payload as NetworkResult<*>
                when (response) {
                    is ErrorResult<*> -> {
                        val error = response.error
                        Logger3.e(error)
                        // requested is set true only on a failed first load; the connectivity
                        // branch reads it to call loadNextPage after reconnecting.
                        presenter.requested = true
                        presenter.viewState.showStateError(error)
                    }
                    is NetworkException2<*> -> {
                        // A NetworkException2 resets requested and shows the loading state instead
                        // of an error.
                        presenter.requested = false
                        presenter.viewState.showLoading()
                    }
                    is NetworkSuccess<*> -> {
                        val data = response.body as ChatEventData
                        val commentsResult: Messages = data.messages
                        // The live comment subscription is started only when the first page holds
                        // at least one message.
                        if (commentsResult.messages.isNotEmpty()) {
                            presenter.subscribeToComments()
                        }
                        presenter.page = commentsResult.page
                        val comments: TreeSet<ProposalCommentCreatedData> = presenter.comments
                        val proposal = data.proposal
                        // The unread value is copied with its second field set to 0 before being
                        // posted, so the count event carries a zeroed copy while data.proposal
                        // keeps its original unread; a null unread is posted as null.
                        var databaseUnread = proposal.unread
                        if (databaseUnread != null) {
                            databaseUnread = databaseUnread.copy(null, 0)
                        }
                        val proposalCountEvent = TaskProposalCountEvent(presenter.taskId, databaseUnread)
                        EventBus.subject.onNext(proposalCountEvent)
                        presenter.profile = data.profile
                        presenter.proposal = data.proposal
                        // Clearing first means a repeated first load replaces the stored comments
                        // instead of merging with them.
                        comments.clear()
                        comments.addAll(commentsResult.messages)
                        if (!data.proposal.isPermitted()) {
                            presenter.viewState.lockMessageInput()
                        } else {
                            presenter.viewState.hideMessageInput()
                        }
                        // True whenever the executor id differs from the profile id, e.g. executor
                        // 5 and profile 7 give true, and a null on only one side also gives true;
                        // both null gives false.
                        val isExecutor = presenter.proposal?.executor?.id != presenter.profile?.id
                        presenter.viewState.enableComplain(isExecutor)
                        presenter.requested = false
                        presenter.viewState.showContent()
                        // The counter starts from the server's total, not the size of this page;
                        // the delete branch of kind 5 decrements it.
                        presenter.newCommentCount = commentsResult.total
                        EventBus.subject.onNext(ShowValidationErrors(presenter.newCommentCount, presenter.proposalId))
                        // userId is the other party: if the profile is not the executor it is the
                        // executor's id, otherwise the task author's. For example, profile 7,
                        // executor 5 and author 7 give 5, while profile 5, executor 5 and author 7
                        // give 7.
                        val userId: Long? = if (presenter.profile?.id != presenter.proposal?.executor?.id) {
                            presenter.proposal?.executor?.id
                        } else {
                            presenter.proposal?.task?.author?.id
                        }
                        presenter.userId = userId
                        // toList hands the view a snapshot, so later changes to the comments set
                        // do not alter the list it received.
                        presenter.viewState.setData(
                            comments.toList(),
                            data.proposal,
                            data.profile,
                            presenter.isIdle(),
                            ChatPresenter.isChatAvailable(presenter.proposal)
                        )
                    }
                }
            }
            4 -> {
                val response = payload as NetworkResult<*>
                when (response) {
                    is ErrorResult<*> -> {
                        Logger3.e(response.error)
                        presenter.viewState.showFooterError(response.error)
                    }
                    is NetworkSuccess<*> -> {
                        val success = response.body as Messages
                        // The page advances even when none of the loaded messages turn out to be
                        // new.
                        presenter.page = success.page
                        val messages = success.messages
                        // addAll returns true only if at least one message was not already in the
                        // set, so a page made entirely of known messages appends nothing.
                        val permitted = presenter.comments.addAll(messages)
                        if (permitted) {
                            presenter.viewState.appendMessages(
                                messages,
                                presenter.isIdle(),
                                ChatPresenter.isChatAvailable(presenter.proposal)
                            )
                        }
                    }
                    is NetworkException2<*> -> presenter.viewState.showFooter()
                }
            }
            5 -> {
                when (payload) {
                    is ProposalCommentCreatedData -> {
                        val authorId = payload.author?.id
                        // Created events are dropped unless their author matches the userId set by
                        // the first load; while userId is still null, only events with a null
                        // author or author id pass.
                        if (authorId != presenter.userId) return
                        // The event must also belong to this presenter's proposal, compared by id.
                        if (payload.proposal?.id == presenter.proposalId) {
                            presenter.subscribeToComments()
                            presenter.onCommentCreated(payload)
                        }
                    }
                    is ProposalCommentDeletedData -> {
                        val comments: TreeSet<ProposalCommentCreatedData> = presenter.comments
                        val list = comments.toList()
                        // The stored comment is found by id, because the deleted event is a
                        // different type from the set's elements; an unknown id leaves everything
                        // unchanged.
                        val index = list.indexOfFirst { it.id == payload.id }
                        // The view, counter and event are updated only when the removal succeeds,
                        // so a repeated delete event for the same id decrements the counter once.
                        if (index >= 0 && comments.remove(list[index])) {
                            presenter.viewState.removeMessage(payload)
                            presenter.newCommentCount--
                            EventBus.subject.onNext(ShowValidationErrors(presenter.newCommentCount, presenter.proposalId))
                        }
                    }
                }
            }
            else -> {
                val event = payload as ConnectivityEvent
                // Disconnect events do nothing; only a connected event triggers work.
                if (event.isConnected) {
                    // When Centrifuge is not connected, the subscription is restarted in a
                    // coroutine launched on the presenter; otherwise messages are reloaded
                    // directly.
                    if (!CentrifugeManager.isConnected()) {
                        presenter.launch { presenter.startCoroutine() }
                    } else {
                        presenter.loadMessages()
                    }
                    // requested is true after a failed first load, so in that case loadNextPage
                    // runs in addition to the reconnect step.
                    if (presenter.requested) presenter.loadNextPage()
                }
            }
        }
    }
}
