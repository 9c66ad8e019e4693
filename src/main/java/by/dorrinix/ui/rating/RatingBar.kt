/*
 * Draws a row of five inflated star ImageViews, each tagged with its 1-based position; setRating
 * fills every star whose tag is at or below the rating. The isTouchRatingAllowed attribute selects
 * how the rating is set: by tapping a star, or by touch position across the bar's width. Ratings
 * below minimumRating are ignored. The rating survives recreation inside a Bundle.
 */
package by.dorrinix.ui.rating

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import by.dorrinix.ui.R

import compat.getBundleParcelable

class RatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  // ==================== Fields ====================
  private val starViews = ArrayList<ImageView>(5)
  private val touchRating: Boolean
  private val starWidth: Int
  private val starSpacing: Int
  private var minimumRating = 0
  private var rating = 0
  @DrawableRes private var filledStarRes = R.drawable.ic_star_filled_24dp
  @DrawableRes private var emptyStarRes = R.drawable.ic_star_empty_24dp

  init {//Read xml attributes or set defaults
    val array = context.theme.obtainStyledAttributes(attrs, R.styleable.RatingBar, 0, 0)
    try {
      starWidth = array.getDimensionPixelSize(R.styleable.RatingBar_starWidth, 0)
      starSpacing = array.getDimensionPixelSize(R.styleable.RatingBar_starSpacing, 0)
      filledStarRes = array.getResourceId(R.styleable.RatingBar_filledStarRes, R.drawable.ic_star_filled_24dp)
      emptyStarRes = array.getResourceId(R.styleable.RatingBar_emptyStarRes, R.drawable.ic_star_empty_24dp)
      touchRating = array.getBoolean(R.styleable.RatingBar_isTouchRatingAllowed, false)
    } finally {
      array.recycle()
    }
    setUpView(context)
    // Draws the initial empty state: rating 0 fills no star, because tags start at 1.
    setRating(rating)
  }

  private fun setUpView(context: Context) {
    orientation = HORIZONTAL//setting orientation to HORIZONTAL
    for (i in 0..4) {
      (LayoutInflater.from(context).inflate(R.layout.rating_pick_layout, null) as ImageView).apply {
        tag = (i + 1) //set index over all
        adjustViewBounds = true//maintains aspect ratio of imageview
        starViews.add(this)//adding current rating pick item to List
      }
    }
    // In touch mode onTouchEvent sets the rating instead of these listeners.
    if (!touchRating)//Setting on click listener for rating icons
      starViews.forEach { starImage ->
        starImage.setOnClickListener {
          val tag = starImage.tag
          if (tag is Int) setRating(tag)
        }
      }
    // Each star slot is starWidth plus starSpacing on both sides wide and starWidth tall. Example:
    // width 24px and spacing 4px give a 32x24 slot.
    for (i in 0..4) { addView(starViews[i], starWidth + 2 * starSpacing, starWidth)  }//adding views
  }

  /**
   * Values below minimumRating are dropped with no change, and values above 5 fill all stars.
   * Example: rating 3 fills tags 1 to 3 and empties 4 and 5.
   */
  fun setRating(rating: Int) {
    if (rating < minimumRating) return
    this.rating = rating
    starViews.forEach { starView -> starView.setImageResource(if (this.rating >= starView.tag as Int) filledStarRes else emptyStarRes) }
  }

  fun getRating() = rating

  /**
   * A disabled bar intercepts every touch, so the stars get no clicks.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent) = isEnabled.not() || super.onInterceptTouchEvent(ev)

  override fun onRestoreInstanceState(state: Parcelable) {
    if (state is Bundle) {
      val b = state
      val superState = b.getBundleParcelable("parent", Parcelable::class.java)
      // Read before super restores its own state; setRating then redraws the stars.
      rating = b.getInt("rating")
      super.onRestoreInstanceState(superState)
    } else {
      super.onRestoreInstanceState(state)
    }
    setRating(rating)
  }

  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    return Bundle().apply {
      putParcelable("parent", superState)
      putInt("rating", rating)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // A disabled bar consumes the event without changing the rating.
    if (isEnabled.not()) return true
    if (touchRating) {//next rating is picked either in movement or in touch
      var x = event.x
      if (x < 1) x = 1f //for finger swipe on extreme left bound to make rating 1
      val width = measuredWidth.toFloat() //total width of container
      // x is clamped to the range from 1 to the width, then mapped to ceil(5x/width). Example: on
      // a 500px bar, x=250 gives 2.5, which rounds up to 3, and x=1 gives 1. Down, move and up
      // events all update the rating.
      setRating(Math.ceil((5 *(if (x > width) width else x) / width).toDouble()).toInt())
      when (event.action) {
        MotionEvent.ACTION_DOWN -> { }
        MotionEvent.ACTION_MOVE -> { }
        MotionEvent.ACTION_UP -> { }
      }
      return true
    }
    return super.onTouchEvent(event)
  }

  /**
   * Affects only later setRating calls; the current rating is not checked again.
   */
  fun setMinimumRating(minimumRating: Int) {
    this.minimumRating = minimumRating
  }
}
