/*
 * Sorts many unrelated element types through one Comparator, choosing the rule by the integer type
 * fixed at construction. Each branch casts both arguments to the type it expects, so any other
 * element type throws ClassCastException. Values outside 0 to 15 fall through to a final timestamp
 * rule. The branches cover timestamped records with missing timestamps first and then newest
 * first, files by modification time or name, keyed entries, byte arrays, view rectangles and range
 * lengths, and several branches hand the comparison to helpers outside this class.
 */
package app.util.comparators

import app.util.KeyedEntry
import app.util.Entry
import app.files.FileNameFormat
import app.payment.PaymentChoice
import app.logs.LogRecord
import app.logstore.LogStore
import app.guard.CrashGuard

import android.graphics.Rect
import android.view.View

import androidx.compose.foundation.lazy.layout.V_2
import androidx.compose.foundation.lazy.p_2
import androidx.compose.runtime.O_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.e1_2

import com.vk.id.internal.ipc.IPCClientBaseProvider

import java.io.File
import java.util.Comparator

import moxy.MvpDelegate
import moxy.presenter.PresenterField

/**
 * Comparator whose ordering is selected by [type].
 */
class SortComparator(val type: Int) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        when (type) {
            0 -> {
                val one: AnalyticsTracker = obj1 as AnalyticsTracker
                val two: AnalyticsTracker = obj2 as AnalyticsTracker
                // Entries without a timestamp first, then newest first
                val first = one.timestamp
                // For example, one without a timestamp gives -1 whatever two holds; one at 10 and
                // two at 20 gives 20.compareTo(10) = 1, so two sorts first; one set and two
                // missing gives 1.
                return if (first != null) two.timestamp?.compareTo(first) ?: 1 else -1
            }
            1 -> {
                val a: File = obj1 as File
                val b: File = obj2 as File
                // Most recently modified file first; File.lastModified returns 0 for a missing
                // file, so such files sort last.
                return b.lastModified().compareTo(a.lastModified())
            }
            2 -> {
                val a: Entry = obj1 as Entry
                val b: Entry = obj2 as Entry
                // Every Entry passed here must actually be a KeyedEntry; keys ascend.
                return (a as KeyedEntry).key.compareTo((b as KeyedEntry).key)
            }
            3 -> {
                val a: File = obj1 as File
                val b: File = obj2 as File
                // Reverse name order, so b.txt sorts before a.txt.
                return b.name.compareTo(a.name)
            }
            4 -> {
                val a: File = obj1 as File
                val b: File = obj2 as File
                // Only the first FileNameFormat.prefixLength characters are compared, so files
                // sharing that prefix compare equal; a shorter name makes substring throw
                // StringIndexOutOfBoundsException.
                return a.name.substring(0, FileNameFormat.prefixLength)
                    .compareTo(b.name.substring(0, FileNameFormat.prefixLength))
            }
            5 -> {
                val a: ByteArray = obj1 as ByteArray
                val b: ByteArray = obj2 as ByteArray
                // Shorter arrays come first; equal-length arrays are compared element by element
                // as signed bytes, so [1, 2] against [1, 5] gives 2 - 5 = -3 and 0x7F against 0x80
                // gives 127 - (-128) = 255.
                if (a.size == b.size) {
                    for (i in a.indices) {
                        if (a[i] != b[i]) {
                            return a[i] - b[i]
                        }
                    }
                    return 0
                }
                return a.size - b.size
            }
            6 -> {
                val a: String = obj1 as String
                val b: String = obj2 as String
                return IPCClientBaseProvider.b(a, b)
            }
            7 -> {
                val a: V_2 = obj1 as V_2
                val b: V_2 = obj2 as V_2
                // Operands are reversed, so this orders descending on a.
                return b.a.compareTo(a.a)
            }
            8 -> {
                val a: p_2 = obj1 as p_2
                val b: p_2 = obj2 as p_2
                return a.a.compareTo(b.a)
            }
            9 -> {
                val a: O_2 = obj1 as O_2
                val b: O_2 = obj2 as O_2
                return a.b.compareTo(b.b)
            }
            10 -> {
                val a: LayoutNode = obj1 as LayoutNode
                val b: LayoutNode = obj2 as LayoutNode
                val first = a.X.p.W
                val second = b.X.p.W
                // The nested X.p.W values decide first, and w() is consulted only on a tie.
                return if (first == second) a.w().compareTo(b.w()) else first.compareTo(second)
            }
            11 -> {
                val a: View = obj1 as View
                val b: View = obj2 as View
                // The same view returns 0 before any lookup.
                if (a === b) {
                    return 0
                }
                val rects: androidx.collection.O_2 = e1_2.d
                // Each view must yield a non-null Rect from rects.g, otherwise !! throws
                // NullPointerException.
                val rect = rects.g(a)!! as Rect
                val rect1 = rects.g(b)!! as Rect
                val diff = rect.top - rect1.top
                // Ascending by top edge, with equal tops falling back to bottom; tops 10 and 10
                // with bottoms 40 and 30 give 10, so b comes first.
                return if (diff == 0) rect.bottom - rect1.bottom else diff
            }
            12 -> {
                val a: View = obj1 as View
                val b: View = obj2 as View
                if (a === b) {
                    return 0
                }
                val rects: androidx.collection.O_2 = e1_2.d
                val rect = rects.g(a)!! as Rect
                val rect1 = rects.g(b)!! as Rect
                val diff = rect.left - rect1.left
                // Ordered by left edge then right edge, with the difference multiplied by e1_2.c,
                // so a negative e1_2.c reverses the order.
                return if (diff == 0) (rect.right - rect1.right) * e1_2.c else e1_2.c * diff
            }
            13 -> {
                val a: PaymentChoice<*> = obj1 as PaymentChoice<*>
                val b: PaymentChoice<*> = obj2 as PaymentChoice<*>
                // Shortest span end - start first: a from 2 to 5 (length 3) against b from 0 to 10
                // (length 10) gives -7; toInt truncates fractional bounds.
                return (a.end as Number).toInt() - (a.start as Number).toInt() -
                    ((b.end as Number).toInt() - (b.start as Number).toInt())
            }
            14 -> {
                return MvpDelegate.a(
                    obj1 as PresenterField,
                    obj2 as PresenterField
                )
            }
            15 -> {
                val one: LogRecord = obj1 as LogRecord
                val two: LogRecord = obj2 as LogRecord
                var result = 0
                // While CrashGuard reports LogStore as crashing, the comparison is skipped and the
                // records count as equal (0).
                if (!CrashGuard.isCrashing(LogStore::class.java)) {
                    try {
                        val first = one.timestamp
                        result = if (first != null) two.timestamp?.compareTo(first) ?: 1 else -1
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(
                            LogStore::class.java,
                            th
                        )
                    }
                }
                return result
            }
            else -> {
                // Any other type, including negative values, applies the same timestamp rule as
                // branch 15 without CrashGuard, so exceptions propagate to the caller of the sort.
                val one: LogRecord = obj1 as LogRecord
                val two: LogRecord = obj2 as LogRecord
                val first = one.timestamp
                return if (first != null) two.timestamp?.compareTo(first) ?: 1 else -1
            }
        }
    }
}
