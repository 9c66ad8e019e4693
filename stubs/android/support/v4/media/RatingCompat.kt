// Stand-in: the support media library's RatingCompat (androidx.media is not served here): a rating
// style and its value.
package android.support.v4.media

class RatingCompat(@JvmField val ratingStyle: Int, @JvmField val ratingValue: Float)
