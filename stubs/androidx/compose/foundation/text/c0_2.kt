// Stand-in: KeyboardActions' constructor with defaults under the minified name androidx.compose.foundation.text.c0_2:
// c0_2(onDone, onGo, onNext, mask) (mask bit 1 onGo, 2 onNext default; the others are never set).
package androidx.compose.foundation.text

@Suppress("UNCHECKED_CAST")
fun c0_2(onDone: Function1<*, *>?, onGo: Function1<*, *>?, onNext: Function1<*, *>?, mask: Int): KeyboardActions =
    KeyboardActions(
        onDone = onDone as (KeyboardActionScope.() -> Unit)?,
        onGo = if (mask and 2 != 0) null else onGo as (KeyboardActionScope.() -> Unit)?,
        onNext = if (mask and 4 != 0) null else onNext as (KeyboardActionScope.() -> Unit)?,
    )
