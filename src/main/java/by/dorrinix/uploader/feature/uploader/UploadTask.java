package by.dorrinix.uploader.feature.uploader;

/**
 * Pairs a fragment with an int kind; kind has no checked range here.
 */
public final class UploadTask {

    public final int kind;

    public final UploaderFragment fragment;

    public UploadTask(UploaderFragment uploaderFragment, int i) {
        this.kind = i;
        this.fragment = uploaderFragment;
    }
}
