package by.dorrinix.sm.feature.reviews_order

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.reviews.ReviewFilterOption
import by.dorrinix.sm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewsOrderActivityTest {

    /**
     * Job 16 (the order of reviews): the order screen, opened as a review list opens it (KEY_SORT, the current order),
     * answers the order the user taps under the same key, and closes.
     */
    @Test
    fun theTappedOrderGoesBackToTheList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReviewsOrderActivity::class.java)
            .putExtra("KEY_SORT", ReviewFilterOption.DATE_DESC)
        val activity = Robolectric.buildActivity(ReviewsOrderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        list.findViewHolderForAdapterPosition(ReviewFilterOption.RATING_DESC.ordinal)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ReviewFilterOption.RATING_DESC, shadowOf(activity).resultIntent.getSerializableExtra("KEY_SORT"))
    }
}
