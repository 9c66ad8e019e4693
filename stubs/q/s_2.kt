// Stand-in: androidx.appcompat's AppCompatEditText under its minified name (a thin subclass).
package q

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class s_2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatEditText(context, attrs, defStyleAttr)
