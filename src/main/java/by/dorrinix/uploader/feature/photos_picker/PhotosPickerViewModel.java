/*
 * Photo picker state: loading, error and result flows, each made by k.a(7, null), plus mutable
 * lists of pending and selected photos.
 */
package by.dorrinix.uploader.feature.photos_picker;

import androidx.lifecycle.b0_2;

import java.util.ArrayList;

import kotlinx.coroutines.flow.g0;
import kotlinx.coroutines.flow.k;

public final class PhotosPickerViewModel extends b0_2 {

    public final g0 loadingState = k.a(7, null);

    public final g0 errorState = k.a(7, null);

    public final g0 resultState = k.a(7, null);

    public ArrayList pendingPhotos = new ArrayList();

    public ArrayList selectedPhotos = new ArrayList();
}
