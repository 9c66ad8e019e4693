/*
 * Collects unrelated helpers in the companion object of an abstract class: Android UI conveniences
 * (keyboard, tooltips, snackbars, phone dialing), file and colour utilities, a parser for
 * HTTP-style date strings, a reader that finds an emoji metadata table inside a memory-mapped
 * font, and protobuf wire-format readers. The protobuf readers share one convention: each takes a
 * byte array and a start position, returns the position just after what it consumed, and leaves
 * the decoded value in Registers (intValue, longValue or obj). Callers must take that value out
 * before the next read overwrites it. parseHttpDate walks the tokens that findNextDelimiter marks
 * out and fills date fields one at a time before building a non-lenient GregorianCalendar. The
 * composable helpers pass a composer along and store a new value only when the value read back is
 * l_2.a.
 */
package app.util3

import app.network2.AnalyticsSource
import app.profile.status.LambdaDispatcher
import app.ui.base.BaseMoxyActivity
import by.dorrinix.compose.keyboard.requestFocusBlock
import composables.ComposableContent
import composables.ComposableLambdas
import R.ContentLambda
import decoding.Registers
import fonts.FontTable
import http.HttpUtils
import http.PublicSuffixes
import paymentevents.PaymentEventType
import widget.DrawableManager
import widget.TooltipApi26Helper
import widget.TooltipPopup

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.collection.g_2
import androidx.compose.foundation.text.contextmenu.provider.d_2
import androidx.compose.foundation.text.contextmenu.provider.e_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.u0_2
import androidx.compose.ui.focus.t_2
import androidx.compose.ui.q_2

import com.google.android.material.snackbar.Snackbar
import com.google.crypto.tink.shaded.protobuf.B_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.IntArrayList
import com.google.crypto.tink.shaded.protobuf.Internal
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite
import com.google.crypto.tink.shaded.protobuf.Utf8
import com.google.crypto.tink.shaded.protobuf.c0_2

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import kotlin.reflect.jvm.internal.impl.descriptors.N_2

/**
 * Declares five members for subclasses to supply, one of which, setDismissible, has an empty
 * default body; every helper below sits in the companion object and needs no instance.
 */
abstract class CommonUtils {
    abstract fun getOriginalPadding(): Int
    abstract fun setAnimating(value: Boolean)
    abstract fun computeOffset(view: View, lp: ViewGroup.MarginLayoutParams): Int
    open fun setDismissible(value: Boolean) {}
    abstract fun createAnimator(child: View, targetHeight: Int): ViewPropertyAnimator

    companion object {
        /**
         * Succeeds when the path already is a directory or when mkdirs creates it along with any
         * missing parents. An existing plain file, or a failed mkdirs, throws IOException, so
         * callers can write into the directory as soon as this returns.
         */
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (!file.isDirectory) {
                    throw IOException("$file is not a directory")
                }
            } else if (!file.mkdirs()) {
                throw IOException("Can't create $file")
            }
        }
        /**
         * True when both strings are equal, or when domain ends with subdomain, the character just
         * before that suffix is a dot, and domain does not match PublicSuffixes.hostRegex. The
         * equality test runs first, so the index is read only when domain is strictly longer and
         * is never below zero. Example: "a.example.org" against "example.org" reads index 1, which
         * is '.', and passes; "badexample.org" reads 'd' at index 2 and fails.
         */
        fun isSameOrSubdomain(domain: String, subdomain: String): Boolean {
            if (domain != subdomain) {
                if (domain.endsWith(subdomain, false) && domain[domain.length - subdomain.length - 1] == '.') {
                    if (!PublicSuffixes.hostRegex.matches(domain)) return true
                }
                return false
            }
            return true
        }
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The token comes from the decor view's window, so this works whichever view currently
            // has focus.
            val token = activity.window.decorView.windowToken
            imm.hideSoftInputFromWindow(token, 0)
        }
        fun setTooltipText(view: View, text: CharSequence?) {
            // On API 26 and above the work goes to TooltipApi26Helper and nothing else runs. Below
            // that, a popup already showing for this same view is cleared first, so old text never
            // stays on screen.
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipApi26Helper.setTooltipText(view, text)
                return
            }
            val activePopup = TooltipPopup.activePopup
            if (activePopup != null && activePopup.anchor == view) TooltipPopup.setCurrent(null)
            // Null or empty text removes the tooltip. A pending popup for this view is hidden, the
            // long-click and hover listeners are cleared, and the view stops being long-clickable.
            if (TextUtils.isEmpty(text)) {
                val pendingPopup = TooltipPopup.pendingPopup
                if (pendingPopup != null && pendingPopup.anchor == view) pendingPopup.hide()
                view.setOnLongClickListener(null)
                view.isLongClickable = false
                view.setOnHoverListener(null)
                return
            }
            // For non-empty text a TooltipPopup is constructed for the view; the object is not
            // kept here.
            TooltipPopup(view, text)
        }
        fun showSnackbar(activity: Activity, text: String?, marginBottom: Int?) {
            // Passes -1, Snackbar.LENGTH_SHORT, as the duration; a null marginBottom keeps the
            // snackbar's own bottom margin.
            val snackbar = createSnackbar(activity, text, -1, marginBottom)
            snackbar.show()
        }
        fun showSnackbar(fragment: BaseMoxyActivity, text: String?, durationMillis: Int, marginBottom: Int?, flags: Int) {
            // When bit 8 of flags is set, the requested margin becomes null, so createSnackbar
            // keeps the existing bottom margin. Example: flags 9 contains bit 8, so marginBottom
            // 48 is ignored; flags 1 keeps 48.
            val mb = marginBottom.takeIf { (flags and 8) == 0 }
            val snackbar = createSnackbar(fragment, text, durationMillis, mb)
            snackbar.show()
        }
        /**
         * Anchors the snackbar to the activity's android.R.id.content view and turns null text
         * into an empty message. Only the bottom margin is replaced; left, top and right stay as
         * the layout set them. The label may use up to four lines. The snackbar is returned
         * unshown, so the caller decides when to show it.
         */
        fun createSnackbar(activity: Activity, text: String?, duration: Int, marginBottom: Int?): Snackbar {
            val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), text ?: "", duration)
            val view = snackbar.view
            val label = view.findViewById<TextView>(by.dorrinix.sm.R.id.snackbar_text)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginBottom ?: layoutParams.bottomMargin)
            view.layoutParams = layoutParams
            label.maxLines = 4
            return snackbar
        }
        /**
         * Keeps the low 24 colour bits and puts alpha in the top byte, so alpha is expected in
         * 0..255. Example: color 0x80FF0000 with alpha 0x40 gives 0x40FF0000.
         */
        fun withAlpha(color: Int, alpha: Int): Int {
            return alpha shl 24 or (color and 0xffffff)
        }
        fun loadDrawable(context: Context, resId: Int): Drawable? {
            val manager = DrawableManager.getInstance()
            return manager.getDrawable(context, resId)
        }
        /**
         * Reads a length-prefixed embedded message whose length varint starts at data[start]. A
         * non-negative first byte is the whole length; otherwise readVarintSlow finishes decoding
         * it. The length must fit between the position after it and limit, or truncatedMessage is
         * thrown. schema.f then receives the range [pos, pos + length), the message is stored in
         * registers.obj, and the return value is the first byte after the message. Example: first
         * byte 0x03 at start 10 gives range 11..14 and returns 14.
         */
        fun readMessageField(message: Any, schema: c0_2<Any>, data: ByteArray, start: Int, limit: Int, registers: Registers): Int {
            var pos = start + 1
            var length = data[start].toInt()
            if (length < 0) {
                pos = readVarintSlow(length, data, pos, registers)
                length = registers.intValue
            }
            // A negative length means the varint decoded into the int sign bit.
            if (length < 0 || length > limit - pos) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            val position = pos + length
            schema.f(message, data, pos, position, registers)
            registers.obj = message
            return position
        }
        /**
         * Bounds are checked against data.size rather than a limit. A zero length yields
         * ByteString.EMPTY without copying; any other length copies the bytes out of data.
         */
        fun readBytesField(data: ByteArray, start: Int, registers: Registers): Int {
            val fieldStart = readVarint(data, start, registers)
            val length = registers.intValue
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (length > data.size - fieldStart) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            if (length == 0) {
                registers.obj = ByteString.EMPTY
                return fieldStart
            }
            registers.obj = ByteString.copyFrom(data, fieldStart, length)
            return fieldStart + length
        }
        /**
         * Handles the length like readBytesField does, but turns the bytes into a String with
         * UTF-8 through the String constructor, which replaces malformed sequences instead of
         * rejecting them. A zero length yields "" and returns the position right after the length.
         */
        fun readStringField(data: ByteArray, start: Int, registers: Registers): Int {
            val bytesStart = readVarint(data, start, registers)
            val length = registers.intValue
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (length == 0) {
                registers.obj = ""
                return bytesStart
            }
            registers.obj = String(data, bytesStart, length, Internal.UTF_8)
            return bytesStart + length
        }
        /**
         * Differs from readStringField only in decoding the bytes through Utf8.processor instead
         * of the String constructor.
         */
        fun readValidatedString(data: ByteArray, start: Int, registers: Registers): Int {
            val bytesStart = readVarint(data, start, registers)
            val length = registers.intValue
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (length == 0) {
                registers.obj = ""
                return bytesStart
            }
            registers.obj = Utf8.processor.decodeUtf8(data, bytesStart, length)
            return bytesStart + length
        }
        /**
         * Expects start to sit just after the first element's tag. Each element is the object
         * returned by schema.d, filled by readMessageField, passed to schema.b and then added to
         * list. After each element the next tag is peeked. If it equals tag, reading continues
         * after it; otherwise the loop stops at the position before that tag, so the caller reads
         * it as a new field. Example: elements tagged 0x12, 0x12, then 0x1A yield two elements and
         * return the offset of 0x1A.
         */
        fun readRepeatedMessage(schema: c0_2<Any>, tag: Int, data: ByteArray, start: Int, limit: Int, list: B_2<Any>, registers: Registers): Int {
            var position = start
            val message = schema.d()
            position = readMessageField(message, schema, data, position, limit, registers)
            schema.b(message)
            registers.obj = message
            list.add(message)
            while (position < limit) {
                val posAfterTag = readVarint(data, position, registers)
                // registers.intValue now holds the peeked tag and no longer the previous length;
                // progress between steps is carried only by the returned positions.
                if (tag != registers.intValue) break
                val item = schema.d()
                position = readMessageField(item, schema, data, posAfterTag, limit, registers)
                schema.b(item)
                registers.obj = item
                list.add(item)
            }
            return position
        }
        /**
         * Uses the same peek-and-stop loop as readRepeatedMessage, but for plain varints. list
         * must be an IntArrayList or the cast throws ClassCastException, and each value added is
         * only the low 32 bits that readVarint keeps.
         */
        fun readRepeatedVarint(tag: Int, data: ByteArray, start: Int, limit: Int, list: B_2<*>, registers: Registers): Int {
            list as IntArrayList
            val posAfterFirst = readVarint(data, start, registers)
            list.addInt(registers.intValue)
            var position = posAfterFirst
            while (position < limit) {
                val posAfterTag = readVarint(data, position, registers)
                if (tag != registers.intValue) break
                position = readVarint(data, posAfterTag, registers)
                list.addInt(registers.intValue)
            }
            return position
        }
        /**
         * Stores a field that the schema does not know, choosing by the wire type in the tag's low
         * three bits: 0 varint, 1 eight fixed bytes, 2 length-delimited, 3 group, 5 four fixed
         * bytes. Field number 0 (tag >>> 3 == 0) and wire types 4, 6 and 7 throw invalidTag. start
         * points just past the tag, and the return value is the position after the field.
         */
        fun readUnknownField(tag: Int, data: ByteArray, start: Int, limit: Int, unknownFields: UnknownFieldSetLite, registers: Registers): Int {
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.invalidTag()
            }
            when (tag and 7) {
                0 -> {
                    val position = readVarint64(data, start, registers)
                    unknownFields.storeField(tag, registers.longValue)
                    return position
                }
                1 -> {
                    unknownFields.storeField(tag, readLittleEndianLong(data, start))
                    return start + 8
                }
                2 -> {
                    val bytesStart = readVarint(data, start, registers)
                    val length = registers.intValue
                    if (length < 0) {
                        throw InvalidProtocolBufferException.negativeSize()
                    }
                    if (length > data.size - bytesStart) {
                        throw InvalidProtocolBufferException.truncatedMessage()
                    }
                    if (length == 0) {
                        unknownFields.storeField(tag, ByteString.EMPTY)
                    } else {
                        unknownFields.storeField(tag, ByteString.copyFrom(data, bytesStart, length))
                    }
                    return bytesStart + length
                }
                3 -> {
                    val group = UnknownFieldSetLite.newInstance()
                    // A group ends at the tag with the same field number and wire type 4, found by
                    // clearing the low three bits and setting 4. Example: tag 0x0B (field 1, type
                    // 3) gives the end marker 0x0C.
                    val endMarker = tag and 7.inv() or 4
                    var position = start
                    var currentTag = 0
                    // Nested fields, inner groups included, are read recursively into a separate
                    // set until the end marker appears. Reaching limit before the marker, or
                    // overshooting it, throws parseFailure, so an unterminated group is never
                    // stored.
                    while (position < limit) {
                        position = readVarint(data, position, registers)
                        currentTag = registers.intValue
                        if (currentTag == endMarker) break
                        position = readUnknownField(currentTag, data, position, limit, group, registers)
                    }
                    if (position > limit || currentTag != endMarker) {
                        throw InvalidProtocolBufferException.parseFailure()
                    }
                    unknownFields.storeField(tag, group)
                    return position
                }
                5 -> {
                    unknownFields.storeField(tag, readLittleEndianInt(data, start))
                    return start + 4
                }
                else -> {
                    throw InvalidProtocolBufferException.invalidTag()
                }
            }
        }
        /**
         * Fast path for one-byte varints: a non-negative signed byte (0..127) is the value itself,
         * and the position moves by one. A byte with the high bit set hands the rest to
         * readVarintSlow.
         */
        fun readVarint(data: ByteArray, start: Int, registers: Registers): Int {
            var index = start
            return data[index++].toInt().let { b ->
                if (b >= 0) {
                    registers.intValue = b; index } else readVarintSlow(b, data, index, registers) }
        }
        /**
         * Continues a varint whose first byte, already read with its continuation bit set, is
         * initialByte. Each later byte adds its low seven bits at the next multiple of 7, stopping
         * at the first byte without the high bit. Example: 0x96 0x01 gives 0x16 | (1 << 7) = 150.
         */
        fun readVarintSlow(initialByte: Int, data: ByteArray, start: Int, registers: Registers): Int {
            var value = initialByte and 127; var position = start
            var b = data[position++].toInt()
            if (b >= 0) {
                registers.intValue = value or (b shl 7)
                return position
            }
            value = value or ((b and 127) shl 7)
            b = data[position++].toInt()
            if (b >= 0) {
                registers.intValue = value or (b shl 14)
                return position
            }
            value = value or ((b and 127) shl 14)
            b = data[position++].toInt()
            if (b >= 0) {
                registers.intValue = value or (b shl 21)
                return position
            }
            value = value or ((b and 127) shl 21)
            b = data[position++].toInt()
            if (b >= 0) {
                registers.intValue = value or (b shl 28)
                return position
            }
            // After five bytes the int is full. Any further continuation bytes, as in a negative
            // int32 written as ten bytes, are skipped and add nothing, so the value keeps only the
            // low 32 bits.
            value = value or ((b and 127) shl 28)
            while (true) {
                val i = position + 1
                if (data[position++].toInt() < 0) {
                    position = i
                } else {
                    registers.intValue = value
                    return position
                }
            }
        }
        /**
         * Assembles four bytes, least significant first; masking with 0xff stops negative bytes
         * from sign-extending. Example: 0x01 0x02 0x00 0x00 gives 0x0201 = 513.
         */
        fun readLittleEndianInt(data: ByteArray, i: Int): Int {
            return data[i].toInt() and 0xff or
                    (data[i + 1].toInt() and 0xff shl 8) or
                    (data[i + 2].toInt() and 0xff shl 16) or
                    (data[i + 3].toInt() and 0xff shl 24)
        }
        /**
         * Applies the same little-endian assembly to eight bytes, masked as longs so no byte's
         * sign spills into the higher bits.
         */
        fun readLittleEndianLong(data: ByteArray, i: Int): Long {
            return data[i].toLong() and 0xffL or
                    (data[i + 1].toLong() and 0xffL shl 8) or
                    (data[i + 2].toLong() and 0xffL shl 16) or
                    (data[i + 3].toLong() and 0xffL shl 24) or
                    (data[i + 4].toLong() and 0xffL shl 32) or
                    (data[i + 5].toLong() and 0xffL shl 40) or
                    (data[i + 6].toLong() and 0xffL shl 48) or
                    (data[i + 7].toLong() and 0xffL shl 56)
        }
        /**
         * 64-bit counterpart of readVarint that stores into registers.longValue. A single
         * non-negative byte is returned directly. Otherwise the second byte is always read, and
         * more bytes are taken while the last one read still had its high bit set, each shifted 7
         * bits further. Example: 0xAC 0x02 gives 0x2C | (2 << 7) = 300 and advances by two.
         */
        fun readVarint64(data: ByteArray, start: Int, registers: Registers): Int {
            var position = start
            var result = data[position++].toLong()
            return if (result >= 0) {
                registers.longValue = result
                position
            } else {
                var b: Int
                val posAfter1 = position + 1
                var value = result and 127L
                var shift = 7
                b = data[position].toInt()
                value = value or ((b and 127).toLong() shl 7)
                position = posAfter1
                result = value
                while (b < 0) {
                    b = data[position++].toInt()
                    shift += 7
                    result = result or ((b and 127).toLong() shl shift)
                }
                registers.longValue = result
                position
            }
        }
        /**
         * Parses the date in input[0, end) token by token, where a token is a run of characters
         * that findNextDelimiter counts as date characters. Each token fills the first
         * still-missing field whose pattern it matches, tried in the order time, day of month,
         * month, year. A field that is already set is never overwritten. Any field still missing
         * or out of range throws IllegalArgumentException.
         */
        fun parseHttpDate(end: Int, input: String): Long {
            var start = findNextDelimiter(0, end, input, false)
            val matcher = AnalyticsSource.timePattern.matcher(input)
            var year = -1
            var hour = -1
            var day = -1
            var month = -1
            var minute = -1
            var second = -1
            while (start < end) {
                val delimEnd = findNextDelimiter(start + 1, end, input, true)
                // The region limits the shared matcher to the current token, and usePattern
                // switches patterns without a new matcher per token.
                matcher.region(start, delimEnd)
                if (hour == -1 && matcher.usePattern(AnalyticsSource.timePattern).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (day == -1 && matcher.usePattern(AnalyticsSource.dayOfMonthPattern).matches()) {
                    day = matcher.group(1).toInt()
                } else {
                    var monthMatched = false
                    if (month == -1) {
                        val month2 = AnalyticsSource.monthPattern
                        if (matcher.usePattern(month2).matches()) {
                            val key = matcher.group(1).lowercase(Locale.US)
                            // Month names are listed in the pattern four characters apart
                            month = month2.pattern().indexOf(key, 0, false) / 4
                            monthMatched = true
                        }
                    }
                    if (!monthMatched && year == -1 && matcher.usePattern(AnalyticsSource.yearPattern).matches()) {
                        year = matcher.group(1).toInt()
                    }
                }
                start = findNextDelimiter(delimEnd + 1, end, input, false)
            }
            // Two-digit years are widened: 70..99 become 1970..1999 and 0..69 become 2000..2069,
            // so "95" gives 1995 and "25" gives 2025. Any year still below 1601 is rejected.
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000
            if (year < 1601) throw IllegalArgumentException("Failed requirement.")
            if (month == -1) throw IllegalArgumentException("Failed requirement.")
            if (day < 1 || day >= 32) throw IllegalArgumentException("Failed requirement.")
            if (hour < 0 || hour >= 24) throw IllegalArgumentException("Failed requirement.")
            if (minute < 0 || minute >= 60) throw IllegalArgumentException("Failed requirement.")
            if (second < 0 || second >= 60) throw IllegalArgumentException("Failed requirement.")
            // In non-lenient mode an impossible date, such as day 31 in a 30-day month, throws
            // IllegalArgumentException when timeInMillis is computed instead of rolling into the
            // next month. Calendar months are zero-based, hence month - 1, and milliseconds are
            // zeroed so equal inputs give equal results.
            val calendar = GregorianCalendar(HttpUtils.timeZone)
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
        /**
         * Scans input from start up to end. A date character is a digit, an ASCII letter, ':', a
         * control character other than tab, or anything at or above DEL. With charsEq false it
         * returns the first date character (a token start); with charsEq true, the first other
         * character (the token end). It returns end when nothing qualifies. Example: in "Sun, 06
         * Nov" from index 3 with charsEq false, ',' and ' ' are skipped and 5 is returned.
         */
        fun findNextDelimiter(start: Int, end: Int, input: String, charsEq: Boolean): Int {
            var i = start
            while (i < end) {
                val char = input[i]
                val case1 = char < ' ' && char != '\t' || char >= '\u007f' || char in '0'..'9' || char in 'a'..'z' || char in 'A'..'Z' || char == ':'
                if (case1 == !charsEq) return i
                i++
            }
            return end
        }
        /**
         * Works on a duplicate of buffer, so the bytes are shared but the caller's position and
         * byte order stay untouched. The header is read big-endian: four bytes skipped, a 16-bit
         * table count (rejected above 100), six more bytes skipped, then 16-byte records holding a
         * tag at byte 0 and an offset at byte 8. The first record with the tag noted below gives
         * tableOffset; if none matches, tableOffset stays -1 and the method throws IOException.
         */
        fun readFontTable(buffer: MappedByteBuffer): FontTable {
            val dir = buffer.duplicate()
            dir.order(ByteOrder.BIG_ENDIAN)
            dir.position(dir.position() + 4)
            val count = dir.getShort().toInt() and 65535
            if (count > 100) {
                throw IOException("Cannot read metadata.")
            }
            dir.position(dir.position() + 6)
            var tableOffset: Long
            var i = 0
            while (true) {
                if (i >= count) {
                    tableOffset = -1L
                    break
                }
                val tag = dir.getInt()
                dir.position(dir.position() + 4)
                tableOffset = dir.getInt().toLong() and 4294967295L
                dir.position(dir.position() + 4)
                // "meta" table tag
                if (1835365473 == tag) break
                i++
            }
            if (tableOffset != -1L) {
                // The net effect is moving to tableOffset.
                dir.position(dir.position() + (tableOffset - dir.position()).toInt())
                // Inside that table, 12 bytes are skipped before a 32-bit entry count. Each entry
                // is 12 bytes: a tag, an offset relative to tableOffset, and a length that is read
                // and discarded.
                dir.position(dir.position() + 12)
                val length = dir.getInt().toLong() and 4294967295L
                var n = 0
                while (n < length) {
                    val tag = dir.getInt()
                    val offset = dir.getInt().toLong() and 4294967295L
                    dir.getInt()
                    // "Emji" or "emji" entry tag
                    if (1164798569 != tag && 1701669481 != tag) {
                        n++
                        continue
                    }
                    // From the matching entry on, the buffer is little-endian, and the returned
                    // FontTable keeps this same buffer in that order. The int at the entry start
                    // is added to that position to give tableStart. Subtracting the int stored at
                    // tableStart gives dataStart, and the 16-bit value there becomes entryCount.
                    // Example: an entry at 1000 holding 8 gives tableStart 1008; if 1008 holds 6,
                    // dataStart is 1002.
                    dir.position((offset + tableOffset).toInt())
                    val table = FontTable()
                    dir.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = dir.getInt(dir.position())
                    val bufferPos = dir.position() + rootOffset
                    table.buffer = dir
                    table.tableStart = bufferPos
                    val dataStart = bufferPos - dir.getInt(bufferPos)
                    table.dataStart = dataStart
                    table.entryCount = (table.buffer as ByteBuffer).getShort(dataStart).toInt()
                    return table
                }
            }
            // Reached when no record carries the "meta" tag or no entry in that table carries
            // either emoji tag.
            throw IOException("Cannot read metadata.")
        }
        /**
         * Null sorts before any non-null value; identical references, two nulls included, compare
         * as 0 without calling compareTo.
         */
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }
        fun showSnackbarRes(activity: Activity, resId: Int, marginBottom: Int?, flags: Int) {
            var mb = marginBottom
            // Bit 4 of flags drops the requested bottom margin so the snackbar keeps its own; the
            // message comes from the string resource.
            if ((flags and 4) != 0) mb = null
            showSnackbar(activity, activity.getString(resId), mb)
        }
        /**
         * Builds a tel: URI from phone and starts the activity only when queryIntentActivities
         * finds at least one match, so startActivity never runs without a handler. With no match,
         * the number is copied to the clipboard under the label "phone" and a long toast shows the
         * uikit_item_phone_clipboard string.
         */
        fun dialPhone(context: Context, phone: String) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phone)))
            intent.addFlags(524288)
            val resolvedActivities = context.packageManager.queryIntentActivities(intent, 0)
            if (resolvedActivities.size > 0) {
                context.startActivity(intent)
            } else {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("phone", phone)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, by.dorrinix.sm.R.string.uikit_item_phone_clipboard, 1).show()
            }
        }
        /**
         * The block from requestFocusBlock is built only when composerImpl.K() returns l_2.a and
         * is then passed to g0; on other calls the value from K() is used. b_2.f then receives the
         * block, the composer and focusRequester.
         */
        @Suppress("UNCHECKED_CAST")
        fun requestFocusOnLaunch(focusRequester: t_2, composer: m_2?) {
            val composerImpl = composer as r_2
            var rememberedValue = composerImpl.K()
            if (rememberedValue === l_2.a) {
                rememberedValue = requestFocusBlock(focusRequester)
                composerImpl.g0(rememberedValue)
            }
            b_2.f(rememberedValue as Function2<Any?, Any?, Any?>, composerImpl, focusRequester)
        }
        /**
         * For each of the four inputs whose two-bit group in currentCompositeKeyHash is zero, the
         * result of composerImpl.f or h on that input picks one of two flags, which is OR-ed into
         * changes; groups already set are kept as given. Example: with hash 0 and
         * f(textContextMenuProvider) true, changes gains 4, otherwise 2.
         */
        fun ContextMenuArea(textContextMenuProvider: q_2, setContextMenuLocals: u0_2, modifier: ComposableContent, composer: m_2?, currentCompositeKeyHash: Int) {
            val remoteEdit = androidx.compose.foundation.text.contextmenu.internal.l_2.a
            val composerImpl = composer as r_2
            composerImpl.X(-714464401)
            var changes: Int
            if ((currentCompositeKeyHash and 6) == 0) {
                changes = (if (composerImpl.f(textContextMenuProvider)) 4 else 2) or currentCompositeKeyHash
            } else {
                changes = currentCompositeKeyHash
            }
            if ((currentCompositeKeyHash and 48) == 0) changes = changes or if (composerImpl.f(setContextMenuLocals)) 32 else 16
            if ((currentCompositeKeyHash and 384) == 0) changes = changes or if (composerImpl.h(remoteEdit)) 256 else 128
            if ((currentCompositeKeyHash and 3072) == 0) changes = changes or if (composerImpl.h(modifier)) 2048 else 1024
            // The body runs only when composerImpl.N returns true; it is given the low bit of
            // changes and whether the masked bits differ from 1170. Otherwise composerImpl.Q is
            // called.
            if (composerImpl.N(changes and 1, (changes and 0x493) != 1170)) {
                // A state object from k0_2 with initial value null and policy V_2.c is passed to
                // g0 the first time K returns l_2.a; later calls use what K returns.
                var rememberedState = composerImpl.K()
                if (rememberedState === l_2.a) {
                    val policy = V_2.c
                    val newState = k0_2(null, policy)
                    composerImpl.g0(newState)
                    rememberedState = newState
                }
                val menuState = rememberedState as androidx.compose.runtime.c0_2<Any?>
                // Shifting changes right by 6 moves the third input's group, tested with 384
                // above, into the low bits that rememberTextContextMenu checks.
                val rememberedTextContextMenu = rememberTextContextMenu(
                    remoteEdit,
                    composerImpl,
                    changes shr 6 and 14
                )
                // b_2.a receives the value setContextMenuLocals.a gives for the remembered menu,
                // plus a remembered lambda wrapping e_2 over the provider, menu state, modifier
                // and menu.
                b_2.a(
                    setContextMenuLocals.a(rememberedTextContextMenu),
                    ComposableLambdas.remember(
                        274270255,
                        e_2(textContextMenuProvider, menuState, modifier, rememberedTextContextMenu),
                        composerImpl
                    ),
                    composerImpl, 56
                )
            } else composerImpl.Q()
            // When composerImpl.r() returns a record, its d field is set to a ContentLambda
            // holding the same four arguments, with the original currentCompositeKeyHash rather
            // than changes.
            val record = composerImpl.r()
            if (record != null) {
                record.d = ContentLambda(textContextMenuProvider, setContextMenuLocals, modifier, currentCompositeKeyHash)
            }
        }
        @Suppress("UNCHECKED_CAST")
        fun rememberTextContextMenu(modifier: ComposableContent, composer: m_2?, currentCompositeKeyHash: Int): d_2 {
            val composerImpl = composer as r_2
            val invalid = (currentCompositeKeyHash and 14 xor 6) > 4 && composerImpl.f(modifier) || (currentCompositeKeyHash and 6) == 4
            var rememberedValue = composerImpl.K()
            val empty = l_2.a
            if (invalid || rememberedValue === empty) {
                rememberedValue = d_2(modifier)
                composerImpl.g0(rememberedValue)
            }
            val result = rememberedValue as d_2
            val resultChanged = composerImpl.f(result)
            // A second value, LambdaDispatcher(27, result), is rebuilt when composerImpl.f(result)
            // is true or K returns l_2.a. It is then passed with result to b_2.c.
            var newHandler2 = composerImpl.K()
            if (resultChanged || newHandler2 === empty) {
                newHandler2 = LambdaDispatcher(27, result)
                composerImpl.g0(newHandler2)
            }
            b_2.c(result, newHandler2 as Function1<Any?, Any?>, composerImpl)
            return result
        }
        /**
         * Every line from logInfo and logError carries the same fixed prefix before the caller's
         * tag.
         */
        fun logTag(message: String): String { return "SecurityComp10201304: ".plus(message) }
        fun logInfo(tag: String, message: String) { Log.i(logTag(tag), message) }
        fun logError(tag: String, message: String) { Log.e(logTag(tag), message) }
        /**
         * Both pack helpers convert to Float first, so large ints round to the nearest float and
         * packDouble loses the extra precision of a double. The float's raw bits fill the low 32
         * bits, and carry 4294967296 sets bit 32. Example: packInt(1) gives 0x1_3F80_0000.
         */
        fun packInt(i: Int): Long { return packFloatBits(i.toFloat(), 4294967296L) }
        fun packDouble(d: Double): Long {
            return packFloatBits(d.toFloat(), 4294967296L)
        }
        /**
         * The raw bits are masked with 4294967295 before the OR, so a negative float's sign bit
         * does not spread into the upper 32 bits.
         */
        fun packFloatBits(f: Float, carry: Long): Long {
            val bits = f.toRawBits()
            return carry or (bits.toLong() and 4294967295L)
        }
        fun hasNoGetter(property: N_2): Boolean {
            return property.getter == null
        }
        /**
         * Builds a new set of thirteen PaymentEventType values on every call, so one caller
         * changing its set leaves other callers' sets as they were.
         */
        fun createDefaultSet(): g_2<PaymentEventType> {
            val set = g_2<PaymentEventType>(0)
            set.add(PaymentEventType.BALANCE_CHANGED)
            set.add(PaymentEventType.CARD_3DS_REQUIRED)
            set.add(PaymentEventType.CARD_AUTH_ERROR)
            set.add(PaymentEventType.CARD_AUTH_STATUS_CHANGED)
            set.add(PaymentEventType.CARD_PAYMENT_ERROR)
            set.add(PaymentEventType.CARD_PAYMENT_STATUS_CHANGED)
            set.add(PaymentEventType.CARD_TOKENIZE_OPERATION_ERROR)
            set.add(PaymentEventType.CARD_TOKENIZE_OPERATION_STATUS_CHANGED)
            set.add(PaymentEventType.CARD_TOKENIZE_SUCCESS)
            set.add(PaymentEventType.CARD_VERIFICATION_VALUE_REQUIRED)
            set.add(PaymentEventType.PROPOSAL_COMMENT_CREATED)
            set.add(PaymentEventType.PROPOSAL_COMMENT_DELETED)
            set.add(PaymentEventType.SUBSCRIPTION_STATUS_CHANGED)
            return set
        }
    }
}
