/*
 * Packs several unrelated roles into four untyped slots: target, value, owner and flag. The
 * constructor used sets kind and decides what each slot holds, and every method casts the slots to
 * the types its own role needs. Each method therefore only makes sense for the kind whose
 * constructor filled those slots. The cache-editor methods share a life cycle: they work while
 * flag is false, and commit, abort or complete close the editor by setting flag. The field writer
 * keeps a stack of sinks in target and a name path in owner; writeField pushes onto both and pops
 * both in a finally block.
 */
package app.editor

import androidx.compose.foundation.lazy.layout.S_2
import androidx.compose.foundation.lazy.layout.s_2
import androidx.compose.ui.layout.y0_2
import by.dorrinix.sm.core.backend.entity.services.filter.CreateTaskFilter
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.interactor.ServicesInteractor
import cache.CacheEntry
import cache.FaultHidingSink
import cache.LruDiskCache
import callbacks.EditorCallback
import coil3.disk.a_2
import coil3.disk.e_2
import coil3.util.i_2
import common.Checks
import functional.Mapper
import keys.KeysMap
import network.ApiCalls
import reactive.Completion
import session.UserMetadata
import preferences.PreferenceStore
import stream.BlackholeSink
import stream.Buffer
import stream.BufferedSink
import stream.FilePath
import stream.Sink
import tasks.DeferredTask
import workers.WorkerPool
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared holder whose meaning depends on [kind]: cache editors (2, 6), a DER-style
 * field writer (7), a keyed metadata store (1), a string preference (8) and a
 * task filter request mapper (5).
 */
class DiskCacheEditor : Mapper<String, Any> {
    /**
     * Fixed by the constructor; only toString reads it, to pick the field-path text for kind 7.
     */
    val kind: Int
    /**
     * What this holds depends on kind: a cache entry, a sink stack, a preference key, a region
     * list, or a KeysMap inside an AtomicMarkableReference.
     */
    val target: Any?
    var value: Any? = null
    var owner: Any? = null
    /**
     * For the cache editors it marks the editor closed, and for preferences it marks the value
     * loaded. For the field writer it is true once a nested writeField has finished.
     */
    var flag: Boolean = false

    /**
     * Sections go into owner, regions into target and the interactor into value; apply reads all
     * three back.
     */
    constructor(sections: ArrayList<Section>, regions: ArrayList<Region>, flag: Boolean, interactor: ServicesInteractor) {
        kind = 5
        this.owner = sections
        target = regions
        this.flag = flag
        this.value = interactor
    }

    /**
     * A second close throws from check. The edit is completed, as a failure, only if the entry
     * still names this editor, but the editor is marked closed either way.
     */
    fun abort() {
        val cache = owner as LruDiskCache
        synchronized(cache) {
            check(!flag)
            if ((target as CacheEntry).currentEditor == this) {
                cache.completeEdit(this, false)
            }
            flag = true
        }
    }

    /**
     * Example: sections with ids 3 and 4 and no regions give the filter (flag, [3, 4], []).
     * Without a profile id no request is made, and the returned Completion fails with
     * ProfileNotCreatedException.
     */
    override fun apply(token: String): Any {
        val interactor = value as ServicesInteractor
        val sectionIds = (owner as List<Section>).map { section -> section.id }
        val regionIds = (target as List<Region>).map { region -> region.id }
        val filter = CreateTaskFilter(flag, sectionIds, regionIds)
        val profileId = interactor.profileManager.getProfile()?.id
        if (profileId != null) {
            val dependencies = interactor
            return ApiCalls.withErrorHandling(
                dependencies.api.createTaskFilter(String.format("Bearer %s", token), profileId, filter),
                dependencies.errorHandler
            ).toCompletion()
        }
        return Completion.error(ProfileNotCreatedException())
    }

    /**
     * Same steps as abort, but the edit is completed as successful.
     */
    fun commit() {
        val cache = owner as LruDiskCache
        synchronized(cache) {
            check(!flag)
            if ((target as CacheEntry).currentEditor == this) {
                cache.completeEdit(this, true)
            }
            flag = true
        }
    }

    /**
     * Same pattern as commit and abort, but the caller chooses success, the lock is cache.h, and a
     * second call fails with "editor is closed".
     */
    fun complete(success: Boolean) {
        val cache = owner as e_2
        synchronized(cache.h) {
            check(!flag) { "editor is closed" }
            if ((target as a_2).g == this) {
                e_2.a(cache, this, success)
            }
            flag = true
        }
    }

    /**
     * While this is still the entry's editor, the edit is aborted if civilizedFileDelete is set;
     * otherwise the entry is only marked zombie.
     */
    fun detach() {
        val entry = target as CacheEntry
        if (entry.currentEditor == this) {
            val cache = owner as LruDiskCache
            if (cache.civilizedFileDelete) {
                cache.completeEdit(this, false)
                return
            }
            entry.zombie = true
        }
    }

    /**
     * index must be 0 or 1 because the written array has two slots; the file is handed to i_2.e
     * before it is returned.
     */
    fun getFile(index: Int): FilePath {
        val cache = owner as e_2
        synchronized(cache.h) {
            check(!flag) { "editor is closed" }
            (value as BooleanArray)[index] = true
            val file = (target as a_2).d[index] as FilePath
            i_2.e(cache.q, file)
            return file
        }
    }

    fun isClosed(): Boolean {
        synchronized(target!!) {
            return flag
        }
    }

    /**
     * Returns a sink that discards all writes when this editor no longer owns the entry or the
     * dirty file cannot be opened.
     */
    fun openSource(index: Int): Sink {
        val cache = owner as LruDiskCache
        synchronized(cache) {
            check(!flag)
            val entry = target as CacheEntry
            if (entry.currentEditor == this) {
                // The written array exists only for entries that were not readable when the editor
                // was created; index must be 0 or 1.
                if (!entry.readable) {
                    val written = value as BooleanArray?
                    written!![index] = true
                }
                val file = entry.dirtyFiles[index] as FilePath
                val sink: Sink
                try {
                    sink = cache.fileSystem.sink(file, false)
                } catch (e: FileNotFoundException) {
                    return BlackholeSink()
                }
                // The file sink is wrapped together with an EditorCallback of kind 6 bound to this
                // cache and this editor.
                return FaultHidingSink(sink, EditorCallback(6, cache, this))
            }
            return BlackholeSink()
        }
    }

    /**
     * When setKey rejects the pair, returns false and schedules nothing. Otherwise it re-sets the
     * same map with the mark true and asks for a disk write.
     */
    fun writeEntry(key: String, value: String): Boolean {
        synchronized(this) {
            val keys = target as AtomicMarkableReference<KeysMap>
            if (!keys.reference.setKey(key, value)) {
                return false
            }
            keys.set(keys.reference, true)
        }
        val task = DeferredTask(3, this)
        val pending = this.value as AtomicReference<Any?>
        // Only one write task is queued at a time.
        do {
            // If the slot already holds a task, the loop ends and true is returned without
            // queuing. It retries only when the slot became null between the failed swap and the
            // check.
            if (pending.compareAndSet(null, task)) {
                ((owner as UserMetadata).workers as WorkerPool).diskWriter.submit(task)
                return true
            }
        } while (pending.get() == null)
        return true
    }

    /**
     * Top of the sink stack: the buffer of the innermost open field, or the root buffer when no
     * field is open.
     */
    fun getSink(): BufferedSink {
        val stack = target as ArrayList<*>
        return stack[stack.size - 1] as BufferedSink
    }

    /**
     * The block writes into a fresh buffer so the content length is known before the tag and
     * length are written to the enclosing sink.
     */
    fun writeField(name: String, tagClass: Int, tag: Long, block: (BufferedSink) -> Unit) {
        val content = Buffer()
        val stack = target as ArrayList<BufferedSink>
        stack.add(content)
        flag = false
        val path = owner as ArrayList<String>
        path.add(name)
        val constructedBit: Int
        try {
            block(content)
            // flag is cleared before block and set again by any nested writeField, so nesting
            // marks this field constructed (bit 32). Setting flag afterwards passes the same
            // signal to the enclosing call.
            constructedBit = if (flag) 32 else 0
            flag = true
        } finally {
            stack.removeAt(stack.size - 1)
            path.removeAt(path.size - 1)
        }
        val sink = getSink()
        // Example: tag 5 with tagClass 0 and nothing nested writes the single byte 5; tag 40
        // writes 0x1f and then varint 40.
        if (tag < 31L) {
            sink.writeByte(tagClass or constructedBit or tag.toInt())
        } else {
            sink.writeByte(tagClass or constructedBit or 0x1f)
            writeVarint(tag)
        }
        val length = content.size
        if (length < 128L) {
            sink.writeByte(length.toInt())
        } else {
            // Long form: byte count with the high bit set, then the length big-endian.
            val byteCount = (71 - java.lang.Long.numberOfLeadingZeros(length)) / 8
            sink.writeByte(byteCount or 0x80)
            for (shift in (byteCount - 1) * 8 downTo 0 step 8) {
                sink.writeByte((length shr shift).toInt())
            }
        }
        // The finished content is copied into the parent only after its header.
        sink.writeAll(content)
    }

    /**
     * Text goes into whichever field is open, or into the root buffer when none is.
     */
    fun writeString(value: String) {
        getSink().writeUtf8(value)
    }

    fun writeVarint(number: Long) {
        val sink = getSink()
        // Seven bits per byte, most significant group first; all but the last byte carry 0x80.
        for (shift in ((70 - java.lang.Long.numberOfLeadingZeros(number)) / 7 - 1) * 7 downTo 0 step 7) {
            sink.writeByte((if (shift == 0) 0 else 128) or ((number shr shift) and 0x7fL).toInt())
        }
    }

    /**
     * Reads the store only on the first call and keeps the result, null included, because flag
     * stays set afterwards.
     */
    fun loadPreference(): String? {
        if (!flag) {
            flag = true
            value = (owner as PreferenceStore).getPreferences().getString(target as String, null)
        }
        return value as String?
    }

    /**
     * Writes through the store's editor and also replaces the cached text held in value.
     */
    fun savePreference(value: String?) {
        val editor = (owner as PreferenceStore).getPreferences().edit()
        editor.putString(target as String, value)
        editor.apply()
        this.value = value
    }

    override fun toString(): String {
        return when (kind) {
            // Lists the names of the currently open fields, outermost first.
            7 -> (owner as ArrayList<*>).joinToString(" / ")
            else -> super.toString()
        }
    }

    /**
     * The key must pass Checks.checkNotEmpty before it is stored as the preference key.
     */
    constructor(owner: PreferenceStore, key: String) {
        kind = 8
        this.owner = owner
        Checks.checkNotEmpty(key)
        target = key
    }

    constructor(target: String?, value: String?, owner: List<*>?, flag: Boolean) {
        kind = 0
        this.target = target
        this.value = value
        this.owner = owner
        this.flag = flag
    }

    /**
     * The given buffer is the bottom of the sink stack, so all finished top-level fields end up in
     * it.
     */
    constructor(buffer: Buffer) {
        kind = 7
        target = mutableListOf<BufferedSink>(buffer)
        value = ArrayList<Any?>()
        owner = ArrayList<String>()
    }

    constructor() {
        kind = 4
        target = Any()
        value = ArrayList<Any?>()
        owner = ArrayList<Any?>()
        flag = true
    }

    /**
     * flag picks the larger KeysMap, 8192 rather than 1024; the mark starts false and the
     * pending-task slot starts empty.
     */
    constructor(owner: UserMetadata, flag: Boolean) {
        kind = 1
        this.owner = owner
        value = AtomicReference<Any?>(null)
        this.flag = flag
        val keys = KeysMap(if (flag) 8192 else 1024)
        target = AtomicMarkableReference(keys, false)
    }

    constructor(target: s_2, value: y0_2, owner: S_2) {
        kind = 3
        this.target = target
        this.value = value
        this.owner = owner
        flag = true
    }

    /**
     * Always allocates two written markers, which getFile sets by index.
     */
    constructor(owner: e_2, target: a_2) {
        kind = 6
        this.owner = owner
        this.target = target
        value = BooleanArray(2)
    }

    /**
     * Written markers exist only when the entry is not yet readable, which matches the not-null
     * assertion in openSource.
     */
    constructor(owner: LruDiskCache, target: CacheEntry) {
        kind = 2
        this.owner = owner
        this.target = target
        value = if (target.readable) null else BooleanArray(2)
    }
}
