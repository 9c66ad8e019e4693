/*
 * Acts as a four-argument callback with two behaviours picked by kind. Kind 0 hands changed text
 * to the layout's counter; every other kind resolves a font request into a Typeface through the
 * target.
 */
package ui.inputlayout.internal

import Mb.r_2
import android.graphics.Typeface
import androidx.compose.ui.text.font.E_2
import androidx.compose.ui.text.font.j_2
import androidx.compose.ui.text.font.k
import androidx.compose.ui.text.font.u_2
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import crypto.l_2
import app.render2.c_2

internal class TextWatcherInvoker(private val kind: Int, private val target: Any) : r_2 {
    /** The object the lambda works on (read as b by the merged typeface handler, gestures.A_2's last kind). */
    val b: Any get() = target

    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any) = when (kind) {
        // Only the new text is used; start, count and after are cast and ignored.
        0 -> {
            val text = p1 as CharSequence
            @Suppress("UNUSED_VARIABLE")
            val start = p2 as Int
            @Suppress("UNUSED_VARIABLE")
            val count = p3 as Int
            @Suppress("UNUSED_VARIABLE")
            val after = p4 as Int

            val layout = target as OnlinerInputLayout

            val newText = text.toString()

            if (layout.counter != null) {
                layout.counter?.onTextChanged(newText, layout)
            }
            Unit
        }
        else -> {
            val receiver = target as c_2
            val font = p1 as j_2
            val weight = p2 as u_2
            val fs = p3 as androidx.compose.ui.text.font.q_2
            val fmode = p4 as androidx.compose.ui.text.font.r_2
            // An E_2 result supplies the Typeface directly; any other result is wrapped with the
            // previous j into a new l_2 that replaces j, and its d is returned.
            val f = (receiver.e as k).b(font, weight, fs.a, fmode.a)
            if (f is E_2) f.a as Typeface
            else { receiver.j = l_2(f, receiver.j); receiver.j.d as Typeface }
        }
    }
}
