/*
 * Star rating widget built as a horizontal row of five ImageViews. Each star's tag, 1 to 5, is
 * compared with currentRating to choose the full or empty drawable. Styleable attributes set the
 * star size, spacing, drawables and an interactive flag. With the flag, a touch maps its x
 * position to a rating; without it, each star's click sets its own value. updateRating is the
 * single path that changes the rating, and it ignores values below the minimum. The rating is
 * saved in a Bundle with the parent state and redrawn on restore.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.text.platform.i_2
import by.dorrinix.sm.R
import kotlin.math.min

class RatingBar(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private var emptyStarRes: Int = R.drawable.ic_star_rating_empty
    private var fullStarRes: Int = R.drawable.ic_star_rating_full
    private var currentRating: Int = DEFAULT_VALUE
    private var starSpacing: Int = DEFAULT_VALUE
    /**
     * Defaults to 0, so updateRating accepts any non-negative rating until setMinimumRating raises
     * it.
     */
    private var minimumRating: Int = DEFAULT_VALUE

    private val stars = ArrayList<ImageView>(5)

    private var interactive: Boolean = false
    private var starSize: Int = DEFAULT_VALUE

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RatingBar, 0, 0).apply {
            try {
                starSize = getDimensionPixelSize(1, 0)
                starSpacing = getDimensionPixelSize(2, 0)
                fullStarRes = getResourceId(
                        3,
                        R.drawable.ic_star_rating_full
                )
                emptyStarRes = getResourceId(
                        4,
                        R.drawable.ic_star_rating_empty
                )
                interactive = getBoolean(
                        0,
                        false
                )
            } finally {
                recycle()
            }
        }

        setUpView(context)
        // Draws the starting row with every star empty, since currentRating starts at 0 and every
        // tag is at least 1.
        updateRating(currentRating)
    }

    private fun setUpView(context: Context) {
        orientation = HORIZONTAL
        repeat(5) { position ->
            val star = LayoutInflater
                    .from(context)
                    .inflate(
                            R.layout.view_star,
                            null
                    ) as ImageView

            // Tags start at 1 so a star is full when the rating reaches its position: rating 3
            // fills tags 1 to 3.
            star.tag = position + 1

            star.adjustViewBounds = true

            stars.add(star)
        }

        // Without touch tracking each star sets the rating on click
        if (!interactive) {
            stars.forEach { star ->
                star.setOnClickListener {
                    updateRating(star.tag as Int)
                }
            }
        }

        // Each star is starSize tall and starSize wide plus spacing on both sides. For example,
        // 24px stars with 4px spacing take 32 by 24.
        stars.forEach { star ->
            addView(star, 2 * starSpacing + starSize, starSize)
        }
    }

    fun updateRating(rating: Int) {
        // Values below the minimum leave the rating and the images unchanged.
        if (rating < minimumRating) {
            return
        }

        currentRating = rating

        stars.forEach { imageView ->
            imageView.setImageResource(
                    if (currentRating >= imageView.tag as Int) fullStarRes else emptyStarRes
            )
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val state = Bundle()
        state.run {
            putParcelable(
                    "parent",
                    superState
            )
            putInt(
                    "rating",
                    currentRating
            )
            return this
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        state.let {
            // Only a Bundle, as written by onSaveInstanceState, carries the rating; any other
            // state goes to the parent as it is.
            if (it is Bundle) {
                val bundle = it

                val parentState = i_2.H(
                        bundle,
                        "parent",
                        Parcelable::class.java
                ) as Parcelable?

                currentRating = bundle.getInt("rating")

                super.onRestoreInstanceState(parentState)
            } else {
                super.onRestoreInstanceState(it)
            }
        }

        // Redraws because the rating field was set directly rather than through updateRating.
        updateRating(currentRating)
    }

    /**
     * A disabled bar intercepts every touch so no star receives it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = !isEnabled ||
            super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return true
        }

        if (interactive) {
            var x = event.x

            // Clamping to 1 keeps a touch at the left edge from giving rating 0.
            if (x < 1.0f) {
                x = 1.0f
            }

            // Five times the fraction of the width is rounded up. On a 500px bar, x=220 gives 2.2
            // and rating 3, and any x past the width gives 5.
            updateRating(
                    Math.ceil(
                            (5.0f * min(x, measuredWidth.toFloat()) / measuredWidth.toFloat()).toDouble()
                    ).toInt()
            )

            // Both paths return true, so every event, moves included, is consumed while
            // interactive.
            when (event.action) {
                MotionEvent.ACTION_MOVE -> return true
            }

            return true
        }

        return super.onTouchEvent(event)
    }

    fun getRating() = currentRating

    /**
     * Only later updateRating calls check the new minimum; the current rating is left as it is.
     */
    fun setMinimumRating(minimumRating: Int) {
        this.minimumRating = minimumRating
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
