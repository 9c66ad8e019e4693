package display

import android.content.Context

/** The screen's width in pixels (the display the context's resources describe). */
fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
