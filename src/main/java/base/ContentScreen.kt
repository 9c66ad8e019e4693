package base

import android.view.View
import android.view.ViewGroup

/** A screen with a toolbar above its content; the window insets pad the toolbar at the top and the content at the bottom. */
interface ContentScreen {
    val toolbar: View
    val content: ViewGroup
}
