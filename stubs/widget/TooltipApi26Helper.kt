// Stand-in for a minified library name: AppCompat's TooltipCompat on API 26+ (View.setTooltipText) under the
// invented name widget.TooltipApi26Helper.
package widget

import android.view.View

object TooltipApi26Helper {
    @JvmStatic
    fun setTooltipText(view: View, text: CharSequence?) {
        if (android.os.Build.VERSION.SDK_INT >= 26) view.tooltipText = text
    }
}
