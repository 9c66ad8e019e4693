// Stand-in: Google Play services' SafeParcelReader under the minified name
// com.google.android.gms.internal.measurement.w1_2 (Play services is not served here). A small
// working reader of the safe-parcel layout: an object header (id 0x4F45 and a size), then fields,
// each an int header (field id in the low 16 bits, size in the high 16 bits or, when those are
// 0xFFFF, in the next int) followed by the value. b is an app composable R8 moved here (the auth screens' button);
// i(holder) an app helper, the context of an Epoxy holder's view; a(...) the app's filled button.
package com.google.android.gms.internal.measurement

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

object w1_2 {

    @JvmStatic
    fun i(holder: viewholder.BaseViewHolder): Context = holder.itemView.context

    /**
     * The auth screens' full-width button, an app composable R8 moved into this class: modifier, enabled, onClick,
     * container and content colours (packed), text and an optional icon (composables.AuthButton).
     */
    @JvmStatic
    fun b(
        modifier: androidx.compose.ui.Modifier?,
        enabled: Boolean,
        onClick: () -> Unit,
        containerColor: Long,
        contentColor: Long,
        text: androidx.compose.ui.text.AnnotatedString,
        icon: androidx.compose.ui.graphics.painter.Painter?,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
        defaults: Int,
    ) {
        composables.AuthButtonCalls.button(modifier, enabled, onClick, containerColor, contentColor, text, icon, composer)
    }


    private fun size(parcel: Parcel, header: Int): Int =
        if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else parcel.readInt()

    private fun expectSize(parcel: Parcel, header: Int, expected: Int) {
        val size = size(parcel, header)
        if (size != expected) {
            throw IllegalStateException("Expected size $expected got $size (0x${Integer.toHexString(size)})")
        }
    }

    /** validateObjectHeader: checks the object header and returns the position where it ends. */
    @JvmStatic
    fun V(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = size(parcel, header)
        val start = parcel.dataPosition()
        if (header and 0xFFFF != 0x4F45) {
            throw IllegalStateException("Expected object header. Got 0x${Integer.toHexString(header)}")
        }
        val end = start + size
        if (end < start || end > parcel.dataSize()) {
            throw IllegalStateException("Size read is invalid start=$start end=$end")
        }
        return end
    }

    /** readInt */
    @JvmStatic
    fun P(parcel: Parcel, header: Int): Int {
        expectSize(parcel, header, 4)
        return parcel.readInt()
    }

    /** readLong */
    @JvmStatic
    fun Q(parcel: Parcel, header: Int): Long {
        expectSize(parcel, header, 8)
        return parcel.readLong()
    }

    /** readBoolean */
    @JvmStatic
    fun O(parcel: Parcel, header: Int): Boolean {
        expectSize(parcel, header, 4)
        return parcel.readInt() != 0
    }

    /** createString */
    @JvmStatic
    fun u(parcel: Parcel, header: Int): String? {
        val size = size(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) return null
        val value = parcel.readString()
        parcel.setDataPosition(position + size)
        return value
    }

    /** createParcelable */
    @JvmStatic
    fun t(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
        val size = size(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) return null
        val value = creator.createFromParcel(parcel) as Parcelable?
        parcel.setDataPosition(position + size)
        return value
    }

    /** skipUnknownField */
    @JvmStatic
    fun S(parcel: Parcel, header: Int) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header))
    }

    /** ensureAtEnd */
    @JvmStatic
    fun x(parcel: Parcel, end: Int) {
        if (parcel.dataPosition() != end) {
            throw IllegalStateException("Overread allowed size end=$end")
        }
    }
    /**
     * The paint of Coil's transformations: its shader draws the bitmap scaled to fill width x height and centred,
     * so a drawn shape shows the middle of the image.
     */
    @JvmStatic
    fun M(input: android.graphics.Bitmap, width: Int, height: Int): android.graphics.Paint {
        val multiplier = maxOf(width.toFloat() / input.width, height.toFloat() / input.height)
        val matrix = android.graphics.Matrix()
        matrix.setTranslate((width - multiplier * input.width) / 2f, (height - multiplier * input.height) / 2f)
        matrix.preScale(multiplier, multiplier)
        val shader = android.graphics.BitmapShader(input, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        return android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG or android.graphics.Paint.FILTER_BITMAP_FLAG).apply {
            this.shader = shader
        }
    }

    /**
     * Compose tooling's source information R8 moved here: the slot values from [slot] (or, with no slot, all of them)
     * of [group], read with [reader].
     */
    @JvmStatic
    fun U(reader: tooling.SlotReader, group: Int, slot: Int?): List<Any?> {
        val start = tooling.SlotReader.slotStart(reader, group)
        val end = if (group + 1 < reader.c) tooling.SlotReader.slotStart(reader, group + 1) else reader.e
        return (start + (slot ?: 0) until end).map { reader.h(group, it - start) }
    }

    /**
     * The app's filled button R8 moved into this class: onClick, the shortest time between two clicks in ms (0: every
     * click counts), the container colour (packed), shape, modifier, loading (a spinner instead of the content, no
     * clicks), an optional border, the content padding and the content (a composable lambda of the RowScope).
     */
    @JvmStatic
    fun a(
        onClick: () -> Unit,
        clickIntervalMillis: Long,
        containerColor: Long,
        shape: androidx.compose.ui.graphics.Shape,
        modifier: androidx.compose.ui.Modifier,
        loading: Boolean,
        border: androidx.compose.foundation.BorderStroke?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues,
        content: Any,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
    ) {
        composables.invokeComposable(composer, 0) {
            val lastClick = androidx.compose.runtime.remember { longArrayOf(0L) }
            androidx.compose.material3.Button(
                onClick = {
                    val now = android.os.SystemClock.elapsedRealtime()
                    if (clickIntervalMillis <= 0L || now - lastClick[0] >= clickIntervalMillis) {
                        lastClick[0] = now
                        onClick()
                    }
                },
                modifier = modifier,
                enabled = !loading,
                shape = shape,
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                    containerColor = androidx.compose.ui.graphics.Color(containerColor.toULong())
                ),
                border = border,
                contentPadding = contentPadding,
            ) {
                if (loading) {
                    androidx.compose.material3.CircularProgressIndicator()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (content as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit).invoke(this)
                }
            }
        }
    }
}
