/*
 * Adds an EditText base class that applies compound drawables from its own styleable and, on Meizu
 * devices below API 28, returns the hint by reading TextView's private mHint field through
 * reflection. If reflection fails, the normal getHint result is used.
 */
package by.dorrinix.ui.text

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import resources.Styleable

open class TextInputEditTextAutofill(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    init {
        // Drawables are only applied when attributes are supplied, because this constructor
        // accepts a null set.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, Styleable.AUTOFILL).apply {
                // Style indices map to sides as left=1, top=3, right=2, bottom=0.
                setCompoundDrawablesWithIntrinsicBounds(
                    getDrawable(1),
                    getDrawable(3),
                    getDrawable(2),
                    getDrawable(0)
                )
                recycle()
            }
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun getSuperHintHack(): CharSequence? {
        val mHint = TextView::class.java.getDeclaredField("mHint")
        mHint.isAccessible = true
        // Returns the stored field value directly instead of calling the superclass getter.
        return mHint[this] as CharSequence?
    }

    // On Meizu devices before API 28 the hint is read directly from TextView's field
    override fun getHint(): CharSequence? {
        // Uppercasing first makes the manufacturer check case-insensitive.
        val m = Build.MANUFACTURER.uppercase()
        if (m.contains("MEIZU") && Build.VERSION.SDK_INT < 28) {
            try {
                return getSuperHintHack()
            } catch (e: Exception) {
                // Fall back to the default hint
            }
        }
        return super.getHint()
    }
}
