package app.review

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences for stoke review data
 */
class ReviewPreferences(context: Context) {

    /**
     * Shared preference file
     */
    val preferences: SharedPreferences = context.getSharedPreferences(
            "by.dorrinix.core.review.preferences",
            Context.MODE_PRIVATE
    )

}
