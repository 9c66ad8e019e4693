// Stand-in: the two private fields of AndroidX's CoordinatorLayout that TaggedHolder's insets listener (R8's copy of
// the layout's own listener) reads under minified names, as extensions visible in app.tagged only: n, the last
// window insets the layout applied (its one WindowInsetsCompat field, found by type, seen as an m0_2), and o,
// whether it draws the status bar background (its boolean field about the status bar background).
package app.tagged

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.m0_2
import java.lang.reflect.Field

private fun coordinatorField(match: (Field) -> Boolean): Field? =
    CoordinatorLayout::class.java.declaredFields.firstOrNull(match)?.apply { isAccessible = true }

private val lastInsetsField: Field? by lazy { coordinatorField { it.type == WindowInsetsCompat::class.java } }

private val drawStatusBarField: Field? by lazy {
    coordinatorField { it.type == Boolean::class.javaPrimitiveType && it.name.contains("StatusBarBackground") }
}

internal var CoordinatorLayout.n: m0_2?
    get() = (lastInsetsField?.get(this) as WindowInsetsCompat?)?.let { m0_2(it) }
    set(value) {
        lastInsetsField?.set(this, value?.insets)
    }

internal var CoordinatorLayout.o: Boolean
    get() = drawStatusBarField?.getBoolean(this) ?: false
    set(value) {
        drawStatusBarField?.setBoolean(this, value)
    }
