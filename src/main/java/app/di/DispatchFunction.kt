/*
 * Bundles many small two-argument callbacks into one Function2 class, where the opcode fixed at
 * construction picks the branch that runs on each invoke. Each branch casts the single captured
 * value and the two arguments to the types it expects, so the opcode, captured value and call
 * arguments must agree or a cast throws. The branches forward composer calls to content functions,
 * pack layout sizes into longs, search text for delimiters, check lists before saving, collect
 * snapshot change sets, build bottom-sheet anchors, set up activity content from intent extras,
 * and relay presenter and view-model events. The class holds no mutable state of its own; any
 * shared state lives in the captured receivers.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.di

import android.accounts.AccountAuthenticatorResponse
import android.graphics.RectF

import androidx.compose.foundation.gestures.H0_2
import androidx.compose.foundation.gestures.J0
import androidx.compose.foundation.text.M0_2
import androidx.compose.material3.I1_2
import androidx.compose.material3.J1_2
import androidx.compose.material3.a
import androidx.compose.material3.d
import androidx.compose.runtime.D0_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.w0_2
import androidx.compose.runtime.x0_2

import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.feature.auth_sheet.AuthenticationSheetActivity
import by.dorrinix.authentication.feature.captcha.CaptchaScreen
import by.dorrinix.authentication.feature.site_rules.SiteRulesScreen
import by.dorrinix.payment.feature.card_3ds.SecureScreen
import composables.invokeComposable
import by.dorrinix.authentication.feature.captcha.HuaweiCaptchaActivity
import by.dorrinix.authentication.feature.site_rules.SiteRulesActivity
import by.dorrinix.payment.feature.card_3ds.Card3dsSecureActivity
import by.dorrinix.sm.feature.buy_responds.BuyRespondsPresenter


import kotlin.NoWhenBranchMatchedException

import moxy.MvpPresenter

import app.util4.AppUtils
import app.review.ReviewPreferences
import auth.ui.PaymentScreens
import app.error.AcceptSiteRulesEntity
import app.pricing.DiscountModel
import app.pagesection.PageSectionEntity
import navigation.NavigationContent

/**
 * A Function2 whose behaviour is chosen by opcode; captured is the one value each branch closes
 * over, and it is cast anew on every call.
 */
class DispatchFunction(
    val opcode: Int,
    val captured: Any?
) : Function2<Any?, Any?, Any?> {

    // The leading argument is not used.
    constructor(ignored: Int, opcode: Int, captured: Any?) : this(opcode, captured)

    /**
     * Runs the branch for opcode; any opcode not listed, including negative ones, falls to the
     * final else branch.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        when (opcode) {
            // Kinds 0, 7, 9, 11, 12, 18 and 27 follow one pattern: they take the composer from a,
            // ignore b, forward receiver, composer and b_2.z(1), and return Unit.
            0 -> {
                val receiver = captured as androidx.compose.ui.q_2
                val composer = a as androidx.compose.runtime.m_2
                ModifierContent.content(receiver, composer, androidx.compose.runtime.b_2.z(1))
                return Unit
            }

            1 -> {
                val receiver = captured as androidx.compose.ui.f_2
                val size = a as u0.l_2
                val constraints = b as u0.m_2
                // The high 32 bits of size.a feed the call; the local named height holds the
                // returned width.
                val width = receiver.a(0, (size.a shr 32).toInt(), constraints)
                val height = width.toLong()
                // Packs the width into the high 32 bits and leaves the low half zero; a width of
                // 120 gives 120 shl 32, which is 515396075520.
                return u0.j_2(height shl 32 or (0L and 0xFFFFFFFFL))
            }

            2 -> {
                val receiver = captured as androidx.compose.ui.g_2
                val size = a as u0.l_2
                // Only the low 32 bits of size.a are passed, and b is not read in this branch.
                val height = receiver.a(0, (size.a and 0xFFFFFFFFL).toInt())
                val toLong = height.toLong()
                // Masking with 0xFFFFFFFF keeps sign extension out of the high half: 80 packs to
                // 80, while -1 packs to 0xFFFFFFFF rather than a value with all 64 bits set.
                return u0.j_2(toLong and 0xFFFFFFFFL or (0L shl 32))
            }

            3 -> {
                val receiver = captured as androidx.compose.ui.d_2
                val size = a as u0.l_2
                val constraints = b as u0.m_2
                // Passes the whole packed size through unchanged and wraps the returned long as
                // is.
                val a1 = receiver.a(0L, size.a, constraints)
                return u0.j_2(a1)
            }

            4 -> {
                val chars = captured as CharArray
                val sequence = a as CharSequence
                val startIndex = b as Int
                // Find first index of any char in chars starting at startIndex
                val found = sequence.indexOfAny(chars, startIndex, false)
                // The match length is always 1 because each hit is a single char; for chars a and
                // b, "xxbx" searched from 0 gives Pair(2, 1), and no hit gives null.
                if (found >= 0) return Pair(found, 1)
                return null
            }

            5 -> {
                val strings = captured as List<String>
                val sequence = a as CharSequence
                val startIndex = b as Int
                // With exactly one delimiter, a plain indexOf is enough, and the length returned
                // is that delimiter's length.
                if (strings.size == 1) {
                    val single = strings.single()
                    val idx = sequence.indexOf(single, startIndex, false)
                    if (idx >= 0) return Pair(idx, single.length)
                    return null
                } else {
                    // A negative start is clamped to 0, so -3 scans from index 0.
                    val coerceAtLeast = if (startIndex < 0) 0 else startIndex
                    val last = sequence.length
                    // The range includes sequence.length itself, so an empty delimiter can still
                    // match at the end; its step is 1.
                    val stepped = coerceAtLeast..last
                    val stepVal = stepped.step
                    val endIndex = stepped.last
                    if (sequence is String) {
                        // Scans only when the range is not empty; a start of 10 on a 5-char
                        // sequence skips the loop and returns null.
                        if ((stepVal > 0 && coerceAtLeast <= endIndex) || (stepVal < 0 && endIndex <= coerceAtLeast)) {
                            var idx = coerceAtLeast
                            while (true) {
                                var matched: Any? = null
                                val iter = strings.iterator()
                                // Delimiters are tried in list order and the first to match at an
                                // index wins, not the longest; for the list "a", "ab" on "xab"
                                // from 0, the result is Pair(1, 1).
                                while (iter.hasNext()) {
                                    val s = iter.next()
                                    // An empty delimiter matches at the first index scanned, which
                                    // gives a pair with length 0.
                                    if (s.regionMatches(0, sequence, idx, s.length, false)) {
                                        matched = s
                                        break
                                    }
                                }
                                if (matched != null) return Pair(idx, (matched as String).length)
                                // Stops after testing endIndex, the last index of the range.
                                if (idx == endIndex) break
                                idx += stepVal
                            }
                        }
                    } else {
                        if ((stepVal > 0 && coerceAtLeast <= endIndex) || (stepVal < 0 && endIndex <= coerceAtLeast)) {
                            var idx = coerceAtLeast
                            while (true) {
                                var matched: Any? = null
                                val iter = strings.iterator()
                                while (iter.hasNext()) {
                                    val s = iter.next()
                                    if (s.regionMatches(0, sequence, idx, s.length, false)) {
                                        matched = s
                                        break
                                    }
                                }
                                if (matched != null) return Pair(idx, (matched as String).length)
                                if (idx == endIndex) break
                                idx += stepVal
                            }
                        }
                    }
                    return null
                }
            }

            6 -> {
                val block = captured as Function2<Any?, Any?, Any?>
                val saverScope = a as S.b_2
                val result = block.invoke(saverScope, b)
                // A null or non-list result from block makes this cast throw.
                val list = result as List<Any?>
                list.forEachIndexed { index, item ->
                    if (item != null) {
                        val verifier = saverScope.b
                        // Items are checked only when the scope has a verifier, and null items are
                        // never checked; a rejected third item raises "item at index 2 can't be
                        // saved".
                        if (verifier != null && !verifier.a(item)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $item".toString())
                        }
                    }
                }
                // Returns a fresh ArrayList copy, and an empty list comes back as null rather than
                // as an empty list.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }

            7 -> {
                val receiver = captured as androidx.compose.animation.core.I
                val composer = a as androidx.compose.runtime.m_2
                receiver.a(androidx.compose.runtime.b_2.z(1), composer)
                return Unit
            }

            8 -> {
                val receiver = captured as J0
                val velocityX = a as Float
                val velocityY = b as Float
                // Passes receiver.m0() and an H0_2 built from the receiver and both velocities to
                // kotlinx.coroutines.x_2.w.
                kotlinx.coroutines.x_2.w(receiver.m0(), null, H0_2(receiver, velocityX, velocityY, null), 3)
                // Returns true no matter what that call does.
                return java.lang.Boolean.TRUE
            }

            9 -> {
                val receiver = captured as androidx.compose.foundation.text.selection.i0_2
                val composer = a as androidx.compose.runtime.m_2
                androidx.compose.foundation.text.a0_2.h(receiver, composer, androidx.compose.runtime.b_2.z(1))
                return Unit
            }

            10 -> {
                val receiver = captured as androidx.compose.foundation.text.r0
                // Ignores a and passes only the a field of b, cast to U.b_2.
                receiver.e((b as U.b_2).a)
                return Unit
            }

            11 -> {
                val receiver = captured as M0_2
                val composer = a as androidx.compose.runtime.m_2
                receiver.a(androidx.compose.runtime.b_2.z(1), composer)
                return Unit
            }

            12 -> {
                val receiver = captured as androidx.compose.material3.t0_2
                val composer = a as androidx.compose.runtime.m_2
                receiver.a(androidx.compose.runtime.b_2.z(1), composer)
                return Unit
            }

            13 -> {
                val receiver = captured as I1_2
                val size = a as u0.l_2
                val constraints = b as u0.a_2
                // The available height comes from the constraints, and the Hidden anchor sits at
                // that full height.
                val height = u0.a_2.g(constraints.a)
                val map = LinkedHashMap<J1_2, Float>()
                val posTop = J1_2.Hidden
                map[posTop] = height
                // The content height in the low 32 bits of size.a must exceed half the available
                // height, and receiver.a must be false; with 1000 available, content of 800 adds
                // PartiallyExpanded at 500, while content of 300 does not.
                if ((size.a and 0xFFFFFFFFL).toInt() > height / 2 && !receiver.a) {
                    map[J1_2.PartiallyExpanded] = height / 2f
                }
                val sizeVal = (size.a and 0xFFFFFFFFL).toInt()
                // Zero-height content gets no Expanded anchor, which leaves only Hidden and
                // possibly PartiallyExpanded.
                if (sizeVal != 0) {
                    // Expanded is the gap left above the content, clamped at 0; 1000 available
                    // with 800 content gives 200, and content taller than the space gives 0.
                    val minVal = Math.max(0.0f, height - sizeVal.toFloat())
                    map[J1_2.Expanded] = minVal
                }
                // LinkedHashMap keeps insertion order, so the anchors reach T_2 in the order
                // Hidden, PartiallyExpanded, Expanded.
                val offsetMap = androidx.compose.material3.internal.T_2(map)
                // Reads the current target from receiver.d.h.value to choose which anchor the
                // sheet should stay at.
                val refreshStateValue = receiver.d.h.value as J1_2

                // Target value: the current one if it is still an anchor, otherwise the nearest fallback
                var successPos: J1_2 = J1_2.Hidden

                // Ordinal 0 keeps Hidden; ordinal 1 takes Expanded if it exists, otherwise Hidden;
                // ordinal 2 tries PartiallyExpanded, then Expanded, then Hidden.
                when (refreshStateValue.ordinal) {
                    0 -> {
                    }
                    1 -> {
                        val candidate = J1_2.Expanded
                        if (map.containsKey(candidate)) successPos = candidate
                    }
                    2 -> {
                        val p = J1_2.PartiallyExpanded
                        if (map.containsKey(p)) successPos = p else {
                            val e = J1_2.Expanded
                            if (map.containsKey(e)) successPos = e
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                return Pair(offsetMap, successPos)
            }

            14 -> {
                val receiver = captured as R.l_2
                // The three type checks are separate ifs, not else-ifs, so a value of more than
                // one of these types runs each matching block.
                if (b is androidx.compose.runtime.i_2) {
                    val scope = b
                    var map = receiver.h
                    // receiver.h is created on first use and stored back, so later calls reuse the
                    // same collection.
                    if (map == null) {
                        map = androidx.collection.P_2()
                        receiver.h = map
                    }
                    map.k(scope)
                    val codes = receiver.f
                    codes.b(scope)
                }
                if (b is F0_2) {
                    val scope = b
                    receiver.e(scope)
                }
                if (b is w0_2) {
                    val ref = b
                    ref.d()
                }
                return Unit
            }

            15 -> {
                val receiver = captured as D0_2
                val changed = a as Set<Any?>
                // The synchronized block yields the continuation from receiver.B(), or null, and
                // that value is resumed only after the lock on receiver.b is released.
                val continuation = synchronized(receiver.b) {
                    val current = receiver.t.value as x0_2
                    // Changes are recorded only when the state compares at or above Idle; below it
                    // the block yields null and nothing is resumed.
                    if (current.compareTo(x0_2.Idle) >= 0) {
                        val previous = receiver.g
                        if (changed is androidx.compose.runtime.collection.e_2<*>) {
                            // Walk the occupied slots of the backing scatter set
                            val scatterSet = changed.a_5
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The last metadata word is not a slot group, so lastIndex is size
                            // minus 2; a metadata array of size 1 gives -1 and skips the walk.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var groupIndex = 0
                                while (true) {
                                    var slot = metadata[groupIndex]
                                    // A group is scanned only when the mask test on its 64-bit
                                    // metadata word does not equal the mask; otherwise the whole
                                    // group is skipped.
                                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Gives 8 for every group before lastIndex and 7 for the
                                        // group at lastIndex, because (0).inv() is -1 and -1 ushr
                                        // 31 is 1.
                                        val groupSize = 8 - (groupIndex - lastIndex).inv().ushr(31)
                                        for (slotIndex in 0 until groupSize) {
                                            // The low byte is the current slot's metadata; a value
                                            // below 128 marks that slot for reading.
                                            if ((slot and 0xffL) < 128L) {
                                                // Each group covers eight elements, so group 2, slot
                                                // 3 reads index 19.
                                                val element = elements[(groupIndex shl 3) + slotIndex]
                                                // Snapshot objects are passed on only when f(1)
                                                // holds for them, and every other element is always
                                                // passed on.
                                                if (element !is androidx.compose.runtime.snapshots.x_2 || element.f(1)) {
                                                    previous.d(element)
                                                }
                                            }
                                            // Shifts the next slot's metadata byte into the low
                                            // position.
                                            slot = slot shr 8
                                        }
                                        // A group shorter than 8 is the final one, so the walk
                                        // ends there.
                                        if (groupSize != 8) break
                                    }
                                    if (groupIndex == lastIndex) break
                                    groupIndex++
                                }
                            }
                        } else {
                            // Sets of other types go through a plain iterator and use the same
                            // filter as the slot walk.
                            val iter = changed.iterator()
                            while (iter.hasNext()) {
                                val obj = iter.next()
                                if (obj is androidx.compose.runtime.snapshots.x_2 && !obj.f(1)) {
                                    continue
                                }
                                previous.d(obj)
                            }
                        }
                        receiver.B()
                    } else {
                        null
                    }
                }
                // Resumes with Unit outside the lock, so the resumed code does not run while
                // receiver.b is held.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }

            16 -> {
                val receiver = captured as kotlinx.coroutines.channels.e_2
                val changed = a as Set<Any?>
                if (changed is androidx.compose.runtime.collection.e_2<*>) {
                    // Walk the occupied slots of the backing scatter set
                    val scatterSet = changed.a_5
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var slot = metadata[groupIndex]
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val groupSize = 8 - (groupIndex - lastIndex).inv().ushr(31)
                                for (slotIndex in 0 until groupSize) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(groupIndex shl 3) + slotIndex]
                                        // The first element that is not a snapshot object, or one
                                        // for which f(4) holds, makes the whole set go to
                                        // receiver.q once, followed by an immediate return.
                                        if (element !is androidx.compose.runtime.snapshots.x_2 || element.f(4)) {
                                            receiver.q(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (groupSize != 8) break
                            }
                            if (groupIndex == lastIndex) break
                            groupIndex++
                        }
                    }
                    return Unit
                }
                // Uses the same test as the slot walk for sets of other types, and calls q at most
                // once per change set.
                val shouldSchedule = changed.any { it !is androidx.compose.runtime.snapshots.x_2 || it.f(4) }
                if (shouldSchedule) {
                    receiver.q(changed)
                }
                return Unit
            }

            17 -> {
                val receiver = captured as androidx.compose.runtime.snapshots.u_2
                val changed = a as Set<Any?>
                val ref = receiver.b
                while (true) {
                    val currentValue = ref.get()
                    // Accumulates pending change sets in the atomic reference without a lock: null
                    // becomes the set itself, a set S1 followed by S2 becomes [S1, S2], and a
                    // third set S3 becomes [S1, S2, S3].
                    val newValue: Collection<Any?> = when (currentValue) {
                        null -> {
                            changed
                        }

                        is Set<*> -> {
                            listOf(currentValue, changed)
                        }

                        is List<*> -> {
                            currentValue + listOf(changed)
                        }

                        else -> {
                            // Any other stored value is reported through s_2.d, and then an
                            // IllegalStateException is thrown.
                            androidx.compose.runtime.s_2.d("Unexpected notification")
                            throw IllegalStateException("Unexpected notification")
                        }
                    }
                    // The compare-and-set is retried only while the reference still holds
                    // currentValue; once another thread changes it, the outer loop rebuilds
                    // newValue from the new contents.
                    do {
                        if (ref.compareAndSet(currentValue, newValue)) {
                            // After a successful swap, receiver.a is invoked with an m_2 of kind
                            // 10 only when receiver.c() returns true.
                            if (receiver.c()) {
                                receiver.a.invoke(androidx.compose.foundation.text.contextmenu.internal.m_2(10, receiver))
                            }
                            return Unit
                        }
                    } while (ref.get() === currentValue)
                }
            }

            18 -> {
                val receiver = captured as androidx.navigation.compose.n_2
                val c = a as androidx.compose.runtime.m_2
                NavigationContent.content(receiver, c, androidx.compose.runtime.b_2.z(1))
                return Unit
            }

            19 -> {
                val host = captured as AuthenticationSheetActivity
                val c = a as androidx.compose.runtime.m_2
                val composed = b as Int
                // Activity content kinds 19, 20, 21 and 28 decode the changed flags in b the same
                // way: flags 2 give false and mask 0, while flags 3 give true and mask 1. When N
                // rejects them, Q is called instead of composing.
                val level = (composed and 3) != 2
                val mask = composed and 1
                if ((c as androidx.compose.runtime.r_2).N(mask, level)) {
                    val accountAuthenticatorResponse = AppUtils.getIntentParcelable(
                        host.getIntent(),
                        "accountAuthenticatorResponse",
                        AccountAuthenticatorResponse::class.java
                    )
                    // The start destination falls back to "Start" when the intent is null or has
                    // no such extra.
                    val startPath = host.getIntent()?.getStringExtra("startDestination") ?: "Start"
                    // The path and key extras may be null, and they are passed to authSheet as
                    // they are.
                    val pathArg = host.getIntent().getStringExtra("path")
                    val keyArg = host.getIntent().getStringExtra("key")
                    val authenticationText = AppUtils.getIntentParcelable(
                        host.getIntent(),
                        "AUTHENTICATION_TEXT",
                        by.dorrinix.authentication.AuthenticationText::class.java
                    )
                    by.dorrinix.authentication.feature.auth_sheet.authSheet(
                        accountAuthenticatorResponse,
                        pathArg,
                        keyArg,
                        authenticationText,
                        startPath,
                        null,
                        null,
                        c,
                        0
                    )
                } else {
                    (c as androidx.compose.runtime.r_2).Q()
                }
                return Unit
            }

            20 -> {
                val host = captured as HuaweiCaptchaActivity
                val c = a as androidx.compose.runtime.m_2
                val flags = b as Int
                val pos = 1
                val third = (flags and 3) != 2
                val mask = flags and pos
                if ((c as androidx.compose.runtime.r_2).N(mask, third)) {
                    val captchaModel = AppUtils.getIntentParcelable(
                        host.intent,
                        "CAPTCHA_REQUIRED_MODEL",
                        CaptchaRequired::class.java
                    )
                    // CaptchaScreen is called with no arguments.
                    invokeComposable(c, 0) { CaptchaScreen() }
                } else {
                    c.Q()
                }
                return Unit
            }

            21 -> {
                val host = captured as Card3dsSecureActivity
                val c = a as androidx.compose.runtime.m_2
                val flags = b as Int
                val third = (flags and 3) != 2
                val mask = flags and 1
                if ((c as androidx.compose.runtime.r_2).N(mask, third)) {
                    // The url defaults to an empty string when the intent has no extras or no url
                    // key.
                    val url = host.intent.extras?.getString("url", "") ?: ""
                    // A missing callback extra becomes an empty list, so SecureScreen always
                    // receives a list.
                    val callback = host.intent.getStringArrayListExtra("callback") ?: ArrayList()
                    invokeComposable(c, 0) { SecureScreen(url, callback) }
                } else {
                    c.Q()
                }
                return Unit
            }

            22 -> {
                val receiver: MvpPresenter<*> = captured as BuyRespondsPresenter
                val discountParams = a as DiscountModel
                val hasBanner = b as Boolean
                // The view state is cast to BuyRespondsView, so this branch needs a presenter
                // whose view is of that type.
                val view = receiver.viewState as by.dorrinix.sm.feature.buy_responds.BuyRespondsView
                val header = discountParams.headerText
                val nextDiscount = discountParams.nextLevelDiscountText
                val image = discountParams.discountBackground
                val discountText = discountParams.discountText
                val nextLevel = discountParams.totalAmount
                val isShown = discountParams.discountedAmount
                // Arguments go in by position, so their order must match DiscountModel's
                // constructor. Some local names differ from the properties they hold; nextLevel,
                // for example, holds totalAmount.
                val isDiscountAvailable = discountParams.numOfResponds
                // The view gets a new DiscountModel built from the same values, together with the
                // banner flag from b.
                view.handleDiscountModel(
                    DiscountModel(header, nextDiscount, image, discountText, nextLevel, isShown, isDiscountAvailable),
                    hasBanner
                )
                return Unit
            }

            23 -> {
                // Kinds 23, 24 and 26 restart the filter pages of another version, whose content took the page's state
                // (captured); the pages of this tree take none: each runs what its screen shows.
                val receiver = captured
                val composer = a as androidx.compose.runtime.m_2
                // Passes null rather than the captured value and ignores b.
                e7.g_2.b(null, composer, androidx.compose.runtime.b_2.z(1))
                return Unit
            }

            24 -> {
                val receiver = captured
                val composer = a as androidx.compose.runtime.m_2
                // CategoryFilterScreen takes no arguments, so captured is not read.
                invokeComposable(composer, androidx.compose.runtime.b_2.z(1)) {
                    by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category.CategoryFilterScreen()
                }
                return Unit
            }

            25 -> {
                val receiver = captured as by.dorrinix.sm.feature.main_scren.MainScreenViewModel
                val sectionEntity = a as PageSectionEntity
                val childIndex = b as Int
                val analytics = receiver.analyticsTracker
                // Records the click under the label "homepage" with the section and its child
                // index before the selection action is started.
                kotlinx.coroutines.x_2.w(
                    analytics,
                    null,
                    by.dorrinix.sm.core.analytics.LogSectionClick(analytics, "homepage", sectionEntity, childIndex, null),
                    3
                )
                // Starts SelectSectionAction for the section with W_2.h(receiver) as its scope;
                // childIndex is passed only to the analytics call.
                kotlinx.coroutines.x_2.w(
                    androidx.lifecycle.W_2.h(receiver),
                    null,
                    by.dorrinix.sm.feature.main_scren.SelectSectionAction(receiver, sectionEntity, null),
                    3
                )
                return Unit
            }

            26 -> {
                val receiver = captured
                val composer = a as androidx.compose.runtime.m_2
                // TaskSectionFilterCategoryScreen takes no arguments, so captured is not read.
                invokeComposable(composer, androidx.compose.runtime.b_2.z(1)) {
                    by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category.TaskSectionFilterCategoryScreen()
                }
                return Unit
            }

            27 -> {
                val receiver = captured as ReviewPreferences
                val composer = a as androidx.compose.runtime.m_2
                PaymentScreens.PaymentAuthScreen(receiver, composer, androidx.compose.runtime.b_2.z(1))
                return Unit
            }

            28 -> {
                val host = captured as SiteRulesActivity
                val c = a as androidx.compose.runtime.m_2
                val flags = b as Int
                val exclude = (flags and 3) != 2
                val mask = flags and 1
                if ((c as androidx.compose.runtime.r_2).N(mask, exclude)) {
                    val acceptSiteRulesEntity = AppUtils.getIntentParcelable(
                        host.getIntent(),
                        "RULES",
                        AcceptSiteRulesEntity::class.java
                    )
                    // The back action finishes the host activity.
                    invokeComposable(c, 8) { SiteRulesScreen(onBackClick = { host.finish() }) }
                } else {
                    c.Q()
                }
                return Unit
            }

            else -> {
                // Covers every opcode not listed above; the captured value must be a g1.u_2, or
                // the cast throws.
                val dispatcher = captured as g1.u_2
                val rectA = a as RectF
                val rectB = b as RectF
                val a1 = androidx.compose.ui.graphics.A_2.y(rectA)
                val a2 = androidx.compose.ui.graphics.A_2.y(rectB)
                // When dispatcher.a is 13, the result of a1.f(a2) is returned as it is.
                return when (dispatcher.a) {
                    13 -> {
                        a1.f(a2)
                    }
                    else -> {
                        val key = a1.a()
                        // The packed long from a1.a() holds the float bits of x in its high 32
                        // bits and y in its low 32 bits.
                        val x = Float.fromBits((key shr 32).toInt())
                        val y = Float.fromBits((key and 0xFFFFFFFFL).toInt())
                        // Whether the packed point of the first rect lies inside the second one
                        x >= a2.a && x < a2.c && y >= a2.b && y < a2.d
                    }
                }
            }
        }
    }
}
