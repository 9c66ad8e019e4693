/*
 * Provides a single Comparator whose comparison rule is fixed by the kind value given at
 * construction. compare switches on kind and casts both arguments to the type that kind expects,
 * so passing the wrong type for the chosen kind throws ClassCastException. Most kinds order by one
 * numeric or string field; kinds 1 and 2 apply several tie-breaking rules in turn. Any kind not
 * matched by a branch, including negative values and values above 14, orders items by position.
 */
package app.support

import android.view.View
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import app.util3.CommonUtils
import entries.KeyedValue
import items.WeightedItem
import layout.LayoutUpdater
import ordering.OrderedEntry
import positions.PositionedItem
import java.util.Comparator

/**
 * kind is read on every call and cannot change, so one instance always applies the same rule.
 */
class MultiComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            0 -> {
                val left = first as SocialRegisterViewModel
                val right = second as SocialRegisterViewModel
                // Sorts by ascending rank: ranks 3 and 5 give -2, so the rank 3 item comes first.
                return left.rank - right.rank
            }
            1 -> {
                val left = first as AuthConfigProvider
                val right = second as AuthConfigProvider
                // Items with a non-null view sort before items with a null view. Among items that
                // match on that, pinned items come first, then higher priority, then lower order.
                // For example, priorities 5 (left) and 2 (right) give 2 - 5 = -3, so left sorts
                // first.
                if ((left.view == null) != (right.view == null)) {
                    if (left.view == null) {
                        return 1
                    }
                } else {
                    val pinned = left.pinned
                    if (pinned == right.pinned) {
                        var iCompare = (right.priority - left.priority)
                        if (iCompare != 0) {
                            return iCompare
                        }
                        iCompare = (left.order - right.order)
                        // Both outcomes of this expression return iCompare.
                        return if (iCompare != 0) iCompare else 0
                    }
                    if (!pinned) {
                        return 1
                    }
                }
                // Reached when only the right view is null, or when left is pinned and right is
                // not.
                return -1
            }
            2 -> {
                val data = first as ProposalCommentCreatedData?
                val data1 = second as ProposalCommentCreatedData?
                val idA = data?.id
                val idB = data1?.id
                val dA = data?.createdAt
                val dB = data1?.createdAt
                var result = 0
                // Returns 0 when both items are null, their ids are equal, or both dates are null.
                // Otherwise newer createdAt sorts first, and a null date sorts after a set date.
                // On equal times the larger id comes first, with a null id counted as 0. For
                // example, ids 7 and 3 give -1.
                if ((data != null || data1 != null) && idA != idB && (dA != null || dB != null)) {
                    if (dA != null) {
                        if (dB == null) {
                            return -1
                        }
                        if (dA.time >= dB.time) {
                            if (dA.time > dB.time) {
                                return -1
                            }
                            if ((idA ?: 0L) >= (idB ?: 0L)) {
                                if ((idA ?: 0L) <= (idB ?: 0L)) {
                                    return 0
                                }
                                return -1
                            }
                        }
                    }
                    // Reached when dA is null, when dA is older than dB, or when times are equal
                    // and idA is smaller.
                    result = 1
                }
                return result
            }
            3 -> {
                val view = first as View
                val view1 = second as View
                // Initializes the view compat helper before reading the values
                androidx.core.view.K_2.a
                val value = androidx.core.view.B_2.g(view)
                val value1 = androidx.core.view.B_2.g(view1)
                // Larger values sort first, so this is a descending order.
                if (value > value1) {
                    return -1
                }
                return if (value < value1) 1 else 0
            }
            4 -> {
                val tdata1 = first as RespondSectionBalance
                val tdata2 = second as RespondSectionBalance
                val section1 = tdata1.section
                // A missing section or name becomes an empty string, so both names passed to
                // compareNullable are non-null.
                val name1 = section1?.name ?: ""

                val section2 = tdata2.section
                val name2 = section2?.name ?: ""

                return CommonUtils.compareNullable(name1, name2)
            }
            5 -> {
                val view = first as View
                val view1 = second as View
                // Orders views by their top edge, from top to bottom.
                return view.top - view1.top
            }
            6 -> {
                return (first as OrderedEntry).index - (second as OrderedEntry).index
            }
            7 -> {
                second as coil3.network.okhttp.internal.c_2
                first as coil3.network.okhttp.internal.c_2
                return CommonUtils.compareNullable(2, 2)
            }
            8 -> {
                throw LayoutUpdater.failureFor(second)
            }
            9 -> {
                // Kinds 9 and 10 behave the same: they use the natural ordering of the first
                // argument.
                return (first as Comparable<Any?>).compareTo(second as Comparable<*>)
            }
            10 -> {
                return (first as Comparable<Any?>).compareTo(second as Comparable<*>)
            }
            11 -> {
                return CommonUtils.compareNullable((first as KeyedValue).key, (second as KeyedValue).key)
            }
            12 -> {
                return (first as Long).compareTo(second as Long)
            }
            13 -> {
                val entry = first as Map.Entry<*, *>
                // The subtraction is second minus first, so longer String keys sort first. Keys
                // "ab" (first) and "abcd" (second) give 4 - 2 = 2, which puts "ab" after "abcd".
                return ((second as Map.Entry<*, *>).key as String).length - (entry.key as String).length
            }
            14 -> {
                // Sorts by ascending weight.
                return (first as WeightedItem).weight - (second as WeightedItem).weight
            }
            else -> {
                // Sorts by ascending position.
                return (first as PositionedItem).position - (second as PositionedItem).position
            }
        }
    }
}
