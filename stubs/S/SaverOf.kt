// Stand-in: Compose's Saver(save, restore) under the minified name S.m_2 when it is built from a save lambda
// (Y1.a_2: scope, value -> saved) and a restore lambda (Rd.a_2: saved -> value). A function of the class's name,
// so that S.m_2 stays the class it is elsewhere.
package S

import androidx.compose.runtime.saveable.Saver

fun m_2(save: Y1.a_2, restore: Rd.a_2): Saver<Any, Any> =
    Saver(save = { value -> save(this, value) }, restore = { saved -> restore(saved) })
