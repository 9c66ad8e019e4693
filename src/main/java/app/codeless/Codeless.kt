package app.codeless

import android.view.View
import android.widget.EditText
import android.widget.TextView

/** Which parts of a view a path segment checks: its id, text, description, hint or tag. */
enum class ViewPathFlags(@JvmField val value: Int) {
    ID(1),
    TEXT(2),
    TAG(4),
    DESCRIPTION(8),
    HINT(16),
}

/** One step of a path to a view: class name ("." is the view itself, ".." its parent), index and what to match. */
class ViewPathSegment(
    @JvmField val className: String,
    @JvmField val index: Int = -1,
    @JvmField val id: Int = 0,
    @JvmField val text: String = "",
    @JvmField val tag: String = "",
    @JvmField val description: String = "",
    @JvmField val hint: String = "",
    @JvmField val matchBitmask: Int = 0,
)

object ViewHierarchy {
    /** The text a view shows ("" when it shows none). */
    @JvmStatic
    fun getText(view: View): String = (view as? TextView)?.text?.toString() ?: ""

    /** The hint of an input field ("" when it has none). */
    @JvmStatic
    fun getHint(view: View): String = (view as? EditText)?.hint?.toString() ?: ((view as? TextView)?.hint?.toString() ?: "")
}
