// Stand-in for a minified library name: Compose's TypefaceHelperMethodsApi28 (a typeface at an exact weight, API 28+)
// under the invented name fonts.TypefaceFactory.
package fonts

import android.graphics.Typeface

object TypefaceFactory {
    @JvmStatic
    fun create(typeface: Typeface?, weight: Int, italic: Boolean): Typeface =
        if (android.os.Build.VERSION.SDK_INT >= 28) Typeface.create(typeface, weight, italic)
        else Typeface.create(typeface, if (italic) Typeface.ITALIC else Typeface.NORMAL)
}
