/*
 * Runnable posted by the review screen that smooth-scrolls its scroll view down to the top edge of
 * the review text field, whatever the method value.
 */
package by.dorrinix.sm.feature.task_review

class ScrollToTextRunnable constructor(private val activity: TaskReviewActivity, private val method: Int) : Runnable {

    override fun run() {
        when (method) {
            0 -> with(activity) { scrollView.smoothScrollTo(0, taskReviewText.top) }
            else -> with(activity) { scrollView.smoothScrollTo(0, taskReviewText.top) }
        }
    }

}
