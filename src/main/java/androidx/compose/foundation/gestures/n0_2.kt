/*
 * Bundles several unrelated helper roles into one class. The int field a picks the role, and the
 * two untyped slots b and c hold that role's collaborators. The roles are: applying a batch of
 * edit commands to a text buffer, saving an auth token, starting tag-selected authenticated API
 * calls, limiting reusable lazy-layout slots per content type, finding views, describing inset
 * bounds, and failing pending completion sources. Every method casts b and c to the types its own
 * role needs. So an instance must be built by the constructor that fills those slots for that
 * role, or the casts throw ClassCastException.
 */
package androidx.compose.foundation.gestures

import android.accounts.Account
import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.WindowInsetsAnimation
import android.widget.FrameLayout
import android.widget.ViewAnimator

import binding.RootViewHolder
import by.dorrinix.authentication.AuthRepository
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.payment.core.entity.payment.Payment
import by.dorrinix.payment.core.entity.payment.PaymentEntity
import by.dorrinix.payment.core.interactor.SubscriptionPaymentInteractor
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.backend.entity.services.chat.Comment
import by.dorrinix.sm.core.backend.entity.services.order.OrderAccount
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalItem
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalItems
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.ProposalIds
import by.dorrinix.sm.core.backend.entity.services.task.TasksIds
import by.dorrinix.sm.core.backend.entity.services.task_create.TaskCreate
import by.dorrinix.sm.core.backend.entity.url.UrlInfoRequest
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.interactor.CreateOrderInteractor
import by.dorrinix.sm.core.interactor.CreateTaskInteractor
import by.dorrinix.sm.core.interactor.OfferTasksInteractor
import by.dorrinix.sm.core.interactor.OrderPaymentInteractor
import by.dorrinix.sm.core.interactor.ParseLinkInteractor
import by.dorrinix.sm.core.interactor.ProposalPricesInteractor
import by.dorrinix.sm.core.model.ProposalSeenCallback
import by.dorrinix.sm.core.model.ProposalSeenModel
import by.dorrinix.sm.core.model.TaskSeenModel
import by.dorrinix.sm.feature.chat.ChatPresenter
import cart.SelectedProposal
import combiners.TaggedCombiner
import containers.IndexedArray
import counting.CounterState
import fragments.HostFragment
import fragments.requireRootView
import fragments.rootView
import androidx.compose.ui.text.input.b
import functional.ValueConsumer
import functional.ValueFunction
import insets.EdgeInsets
import app.network2.NetworkClient
import reactive.Stream
import rxsupport.RxCalls
import seenmarks.MarkTasksSeenAction
import seenstate.MarkTasksSeenCompletion
import sizing.SizedBuffer
import tasks.CompletionListener
import tasks.CompletionSource
import tasks.PendingTask
import textbuffer.GapTextBuffer
import textmodel.SelectionRange
import textmodel.SelectionRanges
import textmodel.StyledText

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Unchecked casts are suppressed because the slots are typed Any? and are cast to generic types
 * such as CopyOnWriteArraySet<Long> and MutableMap<Any?, Any?> whose type arguments cannot be
 * checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class n0_2 : androidx.compose.ui.layout.B0_2, RootViewHolder, CompletionListener,
    ValueConsumer<Any>, ValueFunction<Any, Any> {

    /**
     * Role tag set once by a constructor; apply and toString branch on it, and the other methods
     * assume it matches the slot contents.
     */
    @JvmField
    val a: Int

    /**
     * First slot; its type depends on the tag, for example an item provider, a previous editor
     * value, an interactor, an activity or a map.
     */
    @JvmField
    var b: Any? = null

    /**
     * Second slot; for several roles it is mutable state that methods update in place (a count
     * map, an edit buffer, a pending map).
     */
    @JvmField
    var c: Any? = null

    /**
     * Generic constructor that stores first in b and second in c.
     */
    constructor(tag: Int, first: Any?, second: Any?) {
        a = tag
        b = first
        c = second
    }

    /**
     * Applies every command in order to the buffer in c. It then snapshots the buffer as a new
     * value holding text, selection and composition, stores that value in b and returns it.
     * Callers see either the full batch applied or an exception; on success there is no partial
     * result.
     */
    fun a(list: List<*>): androidx.compose.ui.text.input.B_2 {
        var keptSelection: SelectionRange? = null
        var command: androidx.compose.ui.text.input.g_2? = null
        try {
            val size = list.size
            // Reset before the loop so that, if the very first cast or command fails, no command
            // is marked in the error message.
            command = null
            for (i in 0 until size) {
                command = list[i] as androidx.compose.ui.text.input.g_2
                command.a(c as androidx.compose.ui.text.input.h)
            }
        } catch (e1: Exception) {
            // The message captures the buffer length, composition and selection as they are after
            // the failure, so the state left by any commands that did succeed is visible. The
            // original exception is kept as the cause.
            val builder = StringBuilder()
            val length = ((c as androidx.compose.ui.text.input.h).f as GapTextBuffer).length()
            val composition = (c as androidx.compose.ui.text.input.h).c().toString()
            val buffer = c as androidx.compose.ui.text.input.h
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + SelectionRange.describe(SelectionRanges.pack(buffer.b, buffer.c)) + "):"
            )
            builder.append('\n')
            // Each command of the batch goes on its own line; the last command tried is marked.
            list.joinTo(builder, "\n") { (if (it === command) " > " else "   ") + it }
            val message = builder.toString()
            throw RuntimeException(message, e1)
        }
        // Reached only when every command succeeded; the text is copied out of the gap buffer into
        // an immutable StyledText.
        val buffer = c as androidx.compose.ui.text.input.h
        val text = StyledText((buffer.f as GapTextBuffer).toString())
        val latest = c as androidx.compose.ui.text.input.h
        // Start and end are packed into one value, so a reversed selection such as start 5, end 2
        // stays reversed here.
        val selection = SelectionRanges.pack(latest.b, latest.c)
        val selectionRange = SelectionRange(selection)
        // A non-collapsed previous selection keeps the new range as is; otherwise it is normalized.
        if (!SelectionRange.isCollapsed((b as androidx.compose.ui.text.input.B_2).b)) {
            keptSelection = selectionRange
        }
        // With a collapsed previous selection, packed (5, 2) is rebuilt from min 2 and max 5 as
        // (2, 5). With a non-collapsed previous selection, (5, 2) is kept as is.
        val finalSelection = keptSelection?.packedValue
            ?: SelectionRanges.pack(SelectionRange.min(selection), SelectionRange.max(selection))
        val composition = (c as androidx.compose.ui.text.input.h).c()
        val value = androidx.compose.ui.text.input.B_2(text, finalSelection, composition)
        // The result becomes the previous value, so the collapsed check on the next call compares
        // against this selection.
        b = value
        return value
    }

    /**
     * Stores the refreshed access token for the account in c, under a token type built from the
     * repository's account type plus the suffix ".user".
     */
    override fun accept(o: Any) {
        val credentials = o as UserRefreshCredentials
        val authenticator = b as AuthRepository
        authenticator.accountManager.setAuthToken(
            c as Account,
            String.format("%s.user", authenticator.accountType()),
            credentials.accessToken
        )
    }

    /**
     * Dispatches on the tag. Every branch except 27 and 28 takes o as the raw access token and
     * sends it as a "Bearer <token>" header. Each branch returns the call wrapped for its
     * repository's scheduler without subscribing to it, so nothing runs until the caller
     * subscribes.
     */
    override fun apply(o: Any): Any {
        return when (a) {
            20 -> {
                val token = o as String
                val repository = (b as SubscriptionPaymentInteractor).repository
                val payment = c as Payment
                // Card payment for the subscription payment in c.
                RxCalls.scheduleSingle(
                    repository.api.paySubscriptionCardRx(String.format("Bearer %s", token), payment),
                    repository.scheduler
                )
            }
            21 -> {
                val token = o as String
                val repository = (b as CreateOrderInteractor).repository
                val selected = c as ArrayList<*>
                // Each selected proposal becomes one order line of id and count; an empty list
                // still sends a request with no items.
                val items = selected.map {
                    val proposal = it as SelectedProposal
                    ProposalItem(proposal.proposalId, proposal.count)
                }
                RxCalls.scheduleSingle(
                    repository.api.createOrder(String.format("Bearer %s", token), ProposalItems(items)),
                    repository.scheduler
                )
            }
            22 -> {
                val token = o as String
                val repository = (b as CreateTaskInteractor).taskRepository
                val task = c as TaskCreate
                // Only this branch, tag 25 and the chat branch convert the scheduled single with
                // toStream.
                RxCalls.scheduleSingle(
                    repository.api.createTask(String.format("Bearer %s", token), task),
                    repository.scheduler
                ).toStream()
            }
            23 -> {
                val token = o as String
                val repository = (b as ParseLinkInteractor).repository
                val uri = c as Uri
                RxCalls.scheduleObservable(
                    repository.api.linksParse(String.format("Bearer %s", token), UrlInfoRequest(uri)),
                    repository.scheduler
                )
            }
            // The respond balance screen's buy check (its call gives the user id and the PaymentInteractor): the balance
            // with the prices of GET /proposal-prices; TaggedCombiner kind 4 fills the buy sheet's cart from them and
            // answers whether the balance allows buying responds.
            24 -> if (b is by.dorrinix.sm.core.interactor.PaymentInteractor) {
                val interactor = b as by.dorrinix.sm.core.interactor.PaymentInteractor
                val balance = androidx.core.view.r_2(8, interactor).apply(o) as io.reactivex.rxjava3.core.Observable<*>
                val api = interactor.paymentRepository.api
                val prices = io.reactivex.rxjava3.core.Observable.wrap(interactor.userRepository.accessToken as io.reactivex.rxjava3.core.ObservableSource<String>)
                    .firstOrError().flatMapObservable { token -> api.getProposalPrices(String.format("Bearer %s", token)) }
                Stream.combine(balance, prices, TaggedCombiner(4, c as Section?, interactor))
            } else {
                // Used when b is not a PaymentInteractor: the balance is loaded through the prices
                // interactor's payment repository, and the prices call runs on the price
                // repository's scheduler.
                val token = o as String
                val interactor = b as ProposalPricesInteractor
                val paymentInteractor = interactor.paymentInteractor
                val loaded = paymentInteractor.repository.load()
                val mapper = androidx.core.view.r_2(8, paymentInteractor)
                val flattened = io.reactivex.rxjava3.internal.operators.mixed.b_2(1, loaded, mapper)
                val priceRepository = interactor.priceRepository
                val prices = RxCalls.scheduleObservable(
                    priceRepository.api.getProposalPrices(String.format("Bearer %s", token)),
                    priceRepository.scheduler
                )
                val section = c as Section?
                Stream.combine(flattened, prices, TaggedCombiner(4, section, interactor))
            }
            25 -> {
                val token = o as String
                val interactor = b as OfferTasksInteractor
                // A missing profile or profile id ends in an error stream, and no request is made.
                val profile = interactor.profileStore.getProfile()
                val profileId = profile?.id
                val result: nb.e_2<*>
                if (profileId != null) {
                    val repository = interactor.taskRepository
                    val cursor = c as String
                    // Fetches offer tasks for this profile in pages of 30, continuing from the
                    // cursor string in c.
                    result = RxCalls.scheduleSingle(
                        repository.api.getOfferTasks(String.format("Bearer %s", token), profileId, 30, cursor),
                        repository.scheduler
                    ).toStream()
                } else {
                    result = Stream.error(ProfileNotCreatedException())
                }
                result
            }
            26 -> {
                val token = o as String
                val interactor = b as OrderPaymentInteractor
                val repository = interactor.paymentRepository
                val user = interactor.userRepository.currentUser()
                val userId = user?.id
                val orderId = c as String
                // The order id from c is wrapped as a services project payment of type ORDER;
                // userId may be null when there is no current user.
                val account = OrderAccount(
                    PaymentEntity(PaymentEntity.PaymentProject.SERVICES, PaymentEntity.PaymentType.ORDER, orderId)
                )
                RxCalls.scheduleSingle(
                    repository.api.payForOrder(String.format("Bearer %s", token), userId, account),
                    repository.scheduler
                )
            }
            27 -> {
                // Here o is a triple of proposal ids, task id and token, not a bare token.
                val triple = o as Triple<*, *, *>
                val ids = triple.first as CopyOnWriteArraySet<Long>
                val taskId = (triple.second as Number).toLong()
                val token = triple.third as String
                val model = b as ProposalSeenModel
                val pending = c as Map<*, *>
                // Sends the whole id set as one list, for the pending map in c.
                val request = model.api.markProposalSeen(
                    String.format("Bearer %s", token), taskId, ProposalIds(ids.toList())
                ).doOnNext(ProposalSeenCallback(model, pending, ids, 0))
                // Callback mode 0 runs on each answer, and mode 1 when the request fails.
                val completion = ProposalSeenCallback(model, pending, ids, 1)
                io.reactivex.rxjava3.internal.operators.observable.G_2<Any>(request, completion, 1)
            }
            28 -> {
                val triple = o as Triple<*, *, *>
                val entityId = (triple.first as Number).toLong()
                val ownerId = (triple.second as Number).toLong()
                // Unlike the other branches, the token may be null; the request then goes out with
                // a null header.
                val token = triple.third as String?
                val model = b as TaskSeenModel
                val pending = c as Map<*, *>
                // Pending ids for this entity are looked up in the map held in c.
                val ids = model.pendingIds(pending, entityId)
                val result: nb.e_2<*>
                // With pending ids, one markTasksSeen request covers all of them; the action runs
                // for each emitted answer and the completion is attached to the same request.
                if (ids != null && !ids.isEmpty()) {
                    val request = RxCalls.scheduleObservable(
                        model.api.markTasksSeen(
                            if (token != null) String.format("Bearer %s", token) else null,
                            ownerId, entityId, TasksIds(ids.toList())
                        ),
                        model.scheduler
                    ).doOnNext(MarkTasksSeenAction(model, pending, entityId, ids))
                    val completion = MarkTasksSeenCompletion(model, pending, entityId)
                    result = io.reactivex.rxjava3.internal.operators.observable.G_2<Any>(request, completion, 1)
                } else {
                    // With no ids, or an empty set, nothing is sent: the entity's entry is dropped
                    // from the pending map and the pending map is emitted at once.
                    val map = model.pendingMap(pending)
                    map?.remove(entityId)
                    result = Stream.just(pending)
                }
                result
            }
            else -> {
                // Posts the text in c as a comment to the chat channel's task and proposal.
                val token = o as String
                val channel = (b as ChatPresenter).channel
                val text = c as String
                val repository = channel.repository.comments
                val taskId = channel.taskId
                val proposalId = channel.proposalId
                val comment = Comment(text)
                // This call runs on the shared io scheduler rather than on a repository scheduler.
                RxCalls.scheduleSingle(
                    repository.servicesApi.createComment(String.format("Bearer %s", token), taskId, proposalId, comment),
                    io.reactivex.rxjava3.schedulers.Schedulers.io()
                ).toStream()
            }
        }
    }

    // Keeps at most 7 reusable slots per content type and drops the rest.
    override fun b(slotIds: androidx.compose.ui.layout.A0_2) {
        // Per-content-type counters live in c so they can be reused between calls; the traversal
        // below counts from zero on each pass.
        val counts = c as androidx.collection.F_2<Any?>
        counts.a()
        val set = slotIds.a
        val elements = set.b
        val links = set.c
        // Walks the slot set's linked entries from its head index; Int.MAX_VALUE marks the end of
        // the chain.
        var index = set.e
        while (index != Int.MAX_VALUE) {
            // The next index is taken from the link bits before any removal, so removing the
            // current slot does not break the walk.
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (b as androidx.compose.foundation.lazy.layout.s_2).b(slotId)
            val found = counts.d(contentType)
            var count: Int
            // A negative index from the lookup means this content type has not been counted yet,
            // so its count starts at 0.
            if (found >= 0) {
                count = counts.c[found]
            } else {
                count = 0
            }
            // For nine slots of one type, the first seven raise the count to 7 and are kept; the
            // eighth and ninth find 7 and are removed.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.h(count, contentType)
            }
            index = next
        }
    }

    /**
     * Two slots count as compatible when the item provider reports the same content type for both,
     * null included.
     */
    override fun c(o: Any?, o1: Any?): Boolean {
        val itemProvider = b as androidx.compose.foundation.lazy.layout.s_2
        return itemProvider.b(o) == itemProvider.b(o1)
    }

    /**
     * When the task finishes, its source b is removed from the map held in c's own c slot, so c
     * must be another instance of this class built with a map there.
     */
    override fun onComplete(task: PendingTask) {
        ((c as n0_2).c as MutableMap<Any?, Any?>).remove(b as CompletionSource)
    }

    /**
     * The activity in b takes priority. Otherwise the fragment in c must have a root view; with
     * neither, it throws.
     */
    fun f(viewId: Int): View? {
        val activity = b as Activity?
        if (activity != null) {
            return activity.findViewById<View>(viewId)
        }
        val fragment = c as HostFragment?
        if (fragment == null || fragment.rootView == null) {
            throw IllegalStateException("You should provide valid activity, fragment or view.")
        }
        return fragment.requireRootView().findViewById<View>(viewId)
    }

    /**
     * Reads the current value from the state holder that the node and policy constructor wraps
     * around the policy.
     */
    fun g(): androidx.compose.ui.layout.U_2 {
        return (c as androidx.compose.runtime.k0_2).value as androidx.compose.ui.layout.U_2
    }

    override fun getRoot(): View {
        return b as FrameLayout
    }

    /**
     * Switches the animator with the fixed id to the child with viewId. Assigning only when the
     * index differs avoids resetting a child that is already shown.
     */
    fun h(viewId: Int) {
        val animator = f(2131361888) as ViewAnimator
        val view = f(viewId)
        if (animator.displayedChild != animator.indexOfChild(view)) {
            animator.displayedChild = animator.indexOfChild(view)
        }
    }

    /**
     * Looks up key in the multi-value map in c; a missing key returns with no effect, and any
     * value that is not a J throws ClassCastException.
     */
    fun i(key: androidx.compose.runtime.Z_2) {
        val value = (c as androidx.collection.O_2<Any?, Any?>).g(key)
        if (value != null) {
            if (value !is androidx.collection.J) {
                throw ClassCastException()
            }
            val values = value as androidx.collection.X_2
            val items = values.a
            if (values.b > 0) {
                if (items[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * Fails pending sources with an ApiException built from status. When includeAll is false, only
     * entries whose Boolean value is true are touched.
     */
    fun j(includeAll: Boolean, status: Status) {
        // Each map is copied while holding that map's own monitor. For maps from
        // Collections.synchronizedMap, as in tag 15, this is the lock the map uses, so the copy is
        // not interleaved with other map calls. Iteration then works on the copies without holding
        // any lock.
        val results = synchronized(b as Map<*, *>) {
            HashMap<Any?, Any?>(b as Map<Any?, Any?>)
        }
        val sources = synchronized(c as Map<*, *>) {
            HashMap<Any?, Any?>(c as Map<Any?, Any?>)
        }
        for (entry in results.entries) {
            if (includeAll || entry.value as Boolean) {
                entry.key!!
                throw ClassCastException()
            }
        }
        // The entry's Boolean picks which sources to fail when includeAll is false; with
        // includeAll set, the flag is not checked.
        for (entry in sources.entries) {
            if (!includeAll && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as CompletionSource).setError(ApiException(status))
        }
    }

    /**
     * Only tag 12 has a custom form, showing the lower and upper insets; every other tag uses the
     * default string.
     */
    override fun toString(): String {
        return when (a) {
            12 -> "Bounds{lower=" + (b as EdgeInsets) + " upper=" + (c as EdgeInsets) + "}"
            else -> super.toString()
        }
    }

    /**
     * Same as the generic constructor with the slots swapped: first goes into c and second into b.
     */
    constructor(tag: Int, first: Any?, second: Any?, swapped: Boolean) {
        a = tag
        c = first
        b = second
    }

    /**
     * Tag 18 keeps the application in b and the domain string in c.
     */
    constructor(application: OnlinerApplication?, networkClient: NetworkClient, domain: String) {
        a = 18
        b = application
        c = domain
    }

    /**
     * Tag 6 keeps the node in b and wraps the policy in a state holder in c, which g reads back.
     */
    constructor(node: androidx.compose.ui.node.M_2?, policy: androidx.compose.ui.layout.U_2?) {
        a = 6
        b = node
        c = androidx.compose.runtime.b_2.s(policy)
    }

    /**
     * Tag 1 is the slot-reuse role: the item provider gives content types, and the fresh map in c
     * holds the counts used by b.
     */
    constructor(itemProvider: androidx.compose.foundation.lazy.layout.s_2?) {
        a = 1
        b = itemProvider
        androidx.collection.V_2.a
        c = androidx.collection.F_2<Any?>()
    }

    /**
     * Tag 12 stores the lower bound in b and the upper bound in c, the order toString prints them
     * in.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        a = 12
        b = androidx.core.view.Y_2.f(bounds)
        c = androidx.core.view.Y_2.e(bounds)
    }

    /**
     * Builds the role's containers from the tag alone; tag 11 leaves both slots null, and any tag
     * not listed gets two counters starting at 0.
     */
    constructor(tag: Int) {
        a = tag
        when (tag) {
            3 -> {
                b = LinkedHashMap<Any?, Any?>()
                c = LinkedHashMap<Any?, Any?>()
            }
            4 -> {
                b = androidx.collection.O_2<Any?, Any?>()
                c = androidx.collection.O_2<Any?, Any?>()
            }
            8 -> {
                // Tags 8 and 9 start with vectors of capacity 16; tag 9 also keeps a reference
                // queue in c.
                b = androidx.compose.runtime.collection.b_2(arrayOfNulls<androidx.compose.ui.node.M_2>(16))
            }
            9 -> {
                b = androidx.compose.runtime.collection.b_2(arrayOfNulls<Reference<*>>(16))
                c = ReferenceQueue<Any?>()
            }
            10 -> {
                b = SizedBuffer(25)
                c = IndexedArray(16)
            }
            11 -> {
            }
            15 -> {
                // Weak-keyed maps wrapped for synchronization; j copies them under their own
                // locks.
                b = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                c = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            else -> {
                b = CounterState(0)
                c = CounterState(0)
            }
        }
    }

    companion object {
        // Notifies modifier nodes of kind 0x100 in each idle, placed layout node, then recurses into its children.
        @JvmStatic
        fun e(node: androidx.compose.ui.node.M_2) {
            // Nodes with g0 of 0 or less are skipped together with their whole subtree; no
            // children are visited.
            if (node.g0 > 0) {
                val state = node.X.d
                val idle = androidx.compose.ui.node.G_2.Idle
                // Notification happens only when the node's state is Idle, p, r and h0 are all
                // false, and J is true. The subtree is still walked when these checks fail.
                if (state == idle && !node.p() && !node.r() && !node.h0 && node.J()) {
                    val first = node.W.g as androidx.compose.ui.p_2
                    // The head's d mask is an aggregate over the chain, so if bit 0x100 is absent
                    // nowhere in the chain needs a visit.
                    if ((first.d and 0x100) != 0) {
                        var head: androidx.compose.ui.p_2? = first
                        while (head != null) {
                            if ((head.c and 0x100) != 0) {
                                var current: androidx.compose.ui.p_2? = head
                                var stack: androidx.compose.runtime.collection.b_2<androidx.compose.ui.p_2>? = null
                                while (current != null) {
                                    // s_2 nodes are notified directly with the value i_2.t builds
                                    // for kind 256, which is 0x100.
                                    if (current is androidx.compose.ui.node.s_2) {
                                        current.k0(androidx.compose.ui.node.i_2.t(current, 256))
                                    } else if ((current.c and 0x100) != 0 && current is androidx.compose.ui.node.p_2) {
                                        // For a delegating node, matching children are collected.
                                        // A single match is continued directly without using the
                                        // stack; two or more are pushed, together with the child
                                        // already held in current.
                                        var child = current.p
                                        var count = 0
                                        while (child != null) {
                                            if ((child.c and 0x100) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = androidx.compose.runtime.collection.b_2(
                                                            arrayOfNulls<androidx.compose.ui.p_2>(16)
                                                        )
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.f
                                        }
                                        // Exactly one matching child: loop again on it without
                                        // popping from the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Takes the next node to visit from the stack; when no stack
                                    // was ever created or it is empty, this ends the walk for this
                                    // head.
                                    current = androidx.compose.ui.node.i_2.f(stack)
                                }
                            }
                            // Stops once no later entry in the chain carries kind 0x100, avoiding
                            // a walk over the rest of the chain.
                            if ((head.d and 0x100) == 0) {
                                break
                            }
                            head = head.f
                        }
                    }
                }
                // f0 is cleared for every node with g0 above 0, whether or not any modifier node
                // was notified.
                node.f0 = false
                val children = node.z()
                val content = children.a
                val size = children.c
                // Recurses depth-first into each child in the order the child vector holds them,
                // using the vector's own size c rather than its capacity.
                for (i in 0 until size) {
                    e(content[i] as androidx.compose.ui.node.M_2)
                }
            }
        }
    }
}
