package by.dorrinix.uploader.feature.uploader;

import androidx.activity.result.ActivityResult;

/**
 * Pairs a fragment with an int kind; kind has no checked range here. As a picker's Listener it hands the picker's
 * result to the fragment (kind 0 the camera, 1 the gallery).
 */
public final class UploadTask implements Listener {

    public final int kind;

    public final UploaderFragment fragment;

    public UploadTask(UploaderFragment uploaderFragment, int i) {
        this.kind = i;
        this.fragment = uploaderFragment;
    }

    @Override
    public void onResult(ActivityResult result) {
        UploadResultsKt.deliverUploadResult(this, result);
    }
}
