/*
 * Flow collector for the photo picker screen; kind chooses how each emission changes the activity.
 * Kinds 0 and 1 expect a Boolean and, on true, run the same n0_2 action with a different resource
 * id. Any other kind expects a Pair of two lists and installs a new PhotoPickerAdapter built from
 * them. Every branch returns Unit at once without suspending.
 */
package by.dorrinix.uploader.feature.photos_picker;

import androidx.compose.foundation.gestures.n0_2;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Pair;
import lang.Unit;

import app.uploader.photos.PhotoPickerAdapter;

public final class PhotosPickerCollector implements FlowCollector {

    // Selects which emission this collector handles
    public final int kind;

    public final PhotosPickerActivity activity;

    public PhotosPickerCollector(PhotosPickerActivity photosPickerActivity, int i) {
        this.kind = i;
        this.activity = photosPickerActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PhotosPickerActivity photosPickerActivity = this.activity;
        switch (i) {
            case 0:
                // A false emission does nothing, and a value that is not a Boolean throws
                // ClassCastException.
                if (((Boolean) obj).booleanValue()) {
                    int i2 = PhotosPickerActivity.REQUEST_CODE_UNUSED;
                    photosPickerActivity.getClass();
                    new n0_2(19, photosPickerActivity, null).h(2131362523);
                }
                return unit;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    int i4 = PhotosPickerActivity.REQUEST_CODE_UNUSED;
                    photosPickerActivity.getClass();
                    new n0_2(19, photosPickerActivity, null).h(2131362062);
                }
                return unit;
            default:
                // The pair's first and second lists go to the adapter in that order, and the
                // activity is passed in two argument positions.
                Pair paymentChoice = (Pair) obj;
                List list = (List) paymentChoice.getFirst();
                List list2 = (List) paymentChoice.getSecond();
                RecyclerView recyclerView = photosPickerActivity.getRecyclerView();
                // When the activity has no RecyclerView, the lists are dropped and are not kept
                // for later.
                if (recyclerView != null) {
                    recyclerView.setAdapter(new PhotoPickerAdapter(photosPickerActivity, list, list2, photosPickerActivity));
                }
                return unit;
        }
    }
}
