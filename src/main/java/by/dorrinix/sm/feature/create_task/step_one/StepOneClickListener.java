/*
 * Handles two buttons of the first create-task step through the UploaderFragment that
 * CreateTaskStepOneFragment finds. Action 0 only clears the gallery selection. Any other action
 * turns the selected photos into a list of their paths, passes it to the uploader view model's
 * startUpload, then clears the selection. A missing uploader fragment makes either action do
 * nothing, and a missing adapter counts as an empty selection.
 */
package by.dorrinix.sm.feature.create_task.step_one;

import app.upload.adapter.GalleryPhotosAdapter;
import collections.EmptyLists;
import photo.Photo2;

import android.view.View;

import by.dorrinix.uploader.feature.uploader.UploaderFragment;
import by.dorrinix.uploader.feature.uploader.UploaderViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Action 0 clears the photo selection; any other action uploads the selected photos first. */
public final class StepOneClickListener implements View.OnClickListener {
    public final int action;

    public final CreateTaskStepOneFragment fragment;

    public StepOneClickListener(CreateTaskStepOneFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                int state = CreateTaskStepOneFragment.DEFAULT_STATE;
                UploaderFragment fragment = this.fragment.findUploaderFragment();
                if (fragment == null) {
                    return;
                }
                // With no adapter there is no selection to clear.
                GalleryPhotosAdapter adapter = fragment.getPhotosAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.clearSelection();
                return;
            }

            default: {
                int state = CreateTaskStepOneFragment.DEFAULT_STATE;
                UploaderFragment fragment = this.fragment.findUploaderFragment();
                if (fragment == null) {
                    return;
                }
                UploaderViewModel viewModel = fragment.getViewModel();
                GalleryPhotosAdapter adapter = fragment.getPhotosAdapter();
                // A null adapter or selection becomes an empty list, so startUpload is still
                // called, just with no paths.
                List photos = adapter != null
                        ? adapter.selectedPhotos
                        : null;
                if (photos == null) {
                    photos = EmptyLists.empty;
                }
                // The paths go into a new list, so the list handed to startUpload is separate from
                // the adapter's selection that is cleared below.
                ArrayList list = new ArrayList();
                Iterator iterator = photos.iterator();
                while (iterator.hasNext()) {
                    list.add(((Photo2) iterator.next()).path);
                }
                viewModel.startUpload(list);
                // The adapter is fetched again after the upload starts; if it is gone, the
                // selection is left as is.
                GalleryPhotosAdapter adapter2 = fragment.getPhotosAdapter();
                if (adapter2 == null) {
                    return;
                }
                adapter2.clearSelection();
                return;
            }
        }
    }
}
