package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The error and counter row text of OnlinerInputLayout: a plain text view the layout adds under its edit text and
 * colours itself.
 */
class ErrorTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
