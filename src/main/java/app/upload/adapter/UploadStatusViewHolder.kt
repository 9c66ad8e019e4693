/*
 * Shows an image upload's status with four status views (progress, complete, error and retry) plus
 * an overlay view whose alpha is set to 1 or 0. bindStatus picks a branch by the status ordinal.
 * With animate, it hides the idle views and plays animators from c_2 in sequence. Without it, it
 * calls resetViews and directly shows the one view for that status. Click and touch listeners are
 * attached once in init and are given this holder.
 */
package app.upload.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.views.isVisible
import by.dorrinix.uploader.R
import app.views.setGone
import app.views.setVisible
import by.dorrinix.uploader.core.entity.ImageUploadStatus
import com.facebook.appevents.cloudbridge.c_2

class UploadStatusViewHolder(
    val callbacks: ImageUploadAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val imageUploadImageView = itemView.findViewById<ImageView>(R.id.content_view)
    private val retryView = itemView.findViewById<View>(R.id.retry_button)
    private val progressView = itemView.findViewById<View>(R.id.progress_view)
    private val completeView = itemView.findViewById<View>(R.id.complete_view)
    private val errorView = itemView.findViewById<View>(R.id.error_view)
    val overlayView = itemView.findViewById<View>(R.id.overlayView)

    init {
        val contentView = itemView.findViewById<CardView>(R.id.staticHandle_fabGroup)
        retryView.setOnClickListener(StatusClickListener(this, 0))
        itemView.findViewById<View>(R.id.staticHandle_fabYes).setOnTouchListener(UploadTouchListener(0, this))
        errorView.setOnClickListener(StatusClickListener(this, 1))
        itemView.findViewById<View>(R.id.staticHandle_fabNo).setOnClickListener(StatusClickListener(this, 2))
    }

    fun bindStatus(uploadStatus: ImageUploadStatus, animate: Boolean) {
        // branches follow the declaration order of the status constants
        when (uploadStatus.ordinal) {
            // Ordinal 2 ends with no status view shown and the overlay fully transparent.
            2 -> {
                if (animate) {
                    setGone(errorView)
                    setGone(retryView)
                    setGone(completeView)

                    val fadeOutComplete = c_2.c(progressView)
                    val fadeInProgress = c_2.m(completeView)
                    val fadeOutProgress = c_2.c(completeView)
                    val alpha = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 1f, 0f)

                    val set = AnimatorSet()
                    // The third stage waits 1000 ms after the second one ends, and the overlay's
                    // alpha fade from 1 to 0 is added to it, so the overlay clears as part of that
                    // last stage.
                    fadeOutProgress.startDelay = 1000
                    fadeOutProgress.playTogether(alpha)
                    set.playSequentially(
                        fadeOutComplete,
                        fadeInProgress,
                        fadeOutProgress
                    )
                    set.start()
                } else {
                    // Reaches the same end state without animation: every status view hidden and
                    // overlay alpha 0.
                    resetViews()
                    overlayView.alpha = 0f
                }
            }
            // Ordinal 1 ends with errorView shown; ordinal 3 below does the same with retryView.
            1 -> {
                if (animate) {
                    // Hidden first so that no stale status view stays on screen beside the
                    // animated ones.
                    setGone(errorView)
                    setGone(retryView)
                    setGone(completeView)

                    val fadeOutRetry = c_2.c(progressView)
                    val fadeInError = c_2.m(errorView)
                    val set = AnimatorSet()
                    set.playSequentially(
                        fadeOutRetry,
                        fadeInError
                    )
                    set.start()
                } else {
                    resetViews()
                    setVisible(errorView)
                }
            }
            3 -> {
                if (animate) {
                    setGone(errorView)
                    setGone(retryView)
                    setGone(completeView)

                    val fadeOutComplete = c_2.c(progressView)
                    val fadeInRetry = c_2.m(retryView)
                    val set = AnimatorSet()
                    set.playSequentially(
                        fadeOutComplete,
                        fadeInRetry
                    )
                    set.start()
                } else {
                    resetViews()
                    setVisible(retryView)
                }
            }
            // Ordinal 0 ends with progressView shown.
            0 -> {
                if (animate) {
                    // The outgoing view is chosen before the setGone calls below; after them, all
                    // three would report not visible and completeView would always be picked.
                    val fadeOutView = when {
                        retryView.isVisible -> retryView
                        errorView.isVisible -> errorView
                        else -> completeView
                    }
                    setGone(errorView)
                    setGone(retryView)
                    setGone(completeView)

                    val fadeOutRetry = c_2.c(fadeOutView)
                    val fadeInComplete = c_2.m(progressView)
                    val set = AnimatorSet()
                    set.playSequentially(
                        fadeOutRetry,
                        fadeInComplete
                    )
                    set.start()
                } else {
                    resetViews()
                    setVisible(progressView)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Hides every status view and restores scale 1 and overlay alpha 1, because hiding a view
     * keeps its scale and the animated branch for ordinal 2 leaves the overlay at alpha 0; the
     * non-animated branches call this first and then show at most one view.
     */
    fun resetViews() {
        setGone(errorView)
        setGone(retryView)
        setGone(completeView)
        setGone(progressView)
        errorView.scaleX = 1f
        errorView.scaleY = 1f
        progressView.scaleX = 1f
        progressView.scaleY = 1f
        completeView.scaleX = 1f
        completeView.scaleY = 1f
        retryView.scaleX = 1f
        retryView.scaleY = 1f
        overlayView.alpha = 1f
    }
}
