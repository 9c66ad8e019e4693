package extensions

import android.widget.TextView

/** The text a field holds, as a String (the same as [textString]). */
fun TextView.getString(): String = textString

/** The same as [getString]: the text a field holds, as a String. */
fun TextView.getTextString(): String = textString
