package memory.cache

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.util.Log
import app.delegate.DiagnosticsLog
import app.delegate.MeasurementService
import app.delegate.ProtoUtils
import app.delegate.RawEvent
import app.delegate.ShowValidationErrors
import app.dispatch.SwitchedWorker
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskClose
import by.dorrinix.sm.core.backend.entity.services.task_create.TaskCreate
import by.dorrinix.sm.core.backend.entity.services.task_respond.TaskRespond
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.interactor.AuthProfileInteractor
import by.dorrinix.sm.core.interactor.CategoriesInteractor
import by.dorrinix.sm.core.interactor.ReviewInteractor
import by.dorrinix.sm.core.interactor.TaskDetailInteractor
import by.dorrinix.sm.core.model.SeenTasksStore
import coil3.Image
import com.airbnb.epoxy.EpoxyTimer as Timer
import com.google.android.gms.internal.measurement.W0_2
import com.google.android.gms.internal.measurement.X0_2
import com.google.android.gms.internal.measurement.c2_2
import common.Preconditions
import functions.ResultMapper
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import logging.Logger3
import reactive.EventStream
import app.util.AppUtils as RxCalls
import velocity.VelocityStrategy
import velocity.VelocityTracker1D

// One class serving several roles; [kind] selects which one an instance plays.
class TaskHolder : ResultMapper, Timer {
    /**
     * Set by the constructor: 0 size-bounded cache, 1 to 4 request builders for apply, 5 not-found
     * handler, 6 velocity, 7 timer, 8 raw-event reader.
     */
    val kind: Int
    var startTime: Long = 0
    val owner: Any?
    var payload: Any? = null
    /**
     * For kinds 1 to 4, startTime carries the numeric id sent with the request and payload carries
     * the request body or filter.
     */
    constructor(kind: Int, time: Long, owner: Any?, payload: Any?) {
        this.kind = kind
        this.startTime = time
        this.owner = owner
        this.payload = payload
    }

    constructor() {
        this.kind = 6
        val strategy = VelocityStrategy.Lsq2
        this.owner = VelocityTracker1D()
        this.payload = VelocityTracker1D()
    }

    constructor(helper: ShowValidationErrors, appId: String, time: Long) {
        this.kind = 8
        this.payload = helper
        Preconditions.checkNotEmpty(appId)
        this.owner = appId
        // Keeps the rowid of the newest event before time, or -1 when there is none, so
        // readRawEvents resumes just after it.
        this.startTime = helper.queryLong("select rowid from raw_events where app_id = ? and timestamp < ? order by rowid desc limit 1", arrayOf(appId, time.toString()), -1L)
    }

    constructor(helper: ShowValidationErrors, appId: String) {
        this.kind = 8
        this.payload = helper
        Preconditions.checkNotEmpty(appId)
        this.owner = appId
        // With -1 the first batch starts from the lowest rowid.
        this.startTime = -1L
    }
    constructor(seenTasksStore: SeenTasksStore, data: Map<Any?, Any>?, id: Long) {
        this.kind = 5
        this.owner = seenTasksStore
        this.payload = data
        // startTime holds the id dropped from the user map when apply receives a
        // NotFoundException.
        this.startTime = id
    }

    constructor(tag: String) {
        this.kind = 7
        this.owner = tag
        // -1 marks the timer as stopped; start requires it.
        this.startTime = -1L
        this.payload = null
    }

    /**
     * The same maxSize bounds the TaskCloseView; owner receives entries too large for it.
     */
    constructor(maxSize: Long, secondary: SwitchedWorker) {
        this.kind = 0
        this.startTime = maxSize
        this.owner = secondary
        this.payload = TaskCloseView(this, maxSize)
    }

    /**
     * Kinds 1 to 4 expect a token string and any other kind a Throwable; another argument type
     * fails the cast.
     */
    override fun apply(p1: Any?): Any? {
        when (this.kind) {
            3 -> {
                val token = p1 as String
                val dataSource = (owner as CategoriesInteractor).categoriesApi
                val body = payload as TaskCreate
                val callable = String.format(
                    "Bearer %s",
                    *Arrays.copyOf(listOf(token).toTypedArray(), 1)
                )
                return RxCalls.mapSingleErrors(dataSource.servicesApi.editTask(callable, startTime, body), dataSource.authBackend.errorMapper).d()
            }
            1 -> {
                val token = p1 as String
                val dataSource = (owner as TaskDetailInteractor).taskApi
                val body = payload as TaskClose
                val callable = String.format(
                    "Bearer %s",
                    *Arrays.copyOf(listOf(token).toTypedArray(), 1)
                )
                return RxCalls.mapSingleErrors(dataSource.servicesApi.taskClose(callable, startTime, body), dataSource.authBackend.errorMapper).d()
            }
            2 -> {
                val token = p1 as String
                val dataSource = (owner as AuthProfileInteractor).profileRepository
                val body = payload as TaskRespond
                val callable = String.format(
                    "Bearer %s",
                    *Arrays.copyOf(listOf(token).toTypedArray(), 1)
                )
                return dataSource.servicesApi.createProposal(callable, startTime, body).d()
            }
            4 -> {
                val args = p1 as String
                val interactor = owner as ReviewInteractor
                val iw = interactor.reviewCache.profileStore.profile?.id.let {
                    if (it != null) {
                        val api = interactor.reviewApi
                        val id: Long = it
                        val endAfter = startTime
                        val filter = payload as String?
                        val callable = String.format(
                            "Bearer %s",
                            *Arrays.copyOf(listOf(args).toTypedArray(), 1)
                        )
                        RxCalls.mapSingleErrors(api.servicesApi.getTasksFromFromFilter(callable, id, endAfter, 30, filter), api.authBackend.errorMapper)
                            .d()
                    } else EventStream.error<Any>(ProfileNotCreatedException())
                }
                return iw
            }
            else -> {
                val the = p1 as Throwable
                val bundle = payload as Map<Any?, Any>
                Logger3.instance.error(the)
                // Every error is logged and the bundle emitted unchanged; only NotFoundException
                // also removes the id.
                return if (the !is NotFoundException) {
                  EventStream.just(bundle)
                } else {
                    val seenTasks = owner as SeenTasksStore
                    val id = startTime
                    val newMap = seenTasks.getUserMap(bundle)
                    newMap?.remove(id)
                    EventStream.just(bundle)
                }
            }
        }
    }

    /**
     * Size accounting example: maxSize 100, currentSize 60, a 30-byte entry replacing a 20-byte
     * one gives 60 + 30 - 20 = 70.
     */
    fun put(uuid: CacheKey, image: Image, params: Map<Any?, Any>, sizeBytes: Long) {
        val cv = payload as TaskCloseView
        val a = cv.maxSize
        val m = cv.map as LinkedHashMap<Any?, Any?>
        // Values larger than the maximum size bypass this cache and go to the secondary store.
        if (sizeBytes > a) {
            // Drops an older entry under this key so it cannot outlive the value handed to the
            // secondary store.
            val removed = m.remove(uuid)
            if (removed != null) {
                cv.currentSize = cv.size() - cv.sizeOf(uuid, removed)
                cv.entryRemoved(uuid, removed, null)
            }
            val secondary = owner as SwitchedWorker
            secondary.put(uuid, image, params, sizeBytes)
            return
        }
        val value = CacheEntry(image, params, sizeBytes)
        val oldItem = m.put(uuid, value)
        cv.currentSize = cv.size() + cv.sizeOf(uuid, value)
        if (oldItem != null) {
            cv.currentSize = cv.size() - cv.sizeOf(uuid, oldItem)
            cv.entryRemoved(uuid, oldItem, value)
        }
        // Trimming runs after both size adjustments so eviction sees the final total.
        cv.trimToSize(cv.maxSize)
    }

    /**
     * Reads at most 1000 rows with rowid above startTime, in rowid order, and advances startTime
     * to the last rowid seen so the next call continues there.
     */
    fun readRawEvents(): List<RawEvent> {
        val helper = payload as ShowValidationErrors
        val database = helper.service as MeasurementService
        val output = ArrayList<RawEvent>()
        var result: List<RawEvent> = output
        val appId = owner as String?
        val args = arrayOf(appId, startTime.toString())
        var cursor: Cursor? = null
        try {
            cursor = helper.database().query(
                "raw_events",
                arrayOf("rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"),
                "app_id = ? and rowid > ?", args, null, null, "rowid", "1000"
            )
            if (cursor.moveToFirst()) {
                do {
                    val rowIndex = cursor.getLong(0)
                    val fingerprint = cursor.getLong(3)
                    val realtimeFlag = cursor.getLong(5)
                    val data = cursor.getBlob(4)
                    // startTime moves before the blob is parsed, so a row that fails to merge is
                    // skipped for good.
                    if (rowIndex > startTime) {
                        startTime = rowIndex
                    }
                    val builder: c2_2 = try {
                        ProtoUtils.mergeFrom(X0_2.r(), data) as W0_2
                    } catch (e: IOException) {
                        val logger = database.logger
                        MeasurementService.checkInitialized(logger)
                        logger.error.log(DiagnosticsLog.safeAppId(appId), e, "Data loss. Failed to merge raw event. appId")
                        // Inside do-while, continue jumps to moveToNext, so one bad row does not
                        // end the batch.
                        continue
                    }
                    // A null name is stored as an empty string.
                    val name = cursor.getString(1) ?: ""
                    builder.g()
                    X0_2.z(builder.b as X0_2, name)
                    val eventTimestamp = cursor.getLong(2)
                    builder.g()
                    X0_2.C(eventTimestamp, builder.b as X0_2)
                    // Only a realtime value of exactly 1 counts as true.
                    val rawEvent = RawEvent(rowIndex, fingerprint, realtimeFlag == 1L, builder.e() as X0_2)
                    output.add(rawEvent)
                } while (cursor.moveToNext())
            } else {
                result = Collections.emptyList()
            }
        } catch (e: SQLiteException) {
               val logger = database.logger
               MeasurementService.checkInitialized(logger)
               logger.error.log(DiagnosticsLog.safeAppId(appId), e, "Data loss. Error querying raw events batch. appId")
            } finally {
               cursor?.close()
            }
        return result
    }

    /**
     * A second start without stop throws.
     */
    override fun start(label: String) {
        if (startTime != -1L) {
            throw IllegalStateException("Timer was already started")
        }
        startTime = System.nanoTime()
        payload = label
    }
    override fun stop() {
        if (startTime == -1L) {
            throw IllegalStateException("Timer was not started")
        }
        // Nanoseconds to milliseconds: 2,500,000 ns logs as "label: 2.500ms".
        val f1 = (System.nanoTime() - startTime) / 1000000.0f
        Log.d(owner as String?, String.format((payload as String?) + ": %.3fms", f1))
        // Resetting to -1 lets the same timer be started again.
        startTime = -1L
        payload = null
    }
}
