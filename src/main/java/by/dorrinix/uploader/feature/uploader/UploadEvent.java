package by.dorrinix.uploader.feature.uploader;

/**
 * Empty marker type, with no methods, for upload screen events.
 */
public interface UploadEvent {
}
