/*
 * Serves two unrelated roles selected by type. As a bit set (type 0, the no-argument constructor),
 * bits holds positions 0 to 63 and payload holds a child RankBitSet for positions 64 and up. Every
 * index of 64 or more is passed down the chain as i - 64, and child blocks are created on demand.
 * insertBit and removeBit shift the later bits and carry the boundary bit between blocks, and
 * countBitsBelow sums set bits across the chain. In its other roles, apply casts payload to the
 * collaborator that type requires and passes bits as a Long argument, while onError writes bits
 * into an AtomicLong held by payload.
 */
package app.support

import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.interactor.ReviewsInteractor2
import by.dorrinix.sm.core.interactor.SectionInteractor
import by.dorrinix.sm.core.interactor.TaskFilterMapper
import by.dorrinix.sm.core.interactor.TaskFiltersMapper
import by.dorrinix.sm.core.model.ProposalFunctions
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.feature.subscription_tasks.SeenTasksMarker
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import callbacks.CallbackTarget
import common.Preconditions
import counters.LastValueHolder
import app.util.AppUtils
import io.reactivex.rxjava3.internal.operators.single.a_2
import io.reactivex.rxjava3.internal.operators.single.c_2
import listeners.OnSuccessListener
import loaders.SeenTasksLoader
import functions.ResultMapper
import sources.ByteSource
import streams.EventStream
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

/**
 * type selects the branch in apply and whether toString prints the bits. bits is either the 64-bit
 * block or a Long argument for requests. payload is either the child block or a collaborator.
 */
class RankBitSet(
    val type: Int,
    var bits: Long,
    var payload: Any?
) : ResultMapper, OnSuccessListener {

    /**
     * Uses type 8, which falls into the else branch of apply.
     */
    constructor(c: CallbackTarget) : this(8, 0L, c) {
        Preconditions.checkNotNull(c)
    }

    constructor(source: ByteSource) : this(1, 262144L, source)

    constructor() : this(0, 0L, null)

    /**
     * payload must be a LastValueHolder whose lastValue is an AtomicLong; otherwise the casts
     * throw.
     */
    override fun onError(error: Exception) {
        val holder = payload as LastValueHolder
        (holder.lastValue as AtomicLong).set(bits)
    }

    override fun apply(input: Any): Any {
        return when (type) {
            // Sends input as a Bearer token, with profileId and bits as the request arguments. If
            // no profile id is cached, it returns an error stream carrying
            // ProfileNotCreatedException and makes no backend call.
            2 -> {
                val taskId = input as String
                val interactor = payload as SectionInteractor
                val profile =
                    interactor.sectionCache.profileStore.profile
                val profileId = profile?.id
                if (profileId != null) {
                    val repository = interactor.profileRepository
                    val backend = repository.servicesApi
                    val request = AppUtils.mapSingleErrors(
                        backend.deleteTaskFilter(
                            String.format("Bearer %s", taskId),
                            profileId,
                            bits
                        ), repository.authBackend
                    )
                    c_2<Any>(
                        request,
                        ProposalFunctions.filterDeleteResult,
                        0
                    )
                        .d()
                } else {
                    EventStream.error<Any>(ProfileNotCreatedException())
                }
            }
            // Unlike branches 2 and 4, this branch needs no profile; only the token and bits are
            // sent.
            3 -> {
                val taskId = input as String
                val backend = (payload as ReviewsInteractor2).reviewsApi
                AppUtils.mapSingleErrors(
                    backend.servicesApi.deleteTask(
                        String.format(
                            "Bearer %s",
                            taskId
                        ), bits
                    ), backend.authBackend.errorMapper
                )
                    .d()
            }
            // Performs the same profile check as branch 2. The toggle response is then combined
            // with the region and category loads, and TaskFiltersMapper(mapper, 1) merges them.
            4 -> {
                val accessToken = input as String
                val mapper = payload as TaskFilterMapper
                val profile =
                    mapper.filterCache.profileStore.profile
                val id = profile?.id
                if (id != null) {
                    val repository = mapper.profileRepository
                    EventStream.combine(
                        AppUtils.mapSingleErrors(
                            repository.servicesApi.toggleFilterNotifications(
                                String.format("Bearer %s", accessToken),
                                id,
                                bits
                            ), repository.authBackend
                        ).d(), mapper.regionsInteractor.loadRegions(), mapper.sectionsInteractor.loadCategories(),
                        TaskFiltersMapper(mapper, 1)
                    )
                } else {
                    EventStream.error<Any>(ProfileNotCreatedException())
                }
            }
            5 -> {
                val map = input as Map<*, *>
                val set =
                    (payload as SeenTasksStore).getTaskSet(
                        map,
                        bits
                    )
                // A missing set becomes a new empty CopyOnWriteArraySet, so callers never receive
                // null.
                if (set == null) CopyOnWriteArraySet<Any>() else set
            }
            else -> {
                // Covers every type not handled above, including 1 and 8. It is given a type 5
                // RankBitSet that shares bits and store, so branch 5 performs the seen-task set
                // lookup. The result is then mapped with SeenTasksMarker over proposals.
                val proposals = input as TasksWithProposals
                val store =
                    (payload as SubscriptionTasksPresenter).taskEvents
                c_2<Any>(
                    a_2<Any>(
                        1,
                        SeenTasksLoader(store, 1)
                    ),
                    RankBitSet(
                        5,
                        bits,
                        store
                    ),
                    1
                ).d()
                    .map(
                        SeenTasksMarker(
                            proposals,
                            0
                        )
                    )
            }
        }
    }

    /**
     * For an index past the chain with no child, nothing happens and no block is allocated; an
     * absent block already reads as all clear.
     */
    fun clearBit(i: Int) {
        if (i >= 64) {
            val child = payload as RankBitSet?
            child?.clearBit(i - 64)
        } else {
            bits = bits and (1L shl i).inv()
        }
    }

    /**
     * Counts set bits strictly below position i across the whole chain. For example, bits 0b1011
     * with i = 2 masks to 0b11 and returns 2. With no child, an index of 64 or more counts the
     * whole block. With a child, it counts the whole block and adds the child's count for i - 64.
     */
    fun countBitsBelow(i: Int): Int {
        val child = payload as RankBitSet?
        if (child == null) {
            return if (i >= 64) {
                java.lang.Long.bitCount(bits)
            } else {
                java.lang.Long.bitCount(bits and (1L shl i) - 1L)
            }
        }
        return if (i < 64) {
            java.lang.Long.bitCount(bits and (1L shl i) - 1L)
        } else child.countBitsBelow(i - 64) + java.lang.Long.bitCount(
            bits
        )
    }

    /**
     * Creates an empty type 0 child only when none exists. getBit, setBit, insertBit and removeBit
     * call it for high indices, so even a read can lengthen the chain.
     */
    fun allocateChild() {
        if (payload == null) {
            payload =
                RankBitSet()
        }
    }

    /**
     * Reading position 64 or higher allocates the child, which then reports false for unset bits.
     */
    fun getBit(i: Int): Boolean {
        return if (i >= 64) {
            allocateChild()
            (payload as RankBitSet).getBit(i - 64)
        } else {
            bits and (1L shl i) != 0L
        }
    }

    /**
     * Places value at position i and moves every bit from i upward up by one position, across all
     * blocks.
     */
    fun insertBit(i: Int, value: Boolean) {
        if (i >= 64) {
            allocateChild()
            (payload as RankBitSet).insertBit(i - 64, value)
            return
        }
        // The top bit is shifted out and carried into the next block
        val carry = bits and Long.MIN_VALUE != 0L
        val lowMask = (1L shl i) - 1L
        // Keeps the bits below i and moves the rest up by one. For example, bits 0b1011 with i = 1
        // gives 0b1 | 0b10100 = 0b10101, and bit 1 is then set to value.
        bits = bits and lowMask or (bits and lowMask.inv() shl 1)
        if (value) {
            setBit(i)
        } else {
            clearBit(i)
        }
        // The chain stops here only when nothing was carried and no child exists. An existing
        // child must still shift even for a false carry, because all its positions move up.
        if (!carry && payload == null) {
            return
        }
        allocateChild()
        (payload as RankBitSet).insertBit(0, carry)
    }

    /**
     * Removes position i, moves every higher bit down by one across the chain, and returns the
     * removed bit.
     */
    fun removeBit(i: Int): Boolean {
        return if (i >= 64) {
            allocateChild()
            (payload as RankBitSet).removeBit(i - 64)
        } else {
            val mask = 1L shl i
            val removed = bits and mask != 0L
            val cleared = bits and mask.inv()
            bits = cleared
            val lowMask = mask - 1
            // Bit i is already cleared, so rotating the high part fills bit 63 with zero. For
            // example, bits 0b10110 with i = 2 becomes 0b10 | 0b1000 = 0b1010.
            bits = cleared and lowMask or java.lang.Long.rotateRight(cleared and lowMask.inv(), 1)
            val child = payload as RankBitSet?
            if (child != null) {
                // The first bit of the next block moves into the top bit of this one
                if (child.getBit(0)) {
                    setBit(63)
                }
                (payload as RankBitSet).removeBit(0)
            }
            removed
        }
    }

    /**
     * Zeros every block but keeps the allocated child blocks.
     */
    fun clearAll() {
        bits = 0L
        val child = payload as RankBitSet?
        child?.clearAll()
    }

    fun setBit(i: Int) {
        if (i >= 64) {
            allocateChild()
            (payload as RankBitSet).setBit(i - 64)
        } else {
            bits = bits or (1L shl i)
        }
    }

    /**
     * For type 0, prints blocks from highest to lowest, separated by "xx". toBinaryString drops
     * the leading zeros of each block.
     */
    override fun toString(): String {
        if (type == 0) {
            val child = payload as RankBitSet?
            return if (child == null) {
                java.lang.Long.toBinaryString(bits)
            } else {
                child.toString() + "xx" + java.lang.Long.toBinaryString(bits)
            }
        }
        return super.toString()
    }
}
