/*
 * Extends Material's TextInputLayout with an optional length counter, a separate error text row,
 * and error colouring of the hint and the edit text background. Error state lives in hasError.
 * setError and onRestoreInstanceState switch both hint colours to red by writing private library
 * fields through reflection, recolour errorView and tint the background. clearError and
 * resetErrorColors put back the hint colours captured at construction. The counter, a text watcher
 * and a focus listener are wired up when an EditText child is added.
 */
package by.dorrinix.ui.inputlayout

import app.ui.compose.TextChangeWatcher
import by.dorrinix.ui.R

import ui.inputlayout.internal.InputFocusListener
import ui.inputlayout.internal.InputLayoutSavedState
import ui.inputlayout.internal.LengthCounter
import ui.inputlayout.internal.TextWatcherInvoker

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space

import androidx.annotation.StringRes

import com.google.android.material.textfield.TextInputLayout

import java.lang.reflect.Field

import logging.Logger3

import widget.ColorFilters
import widget.ErrorTextView
import widget.Tints

class OnlinerInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, 0) {
  internal var counter: ui.inputlayout.internal.LengthCounter? = null
  internal var errorView: ErrorTextView? = null
  private var interceptTouchEnabled = true

  internal var hasError = false

  /**
   * Guards drawableStateChanged against re-entering itself while it updates the tint.
   */
  private var inDrawableStateChanged = false

  private var hintColorField : Field? = null
  private var collapsedHintColorField : Field? = null

  /**
   * Hint colours read from the reflected fields at construction and written back whenever the
   * error clears.
   */
  private var collapsedHintColors : ColorStateList? = null
  private var hintColors : ColorStateList? = null
  /**
   * A single-state list, so the same red applies in every state; it is used for both hint colours
   * while an error is shown.
   */
  internal var errorColors : ColorStateList? = null
  
  init {
    // Nothing is configured in the layout editor preview; setError likewise does nothing there.
    if (!isInEditMode) {
      try {
        if (attrs != null) {
          val a = context.obtainStyledAttributes(attrs, R.styleable.OnlinerInputLayout)
          configureCounter(a)
          interceptTouchEnabled = a.getBoolean(R.styleable.OnlinerInputLayout_interceptTouchEnabled, true)
          a.recycle()
        }
        if (getPlaceholderText() != "")
          setPlaceholderTextAppearance(R.style.GreyTextAppearance)
        try {
          // Fields are looked up by their declared names (the served library's: C0 and B0 were the
          // minified build's); if either lookup fails it stays null and applyHintColors writes nothing.
          collapsedHintColorField = TextInputLayout::class.java.getDeclaredField("focusedTextColor")
          collapsedHintColorField?.isAccessible = true
          hintColorField = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
          hintColorField?.isAccessible = true
        } catch (e: Exception) {
          Logger3.logger.e(e)
        }
        errorColors = ColorStateList(arrayOf(intArrayOf()), intArrayOf(context.getColor(R.color.red)))
        // Read after the field lookups; if a lookup failed, the matching value stays null.
        hintColors = hintColorField?.let { it[this] as? ColorStateList? }
        collapsedHintColors = collapsedHintColorField?.let { it[this] as? ColorStateList? }
        // Animates children being added or removed, such as the error row.
        layoutTransition = LayoutTransition()
      } catch (e: Exception) {
        Logger3.logger.e(e)
      }
    }
  }

  /**
   * Appends a full-width horizontal row below the existing children. A weighted Space takes all
   * the free width, so the ErrorTextView sits at the right end of the row.
   */
  fun addErrorView() {
    val bottomContainer = LinearLayout(context)
    bottomContainer.orientation = LinearLayout.HORIZONTAL
    this.addView(bottomContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    val width = Space(context)
    bottomContainer.addView(width, LinearLayout.LayoutParams(0, 0, 1.0f))
    val errorTextView = ErrorTextView(context, null)
    errorView = errorTextView
    errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    bottomContainer.addView(errorTextView)
  }

  /**
   * The actual* pair takes priority over the plain pair. Within each pair the plain value wins,
   * and the counter variant is used only when that value is -1. Example: actualLength unset and
   * actualLengthCounter=50 gives LengthCounter(50, 1, true).
   */
  fun configureCounter(a: TypedArray) {
    val actualLength = a.getInt(R.styleable.OnlinerInputLayout_actualLength, -1)
    val actualLengthCounter = a.getInt(R.styleable.OnlinerInputLayout_actualLengthCounter, -1)
    when {
      // Is actual limit set
      actualLength >= 0 || actualLengthCounter >= 0 -> {
        counter = when (actualLength) {
          -1 -> LengthCounter(actualLengthCounter, 1, true)
          else -> LengthCounter(actualLength, 1, false)
        }
        addErrorView()
      }
      // No actual limit is set
      else -> {
        val length = a.getInt(R.styleable.OnlinerInputLayout_length, -1)
        val lengthCounter = a.getInt(R.styleable.OnlinerInputLayout_lengthCounter, -1)
        // With neither plain attribute set, counter stays null and no error row is added.
        if (length < 0 && lengthCounter < 0) return
        counter = when (length) {
          -1 -> LengthCounter(lengthCounter, 0, true)
          else -> LengthCounter(length, 0, false)
        }
        addErrorView()
      }
    }
  }

  fun clearError() {
    hasError = false
    resetErrorColors()
    updateEditTextTint()
  }

  fun resetErrorColors() {
    this.applyHintColors(collapsedHintColors, hintColors)
    errorView?.setTextColor(context.getColor(R.color.text_light))
  }

  /**
   * Does nothing without an EditText or a background. mutate() makes the red filter affect only
   * this background, not other views that share the drawable's state.
   */
  fun updateEditTextTint() {
    val editText = this.editText ?: return
    val drawable = editText.background ?: return
    val states = Tints.states
    drawable.mutate().apply {
      if (hasError) {
        colorFilter = ColorFilters.porterDuffFilter(
          context.getColor(R.color.red), 
          PorterDuff.Mode.SRC_IN
        )
      } else {
        clearColorFilter()
        this@OnlinerInputLayout.editText?.refreshDrawableState()
      }
    }
  }

  /**
   * Does nothing unless both private fields were found. A failing write is logged rather than
   * thrown.
   */
  fun applyHintColors(
    collapsedHintColors: ColorStateList?,
    hintColors: ColorStateList?
  ) {
    try {
      if (hintColorField == null || collapsedHintColorField == null) return
      hintColorField?.set(this, hintColors)
      collapsedHintColorField?.set(this, collapsedHintColors)
    } catch (e: Exception) {
      Logger3.logger.e(e)
    }
  }

  /**
   * If the child is an EditText, editText is read after super, so the new child is the one wired
   * up. The counter runs once on the current text. The focus listener replaces any listener
   * already set on the EditText.
   */
  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    if (child is EditText) {
      // Need to intercept text change
      counter?.onTextChanged(editText?.text.toString(), this)
      editText?.addTextChangedListener(TextChangeWatcher(changeCallback = TextWatcherInvoker(0, this)))
      editText?.onFocusChangeListener = InputFocusListener(0, this)
    }
  }

  /**
   * While hasError is set, re-applies the red tint on every drawable state change; the flag stops
   * a nested call from doing it twice.
   */
  override fun drawableStateChanged() {
    super.drawableStateChanged()
    if (inDrawableStateChanged) return
    inDrawableStateChanged = true
    if (hasError) updateEditTextTint()
    inDrawableStateChanged = false
  }

  /**
   * When interceptTouchEnabled is false this always returns true, so child views never receive
   * touch events.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent) = !interceptTouchEnabled || super.onInterceptTouchEvent(ev)

  /**
   * The error flag is carried in the expanded field of InputLayoutSavedState, and a null state
   * restores as no error. The error branch repeats setError's colouring but sets no error text.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    val savedState = state as InputLayoutSavedState?
    super.onRestoreInstanceState(savedState?.superState)
    
    this.hasError = savedState?.expanded ?: false
    if (this.hasError) {
      hasError = true
      this.applyHintColors(errorColors, errorColors)
      errorView?.setTextColor(context.getColor(R.color.red))
      updateEditTextTint()
    } else {
      clearError()
    }
  }

  /**
   * Wraps the superclass state so hasError survives recreation; onRestoreInstanceState reads it
   * back.
   */
  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState()
    val savedState = InputLayoutSavedState(superState)
    savedState.expanded = this.hasError
    return savedState
  }

  fun setError(@StringRes stringRes: Int) = setError(context.getString(stringRes))

  /**
   * Null or empty text clears the error. Setting isErrorEnabled to false also passes through
   * setErrorEnabled below, so the colours reset twice. Any other text turns the hint and errorView
   * red. super.setError runs after the colour change, then drawableStateChanged re-tints the
   * background.
   */
  override fun setError(error: CharSequence?) = when {
    isInEditMode -> Unit
    else -> {
      when {
        error.isNullOrEmpty() -> {
          hasError = false
          isErrorEnabled = false
          resetErrorColors()
        }
        else ->{
          hasError = true
          this.isErrorEnabled = true
          this.applyHintColors(errorColors, errorColors)
          errorView?.setTextColor(context.getColor(R.color.red))
        }

      }
      super.setError(error)
      drawableStateChanged()
    }
  }

  /**
   * Restores the normal hint and errorView colours whenever the error area is disabled, but leaves
   * hasError and the tint as they are.
   */
  override fun setErrorEnabled(enabled: Boolean) {
    super.setErrorEnabled(enabled)
    if (!this.isInEditMode && !enabled) {
      resetErrorColors()
    }
  }
}
