/*
 * An extended floating button showing an icon and a label, drawn as a ripple over a rounded
 * rectangle whose corner radius is half the given size. collapse hides the label and shrinks the
 * view to a square of the style's collapsed size, and expand restores the style height with a
 * wrapped width. Each of them reruns applyBackground so the corners match the new size. onMeasure
 * takes the height from the style rather than from the children. A RecyclerView can be given the
 * scroll listener built with this view, and scrollState is stored here through its getter and
 * setter.
 */
package by.dorrinix.sm.ui.widget

import M1.a_2
import M1.u_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.controls.ScrollState
import app.controls.FabStyle
import app.controls.RoundOutlineProvider
import app.support.ScrollListener
import extensions.gone
import app.utils.visible
import by.dorrinix.sm.R
import java.util.Arrays
import kotlin.math.roundToInt

class OnlinerExtendedFabButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Both are filled from the inflated layout in init. setText(TextView) and
     * setIcon(AppCompatImageView) only swap these references and do not add the views to the
     * layout.
     */
    private lateinit var text: TextView
    private lateinit var icon: AppCompatImageView
    private var recyclerView: RecyclerView? = null

    /**
     * Fill color of the background, from the buttonColor attribute or brand_primary, and the
     * source of the pressed ripple color. It stays 0, fully transparent, when no attributes are
     * given.
     */
    private var color = 0
    var expanded = true
    private var scrollState = ScrollState.NONE
    private val scrollListener = ScrollListener(2, this)

    private var style = FabStyle.NORMAL

    init {
        inflate(context, R.layout.online_extended_fab_button, this)
        text = findViewById<TextView>(R.id.fab_text)!!
        icon = findViewById<AppCompatImageView>(R.id.fab_icon)!!

        attrs?.apply {
            var typedArray: TypedArray? = null
            try {
                typedArray = context.theme.obtainStyledAttributes(this, R.styleable.OnlinerExtendedFabButton, 0, 0)
                val text = typedArray.getString(R.styleable.OnlinerExtendedFabButton_text)
                val iconRes = typedArray.getResourceId(R.styleable.OnlinerExtendedFabButton_icon, 0)
                val styleIndex = typedArray.getInt(R.styleable.OnlinerExtendedFabButton_style, 0)
                color = typedArray.getColor(
                    R.styleable.OnlinerExtendedFabButton_buttonColor, context.getColor(R.color.brand_primary)
                )
                typedArray.getColorStateList(R.styleable.OnlinerExtendedFabButton_buttonColor)
                style = FabStyle.values()[styleIndex]
                // Here text is the local String, which shadows the field, so the label is reached
                // through getText().
                getText().text = text
                setIcon(iconRes)
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    (height * Resources.getSystem().displayMetrics.density).roundToInt()
                )
            } finally {
                typedArray?.recycle()
            }
        }

        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // The initial corners follow the style height from XML.
        applyBackground(style.heightPx())
        expanded = true
        scrollState = ScrollState.NONE
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun applyBackground(initialPixelSize: Int) {
        // One empty state set matches every state, so the ripple always uses pressedColor.
        val states = arrayOf(IntArray(0))
        val hsl = FloatArray(3)
        // colorToHSV fills hue in 0..360 and saturation and value in 0..1. Each component strictly
        // smaller than both of the others is scaled by 0.8: for hue 200, saturation 0.5 and value
        // 0.9, only saturation drops, to 0.4. When two components tie for smallest, nothing
        // changes.
        Color.colorToHSV(color, hsl)
        if (hsl[0] < hsl[1] && hsl[0] < hsl[2]) hsl[0] *= .8f
        if (hsl[1] < hsl[0] && hsl[1] < hsl[2]) hsl[1] *= .8f
        if (hsl[2] < hsl[0] && hsl[2] < hsl[1]) hsl[2] *= .8f
        val pressedColor = Color.HSVToColor(hsl)
        val colors = intArrayOf(pressedColor)
        val colorStateList = ColorStateList(states, colors)
        // The size is halved with integer division, so 57 px gives a 28 px radius. The same radius
        // goes to all eight corner values, and the empty inset makes the shape solid.
        val radius = (initialPixelSize / 2).toFloat()
        val radii = FloatArray(8)
        Arrays.fill(radii, radius)
        val shape = ShapeDrawable(RoundRectShape(radii, RectF(), FloatArray(8)))
        shape.paint.color = color
        background = RippleDrawable(colorStateList, shape, null)
        // The outline uses the same radius, so the shadow follows the rounded shape. Elevation is
        // 3 dp rounded to whole pixels.
        outlineProvider = RoundOutlineProvider(radius)
        elevation = (3.0f * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
    }

    fun collapse() {
        // Unlike expand, this is not guarded, so calling it again reruns the transition and the
        // background.
        expanded = false
        u_2.a(this, TRANSITION)
        text.gone()
        layoutParams = layoutParams.apply {
            height = style.collapsedSizePx()
            width = style.collapsedSizePx()
        }
        gravity = Gravity.CENTER
        applyBackground(style.collapsedSizePx())
    }

    fun detachFromRecyclerView() {
        // Only the listener is removed and the RecyclerView reference is kept; with none attached,
        // nothing happens.
        recyclerView?.removeOnScrollListener(scrollListener)
            ?: return
    }

    fun expand() {
        // Does nothing when the button is already expanded.
        if (!expanded) {
            expanded = true
            u_2.a(this, TRANSITION)
            text.visible()
            layoutParams = layoutParams.apply {
                height = style.heightPx()
                width = LayoutParams.WRAP_CONTENT
            }
            gravity = Gravity.CENTER_VERTICAL
            applyBackground(style.heightPx())
        }
    }

    fun getIcon(): AppCompatImageView = icon
    fun getScrollState(): ScrollState = scrollState

    fun getText(): TextView = text

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // Width stays as LinearLayout measured it, while height starts from the style and is
        // clamped by the spec. With a style height of 56 px, AT_MOST 40 gives 40, EXACTLY 80 gives
        // 80, and UNSPECIFIED keeps 56.
        var height = style.heightPx();
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> Unit
            MeasureSpec.AT_MOST -> height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec))
            MeasureSpec.EXACTLY -> height = MeasureSpec.getSize(heightMeasureSpec)
        }

        setMeasuredDimension(width, height)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        val text = getText()
        // The choice follows the label's visibility at restore time: visible expands, which does
        // nothing when already expanded, and anything else collapses.
        if (text.visibility == View.VISIBLE) {
            expand()
        } else
            collapse()
    }

    fun setIcon(icon: AppCompatImageView) {
        this.icon = icon
    }

    fun setIcon(iconRes: Int) {
        icon.apply {
            setImageResource(iconRes)
        }
    }

    fun setScrollState(state: ScrollState) {
        scrollState = state
    }

    fun setText(text: TextView) {
        this.text = text
    }

    fun setText(text: String) {
        getText().text = text
    }

    companion object {
        private val TRANSITION = a_2().apply { L(100L) }
    }
}
