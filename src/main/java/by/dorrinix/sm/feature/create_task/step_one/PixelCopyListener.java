/*
 * Completion callback for Android PixelCopy requests; whatever result code arrives, success or
 * error, nothing happens.
 */
package by.dorrinix.sm.feature.create_task.step_one;

import android.view.PixelCopy;

/** Ignores the copy result. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    @Override
    public final void onPixelCopyFinished(int copyResult) {
    }
}
