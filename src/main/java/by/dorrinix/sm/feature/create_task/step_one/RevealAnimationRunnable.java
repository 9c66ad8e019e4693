/*
 * Runs the circular reveal or hide of a view and updates the image-count label of a
 * CreateTaskStepOneFragment. The fragment's animator field carries the running animation: any
 * previous one is ended and cleared, a new one may be stored, and whatever is stored is started
 * last. The branch depends on count and offset. Offset 0 with count 3 reveals. Offset 3 with count
 * 0 hides. Offset 2 with count 5 leaves visibility alone and only updates the text.
 */
package by.dorrinix.sm.feature.create_task.step_one;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import by.dorrinix.core.utils.ViewAnimatorListener;
import by.dorrinix.sm.R;
import app.utils.CommonUtils;

/** Reveals or hides the view with a circular animation when the count crosses zero. */
public final class RevealAnimationRunnable implements Runnable {
    public final View view;
    public final CreateTaskStepOneFragment fragment;
    public final int offset;
    public final int count;

    public RevealAnimationRunnable(View view,
                                   CreateTaskStepOneFragment fragment,
                                   int offset,
                                   int count) {
        this.view = view;
        this.fragment = fragment;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void run() {
        View view = this.view;
        // Stops before animating a detached view, which createCircularReveal does not accept.
        if (!view.isAttachedToWindow()) {
            return;
        }
        int count = this.count;
        Animator animator = fragment.animator;
        // Ending the old animation snaps it to its final state, so it does not overlap the new one
        // on the same view.
        if (animator != null) {
            animator.end();
        }
        fragment.animator = null;
        Activity activity = fragment.getActivity();
        TextView textView = activity != null
                ? (TextView) activity.findViewById(R.id.images_count)
                : null;
        // Without the activity's count label, nothing is animated or updated.
        if (textView == null) {
            return;
        }
        // The reveal grows the radius from 0 to the view width around a point on the bottom edge,
        // 40dp left of the right edge. At density 2.0 that point is at width minus 80px.
        if (count > 0 && offset <= 0) {
            Animator animator2 = ViewAnimationUtils.createCircularReveal(view,
                    view.getWidth() -
                            CommonUtils.round(
                                    40.0f * Resources.getSystem().getDisplayMetrics().density),
                    view.getHeight(),
                    0.0f,
                    (float) view.getWidth());
            animator2.addListener(new ViewAnimatorListener(view, 3));
            animator2.setDuration(200L);
            fragment.animator = animator2;
        } else if (count <= 0 && offset >= 0) {
            Animator animator3 = ViewAnimationUtils.createCircularReveal(view,
                    view.getWidth() - CommonUtils.round(40.0f
                            * Resources.getSystem().getDisplayMetrics().density),
                    view.getHeight(),
                    (float) view.getWidth(),
                    0.0f);
            animator3.addListener(new ViewAnimatorListener(view, 2));
            animator3.setDuration(200L);
            fragment.animator = animator3;
        }
        Context context = fragment.getContext();
        // Without a context, the label text is set to null.
        textView.setText(context != null
                ? context.getString(R.string.images_count_text, count)
                : null);
        // Starts after the text is set. It stays null when neither branch matched, so no animation
        // runs.
        Animator animator4 = fragment.animator;
        if (animator4 != null) {
            animator4.start();
        }
    }
}
