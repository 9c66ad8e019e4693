package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.m_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import composables.invokeComposable

/**
 * The app's small UI kit that the error screen (app.util4.AppUtils.ErrorScreen) draws with, called with the composer
 * it holds: an image resource that may be missing, the title and the message texts. Colours and sizes come packed
 * (a Color's value, a TextUnit's value).
 */
object UiKit {

    /** The painter of a drawable resource, or null when the id names no resource. */
    @JvmStatic
    fun imageResourceOrNull(id: Int, composer: m_2): Painter? {
        var painter: Painter? = null
        invokeComposable(composer, 0) {
            val resources = LocalContext.current.resources
            val exists = remember(id) { id != 0 && runCatching { resources.getResourceName(id) }.isSuccess }
            painter = if (exists) painterResource(id) else null
        }
        return painter
    }

    @JvmStatic
    fun TitleText(text: String, modifier: Modifier, color: Long, fontSize: Long, composer: m_2) {
        invokeComposable(composer, 0) {
            Text(text, modifier, Color(color.toULong()), textUnit(fontSize))
        }
    }

    @JvmStatic
    fun MessageText(
        text: String,
        modifier: Modifier,
        maxLines: Int,
        color: Long,
        fontSize: Long,
        composer: m_2,
        changed: Int,
        defaults: Int,
    ) {
        invokeComposable(composer, 0) {
            Text(
                text,
                modifier,
                Color(color.toULong()),
                textUnit(fontSize),
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
            )
        }
    }

    // A packed TextUnit: the unit in bits 32..39 (1 sp, 2 em), the value's float bits below.
    private fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
