package reviews

import by.dorrinix.sm.core.backend.entity.services.reviews.Review

/** What was tapped on a review about the customer: its text's link ([ENTER_REVIEW]) or its complaint ([REVIEW_ALERT]). */
enum class TaskFilter { ENTER_REVIEW, REVIEW_ALERT }

/** Told what was tapped on a review about the customer (the customer reviews list), and on which [review]. */
interface TaskFilterMapper {
    fun onClick(action: TaskFilter, review: Review)
}

/** Told that the complaint of a review about the executor was tapped (the executor reviews list). */
interface ReviewClickListener {
    fun onAlertReviewClickListener(review: Review)
}
