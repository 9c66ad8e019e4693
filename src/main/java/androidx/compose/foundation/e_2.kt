package androidx.compose.foundation

import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.interaction.o_2
import kotlinx.coroutines.x_2

// Waits first when the node asks for a delay, then emits a press at the offset and keeps it.
suspend fun q_2.e_2(offset: Long, interactionSource: l_2) {
    // The delay comes before the press is emitted.
    if (this.F0()) {
        x_2.k(D_2.a)
    }
    val press = o_2(offset)
    (interactionSource as m_2).a(press)
    // B is set only after emission.
    this.B = press
    return
}
