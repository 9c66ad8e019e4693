// Stand-in: androidx.appcompat.widget.AppCompatTextView under the word name compat.CompatTextView; a thin subclass
// with the constructors its subclasses call.
package compat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class CompatTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
