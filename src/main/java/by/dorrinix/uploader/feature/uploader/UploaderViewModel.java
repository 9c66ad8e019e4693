package by.dorrinix.uploader.feature.uploader;

import androidx.lifecycle.W_2;
import androidx.lifecycle.b0_2;

import by.dorrinix.core.utils.ContextHolder;
import by.dorrinix.core.utils.MediaStoreRepository;
import by.dorrinix.uploader.core.interactor.UploadInteractorDeps;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.flow.g0;

/**
 * Upload screen state: one event flow per kind of UI event, the upload items, and jobs kept in
 * uploadJobs.
 */
public final class UploaderViewModel extends b0_2 {

    public final ContextHolder contextHolder;

    public final MediaStoreRepository mediaStoreRepository;

    public final UploadInteractorDeps uploadInteractorDeps;

    public final g0 stateEvents;

    public final g0 progressEvents;

    public final g0 errorEvents;

    public final g0 successEvents;

    public final g0 messageEvents;

    public final g0 loadingEvents;

    public final g0 dialogEvents;

    public final g0 closeEvents;

    public final ArrayList uploadItems;

    public final HashMap uploadJobs;

    public boolean firstLaunch;

    public UploaderViewModel(ContextHolder contextHolder, MediaStoreRepository mediaStoreRepository, UploadInteractorDeps uploadInteractorDeps) {
        this.contextHolder = contextHolder;
        this.mediaStoreRepository = mediaStoreRepository;
        this.uploadInteractorDeps = uploadInteractorDeps;
        // Each event kind has its own flow, so collectors subscribe only to what they handle.
        this.stateEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.progressEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.errorEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.successEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.messageEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.loadingEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.dialogEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.closeEvents = kotlinx.coroutines.flow.k.a(7, null);
        this.uploadItems = new ArrayList();
        this.uploadJobs = new HashMap();
        // firstLaunch starts true on every new instance.
        this.firstLaunch = true;
    }

    /**
     * Returns at once; the files are added inside AddFilesCoroutine, which receives this view
     * model and the list.
     */
    public final void addFiles(ArrayList arrayList) {
        kotlinx.coroutines.x_2.w(W_2.h(this), null, new AddFilesCoroutine(null, this, arrayList), 3);
    }
}
