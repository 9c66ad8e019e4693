/*
 * Wraps Material's TextInputLayout to add validation, a helper text row aligned to the end, and
 * error colors. The constructor reads the validator attributes and adds the helper row only when a
 * validator is set. It then looks up two private color fields of the superclass by reflection and
 * keeps their starting values. When an EditText is added, the validators run on its current text,
 * on each change and when focus leaves. An error switches the reflected hint colors, the helper
 * text color and a tint on the EditText background, and errorShown is saved and restored with the
 * view state.
 */
package by.dorrinix.core.common.widget.inputlayout

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import by.dorrinix.core.common.textwatcher.SimpleTextWatcher
import by.dorrinix.sm.R

import com.google.android.material.textfield.TextInputLayout

import timber.log.Timber

import java.lang.reflect.Field

/**
 * TextInputLayout that can add a helper text view below the input.
 * Uses reflection to change colors of the label and the bottom hint.
 */
class OnlinerInputLayout : TextInputLayout {
    /**
     * Assigned only by addHelperTextView, so it stays null unless an error attribute set up a
     * validator; color calls on it then do nothing.
     */
    private var helperTextView: AppCompatTextView? = null
    private var counterTextView: AppCompatTextView? = null

    /**
     * True while error colors are active. updateEditTextBackground and drawableStateChanged read
     * it to pick the background tint, and onSaveInstanceState persists it.
     */
    private var errorShown: Boolean = false
    private var isRefreshingDrawable: Boolean = false
    /**
     * Resolved once in the constructor. applyTextColors writes through the pair only when both
     * were found.
     */
    private var defaultTintField: Field? = null
    private var focusedTintField: Field? = null
    /**
     * Captured from the reflected fields during construction and put back by applyNormalColors.
     */
    private var focusedTextColors: ColorStateList? = null
    private var defaultTextColors: ColorStateList? = null
    private var errorColorStateList: ColorStateList? = null
    private var validator: InputValidator? = null
    private var secondaryValidator: SecondaryValidator? = null
    /**
     * Comes from receiveTouch and defaults to true. When false, this layout intercepts every
     * touch.
     */
    private var touchInterceptEnabled = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Setup is skipped in edit mode. Any exception during setup is logged and leaves the fields
     * assigned after it null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        if (!isInEditMode) {
            try {
                if (attrs != null) {
                    val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.OnlinerInputLayout)
                    // Validator attributes are read before reflection, so the helper row exists
                    // even if the field lookup fails later.
                    readAttributes(styledAttributes)
                    touchInterceptEnabled = styledAttributes.getBoolean(R.styleable.OnlinerInputLayout_receiveTouch, true)
                    styledAttributes.recycle()
                }

                if (placeholderText != "") {
                    setPlaceholderTextAppearance(R.style.DarkBody1SecondaryAppearance)
                }

                // Private color fields of TextInputLayout, looked up by name
                try {
                    defaultTintField = TextInputLayout::class.java.getDeclaredField("G0")
                    defaultTintField?.isAccessible = true
                    focusedTintField = TextInputLayout::class.java.getDeclaredField("F0")
                    focusedTintField?.isAccessible = true
                } catch (e: Exception) {
                    Timber.e(e)
                }

                // The single entry has an empty state set, which matches every state, so the label
                // keeps the same error color whether focused or not.
                errorColorStateList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(ContextCompat.getColor(getContext(), R.color.watermelon)))

                // The superclass constructor has already applied its attributes by now, so these
                // hold the configured colors. If the lookup failed, they stay null and
                // applyTextColors writes nothing.
                focusedTextColors = focusedTintField?.get(this) as? ColorStateList
                defaultTextColors = defaultTintField?.get(this) as? ColorStateList

                // Animates children being added to or removed from this layout.
                layoutTransition = LayoutTransition()
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
    }

    private fun readAttributes(a: TypedArray) {
        // Both values are -1 when absent, and a message wins over a mask. For example,
        // errorMessage 2 with mask 5 gives ErrorValidator(2, false), while errorMessage -1 with
        // mask 5 gives ErrorValidator(5, true).
        val errorMessage = a.getInt(R.styleable.OnlinerInputLayout_errorMessage, -1)
        val mask = a.getInt(R.styleable.OnlinerInputLayout_errorMask, -1)
        if (errorMessage >= 0 || mask >= 0) {
            validator = if (errorMessage != -1) {
                ErrorValidator(errorMessage, false)
            } else {
                ErrorValidator(mask, true)
            }

            addHelperTextView()
        } else {
            // The always variants are read only when neither errorMessage nor errorMask is set,
            // and they follow the same rule that a message wins over a mask.
            val alwaysMessage = a.getInt(R.styleable.OnlinerInputLayout_alwaysErrorMessage, -1)
            val alwaysMask = a.getInt(R.styleable.OnlinerInputLayout_alwaysErrorMask, -1)
            if (alwaysMessage >= 0 || alwaysMask >= 0) {
                validator = if (alwaysMessage != -1) {
                    AlwaysErrorValidator(alwaysMessage, false)
                } else {
                    AlwaysErrorValidator(alwaysMask, true)
                }

                addHelperTextView()
            }
        }
    }

    @Suppress("unused")
    fun clearErrorState() {
        errorShown = false
        applyNormalColors()
        updateEditTextBackground()
    }

    private fun applyNormalColors() {
        applyTextColors(defaultTextColors, focusedTextColors)
        helperTextView?.setTextColor(ContextCompat.getColor(getContext(), R.color.charcoal_grey_54))
    }

    /**
     * Shows the error look without any message text; onRestoreInstanceState uses it to bring back
     * a saved error.
     */
    private fun applyErrorColors() {
        errorShown = true
        applyTextColors(errorColorStateList, errorColorStateList)
        helperTextView?.setTextColor(ContextCompat.getColor(getContext(), R.color.watermelon))
        updateEditTextBackground()
    }

    private fun updateEditTextBackground() {
        if (editText == null) {
            return
        }

        val original = editText?.background
        if (original == null) {
            return
        }

        // mutate stops the tint from reaching other drawables that share the same constant state.
        // SRC_IN recolors every opaque pixel while keeping its alpha.
        val drawable = original.mutate()
        if (errorShown) {
            drawable.colorFilter = AppCompatDrawableManager.getPorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.watermelon), PorterDuff.Mode.SRC_IN)
        } else {
            DrawableCompat.clearColorFilter(drawable)
            // Lets the background redraw with its own state colors once the filter is gone.
            editText?.refreshDrawableState()
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        // Only an EditText child hooks up validation. Other children, such as the row from
        // addHelperTextView, just go to super.
        if (child is EditText) {
            // Validates the existing text once, so a prefilled field shows its state right away.
            validator?.validate(editText?.text.toString(), this)
            secondaryValidator?.validate(editText?.text.toString(), this)

            editText?.addTextChangedListener(SimpleTextWatcher(null, TextChangeHandler(this), 3))
            // Assigning this replaces any focus listener the EditText had before it was added.
            // Validation runs when focus leaves the field.
            editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validator?.validate(editText?.text.toString(), this@OnlinerInputLayout)
                    secondaryValidator?.validate(editText?.text.toString(), this@OnlinerInputLayout)
                }
            }
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // The flag stops a nested call from repeating the tint update while one is in progress.
        if (isRefreshingDrawable) {
            return
        }

        isRefreshingDrawable = true
        // Only the error tint is reapplied here; without an error, the background is left as it
        // is.
        if (errorShown) {
            updateEditTextBackground()
        }

        isRefreshingDrawable = false
    }

    // When touch interception is off, all touch events are taken by this layout
    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With the default true, this defers to TextInputLayout; false returns true for every
        // event.
        return !touchInterceptEnabled || super.onInterceptTouchEvent(event)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state is expected to be the RulesTwoClickAction built by onSaveInstanceState. A null
        // state leaves errorShown false.
        val savedState = state as RulesTwoClickAction?
        super.onRestoreInstanceState(savedState?.superState)
        errorShown = savedState?.errorShown ?: false

        // Only colors and the background tint are reapplied; isErrorEnabled is not touched here.
        if (errorShown) {
            applyErrorColors()
        } else {
            clearErrorState()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the superclass state so errorShown survives recreation along with it.
        val savedState = RulesTwoClickAction(super.onSaveInstanceState())
        savedState.errorShown = errorShown
        return savedState
    }

    override fun setError(errorText: CharSequence?) {
        if (isInEditMode) {
            return
        }

        // Null and empty text both count as clearing. Setting isErrorEnabled goes through the
        // setErrorEnabled override, which applies normal colors again on false.
        if (!TextUtils.isEmpty(errorText)) {
            errorShown = true
            isErrorEnabled = true
            applyTextColors(errorColorStateList, errorColorStateList)
            helperTextView?.setTextColor(ContextCompat.getColor(getContext(), R.color.watermelon))
        } else {
            errorShown = false
            isErrorEnabled = false
            applyNormalColors()
        }

        super.setError(errorText)
        // Reapplies the error tint to the EditText background when the error is now shown.
        drawableStateChanged()
    }

    @Suppress("unused")
    fun setError(@StringRes resId: Int) {
        // Resolves the string and passes it through the overriding setError, so the color logic
        // runs too.
        error = context.getString(resId)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if (isInEditMode) {
            return
        }

        // This runs after super, so normal colors replace whatever the superclass set when the
        // error view is turned off. Enabling changes no colors here.
        if (!enabled) {
            applyNormalColors()
        }
    }

    private fun addHelperTextView() {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        (this as ViewGroup).addView(linearLayout, -1, -2)

        // The weighted Space takes the free width, which pushes the helper text to the end of the
        // row.
        linearLayout.addView(Space(context), LinearLayout.LayoutParams(0, 0, 1f))
        helperTextView = AppCompatTextView(context, null)
        helperTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        linearLayout.addView(helperTextView)
    }

    private fun applyTextColors(defaultColor: ColorStateList?, focusedColor: ColorStateList?) {
        try {
            // Both fields are written only when both were resolved, so a partial lookup changes
            // neither; failures are logged.
            if (focusedTintField != null && defaultTintField != null) {
                focusedTintField!!.set(this, focusedColor)
                defaultTintField!!.set(this, defaultColor)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    companion object {
        private const val NONE = 0
    }
}
