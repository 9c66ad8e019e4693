/*
 * Cache key that pairs a theme with a resource id; equality uses both fields.
 */
package graphics.cache

import android.content.res.Resources

internal data class ThemeKey(
    val theme: Resources.Theme,
    val id: Int
) {
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
