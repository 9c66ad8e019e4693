/*
 * Combines several unrelated roles in one class, and each method casts `data` to the type its role
 * needs. As a long set, `data` is a `LongArray` and `number` its used length. As a click handler,
 * `number` is the bottom sheet state to apply. As a mapper, kinds 7 and 8 build paged task or chat
 * requests and other kinds expand a task result into streams. As a dialog builder, `data` holds
 * `AlertParams` and `number` the theme. As a cache, `data` is a map of size-ordered weak entries
 * and `number` the purge counter. Calling a method that does not match the constructed role fails
 * with `ClassCastException`.
 */
package app.dispatch

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertController.RecycleListView
import app.chat.ChatChannel
import app.collections.CollectionBuilders
import app.common.RxCalls
import app.dispatch4.AlertDialogBuilder
import app.dispatch4.AlertItemClickListener
import app.dispatch4.AlertListAdapter
import app.dispatch4.AlertParams
import functions.ResultMapper
import app.model.PendingActionItem
import common.Preconditions
import app.reactive.Stream
import app.reactive.StreamConfig
import app.textcompat.ResultListener
import collections.CollectionUtils
import common.Checks
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.interactor.TaskInteractor
import by.dorrinix.sm.feature.chat.ChatPresenter
import by.dorrinix.sm.feature.task.TaskMappers
import by.dorrinix.sm.feature.task.TaskPresenter
import by.dorrinix.sm.feature.task.TaskPresenterCallbacks
import by.dorrinix.sm.feature.task.TaskResponsesCallable
import by.dorrinix.sm.feature.task.TaskStates
import coil3.k
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.internal.operators.observable.G_2
import io.reactivex.rxjava3.internal.operators.observable.u_2
import io.reactivex.rxjava3.internal.util.ErrorMode
import memory.cache.CacheEntry
import memory.cache.CacheKey
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections

// Multi-purpose worker: `kind` selects the role, `number` and `data` hold that role's state.
class SwitchedWorker : ResultListener, ResultMapper {
    @JvmField
    val kind: Int
    /**
     * Its meaning depends on the role: array length in use, target sheet state, page number,
     * resolved dialog theme or purge counter.
     */
    @JvmField
    var number: Int = 0
    @JvmField
    var data: Any? = null

    constructor(number: Int, kind: Int, data: Any?) {
        this.kind = kind
        this.data = data
        this.number = number
    }

    constructor(number: Int, data: Serializable, kind: Int) {
        this.kind = kind
        this.number = number
        this.data = data
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(item: PendingActionItem, number: Int) {
        kind = 6
        Preconditions.checkNotNull(item)
        data = item
        this.number = number
    }

    constructor(context: Context) {
        kind = 12
        // The theme is resolved from 0, then resolved again from that result to wrap the context.
        // `number` keeps the first result, which `buildDialog` passes to `AlertDialogBuilder`.
        val theme = AlertDialogBuilder.resolveDialogTheme(context, 0)
        data = AlertParams(
            ContextThemeWrapper(
                context,
                AlertDialogBuilder.resolveDialogTheme(context, theme)
            )
        )
        number = theme
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 5 gets the empty map used by `put` and `purgeStaleEntries`, with `number` left at 0
        // as the purge counter. Kind 14 gets an empty `StringBuilder`. Any other kind gets a
        // one-element list holding null, with `number` 1.
        when (kind) {
            5 -> data = LinkedHashMap<Any?, Any?>()
            14 -> {
                number = 0
                data = StringBuilder()
            }
            else -> {
                number = 1
                data = Collections.singletonList<Any?>(null)
            }
        }
    }

    constructor(item: ArrayList<*>) {
        kind = 4
        number = 0
        data = item
    }

    /**
     * A linear `contains` check keeps values unique. When full, the array grows to max(count + 1,
     * twice its length). For example, 4 used slots out of 4 gives a copy of length 8.
     */
    fun addUnique(j: Long) {
        if (!contains(j)) {
            val i = number
            var jArr = data as LongArray
            if (i >= jArr.size) {
                val copyOf: LongArray = Arrays.copyOf(jArr, Math.max(i + 1, jArr.size * 2))
                data = copyOf
                jArr = copyOf
            }
            jArr[i] = j
            if (i >= number) {
                number = i + 1
            }
        }
    }

    /**
     * Moves the sheet to the state stored in `number` and always returns true.
     */
    override fun onClick(view: View): Boolean {

        (data as BottomSheetBehavior<*>).setState(number)

       return true
    }

    override fun apply(o: Any): Any {
        when (kind) {
            // Kind 7 builds a page of the customer's own tasks. `number` is the page, the limit is
            // fixed at 30 with order "actual", and the token is sent as "Bearer <token>".
            7 -> {
                val token = o as String
                val repository = (data as TaskInteractor).repository
                val page = number
                val limit = 30
                val api = repository.api
                val authorization = String.format("Bearer %s", token)
                val query = HashMap<String, String>()
                query["order"] = "actual"
                query["my_tasks"] = true.toString()
                query["limit"] = limit.toString()
                return RxCalls.wrap(api.customerTasks(authorization, query, page), repository.scheduler).toObservable()
            }
            8 -> {
                val token = o as String
                val channel = (data as ChatPresenter).channel
                // Kind 8 loads channel messages for the page held in `number`; the 4 is passed
                // through unchanged.
                return ChatChannel.loadMessages(channel, token, number, 4).toObservable()
            }
            else -> {
                // Other kinds need a `TaskPresenter` in `data` and a `NetworkResult` as input. A
                // non-success result is passed on as a single-item stream.
                val presenter = data as TaskPresenter
                val result = o as NetworkResult<*>
                val stream: Stream<*>
                if (result is NetworkSuccess<*>) {
                    val task = result.body as TaskFull
                    val responses = presenter.updates.observe()
                        .flatMap(TaskResponsesCallable(task, presenter, 1), Int.MAX_VALUE)
                    val callbacks = TaskPresenterCallbacks(presenter, 12)
                    // Each source first emits its start state and turns errors into values via
                    // `onErrorReturn`, so one failing source does not end the other.
                    val sources = CollectionBuilders.arrayListOf(
                        G_2(responses, callbacks, 1).map(TaskMappers.responsesMapper)
                            .onErrorReturn(TaskMappers.responsesErrorMapper)
                            .startWith(Stream.fromCallable(TaskStates.responsesStart)),
                        TaskPresenter.loadDetails(presenter, task, number, 2).map(TaskMappers.detailsMapper)
                            .onErrorReturn(TaskMappers.detailsErrorMapper)
                            .startWith(Stream.fromCallable(TaskStates.detailsStart))
                    )
                    // The same buffer size serves as both the concurrency limit and the prefetch
                    // for the concatenation below.
                    val bufferSize = StreamConfig.bufferSize
                    val source = u_2(2, sources)
                    Checks.verifyPositive(bufferSize, "maxConcurrency")
                    Checks.verifyPositive(bufferSize, "bufferSize")
                    // Concatenates both sources eagerly, reporting errors at the boundary.
                    stream = io.reactivex.rxjava3.internal.operators.observable.i_2(
                        source,
                        ErrorMode.BOUNDARY,
                        bufferSize,
                        bufferSize,
                        0
                    )
                } else {
                    stream = Stream.just(result)
                }
                return stream
            }
        }
    }

    /**
     * Builds a dialog from the stored params using the theme in `number`. A custom title view
     * takes the place of both the title and the icon.
     */
    fun buildDialog(): AlertDialogBuilder {
        val params = this.data as AlertParams
        val alertDialogBuilder =
            AlertDialogBuilder(
                params.context,
             this.number
            )
        val customTitleView: View? = params.customTitleView
        val alertController = alertDialogBuilder.alert
        if (customTitleView != null) {
            alertController.customTitleView = customTitleView
        } else {
            val charSequence = params.title
            if (charSequence != null) {
                alertController.title = charSequence
                val textView = alertController.titleView
                textView?.text = charSequence
            }
            val drawable = params.icon
            if (drawable != null) {
                alertController.icon = drawable
                val iconView = alertController.iconView
                if (iconView != null) {
                    // 0 is `View.VISIBLE`, so the icon view is shown once an icon is set.
                    iconView.visibility = 0
                    iconView.setImageDrawable(drawable)
                }
            }
        }
        // The list view is only inflated and attached when params carry an adapter.
        if (params.adapter != null) {
            val listView =
                params.inflater.inflate(alertController.listLayout, null) as RecycleListView
            val layout = if (params.isSingleChoice) alertController.singleChoiceItemLayout else alertController.listItemLayout
            val listAdapter = params.adapter
            alertController.adapter = listAdapter ?: AlertListAdapter(
                params.context,
                layout,
                android.R.id.text1,
                null
            )
            alertController.checkedItem = params.checkedItem
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(
                    AlertItemClickListener(
                        params,
                        alertController
                    )
                )
            }
            if (params.isSingleChoice) {
                // 1 is `ListView.CHOICE_MODE_SINGLE`.
                listView.choiceMode = 1
            }
            alertController.listView = listView
        }
        // Cancel and touch-outside cancel are always enabled and the cancel and dismiss listeners
        // always cleared, whatever the params hold; only the key listener is copied across.
        alertDialogBuilder.setCancelable( true)
        alertDialogBuilder.setCanceledOnTouchOutside( true)
        alertDialogBuilder.setOnCancelListener(null)
        alertDialogBuilder.setOnDismissListener(null)
        val onKeyListener = params.onKeyListener
        if (onKeyListener != null) {
            alertDialogBuilder.setOnKeyListener(onKeyListener)
        }
        return alertDialogBuilder
    }

    /**
     * Removes the first match and shifts the later values left by one. The last old slot keeps a
     * stale copy beyond `number`: removing 5 from [3, 5, 7] leaves [3, 7, 7] with a count of 2. If
     * the value is absent, nothing changes.
     */
    fun remove(value: Long) {
        val count = number
        for (i in 0 until count) {
            if (value == data.let { (it as LongArray)[i] }) {
                val i2 = number - 1
                var i3 = i
                while (i3 < i2) {
                    val array = data as LongArray
                    array[i3] = array[i3 + 1]
                    i3++
                }
                number--
                return
            }
        }
    }

    /**
     * Only the first `number` slots are checked, so stale values past the count are never matched.
     */
    fun contains(value: Long): Boolean {
        for (i in 0 until number) {
            if (data.let { (it as LongArray)[i] } == value) {
                return true
            }
        }
        return false
    }

    // Keeps each key's entries ordered by descending size.
    fun put(cacheKey: CacheKey, image: k, extras: Map<*, *>, j2: Long) {
        val cache = this.data as LinkedHashMap<Any?, Any?>
        var entries = cache[cacheKey]
        if (entries == null) {
            entries = ArrayList<CacheEntry>()
            cache[cacheKey] = entries
        }
        val cacheEntries = entries as ArrayList<CacheEntry>
        val cacheEntry =  CacheEntry(WeakReference(image), extras, j2)
        // When `put` runs, the entries list is never empty, because the first insertion for a key
        // is added directly.
        if (cacheEntries.isEmpty()) {
            cacheEntries.add(cacheEntry)
        } else {
            val size = cacheEntries.size
            for (i in 0 until size) {
                val existing = cacheEntries[i]
                // Entries are inserted before the first existing entry whose size is no greater
                // than `j2`. With sizes [100, 40], a new size of 60 goes to index 1, giving [100,
                // 60, 40]. An equal size also goes before the existing entry.
                if (j2 >= existing.size) {
                    // Replacement only checks the entry at the insertion point. An older entry for
                    // the same value elsewhere in the list is kept.
                    if (existing.reference.get() === image) {
                        cacheEntries[i] = cacheEntry
                        break
                    }
                    cacheEntries.add(i, cacheEntry)
                    break
                }
                // Reached only when every existing entry is larger, so the new entry is appended
                // last; [100, 40] with 10 becomes [100, 40, 10].
                if (i == size - 1) {
                    cacheEntries.add(cacheEntry)
                }
            }
        }
        // Every `put` counts toward the purge interval.
        purgeStaleEntries()
    }

    // Every tenth call, drops entries whose weak reference has been cleared.
    fun purgeStaleEntries() {
        // The counter is compared before it is incremented. Starting from 0, calls 1 to 10 only
        // increment it; the eleventh call sees 10, resets to 0 and purges.
        if (this.number++ >= 10) {
            this.number = 0
            val valueIterator = (this.data as LinkedHashMap<Any?, Any?>).values.iterator()
            while (valueIterator.hasNext()) {
                val entries = valueIterator.next() as ArrayList<CacheEntry>
                // A list with at most one entry is dropped with its key when it is empty or its
                // only reference has been cleared.
                if (entries.size <= 1) {
                    val entry = CollectionUtils.firstOrNull(entries) as CacheEntry?
                    val reference = entry?.reference
                    val image: k? = if (reference != null) reference.get() as k? else null
                    if (image == null) {
                        valueIterator.remove()
                    }
                    continue
                }
                var i18 = 0
                val size = entries.size
                for (i in 0 until size) {
                    // `i18` counts the removals so far, so `i - i18` tracks the shifted index.
                    // With [a, cleared, b], removing index 1 means the next step checks index 1
                    // again, which now holds b.
                    val i2 = i - i18
                    if (entries[i2].reference.get() == null) {
                        entries.removeAt(i2)
                        i18++
                    }
                }
                // Keys whose lists have become empty are removed, so the map holds no empty lists.
                if (entries.isEmpty()) {
                    valueIterator.remove()
                }
            }
        }
    }

}
