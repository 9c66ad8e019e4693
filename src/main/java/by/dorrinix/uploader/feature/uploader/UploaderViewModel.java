/*
 * Gathers what the upload screen needs: its dependencies, eight flows all made by the same k.a(7,
 * null) call, a queue of ImageUpload items and a map from each item to its Job. No code in this
 * class reads or writes the flows or the collections. Code that receives this instance does that,
 * such as launchAddFiles.
 */
package by.dorrinix.uploader.feature.uploader;

import androidx.lifecycle.W_2;
import androidx.lifecycle.b0_2;

import by.dorrinix.core.utils.ContextHolder;
import by.dorrinix.core.utils.MediaStoreRepository;
import by.dorrinix.uploader.core.entity.ImageUpload;
import by.dorrinix.uploader.core.interactor.UploadInteractorDeps;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.g0;

/**
 * Upload screen state: one event flow per kind of UI event, the upload items, and jobs kept in
 * progressByPhoto.
 */
public final class UploaderViewModel extends b0_2 {

    public final ContextHolder contextHolder;

    public final MediaStoreRepository utils;

    public final UploadInteractorDeps interactor;

    public final g0 photosFlow;

    public final g0 progressFlow;

    public final g0 errorFlow;

    public final g0 retryFlow;

    public final g0 uploadState;

    public final g0 statusFlow;

    public final g0 doneFlow;

    public final g0 cancelFlow;

    /**
     * Starts empty and the field is final, so callers change the list's contents and never replace
     * the list.
     */
    public final ArrayList<ImageUpload> queue;

    /**
     * Lookups go through ImageUpload's equals and hashCode, so an item must not change its hash
     * while it is a key.
     */
    public final HashMap<ImageUpload, Job> progressByPhoto;

    public boolean isFirstLoad;

    public UploaderViewModel(ContextHolder contextHolder, MediaStoreRepository mediaStoreRepository, UploadInteractorDeps uploadInteractorDeps) {
        this.contextHolder = contextHolder;
        this.utils = mediaStoreRepository;
        this.interactor = uploadInteractorDeps;
        this.photosFlow = kotlinx.coroutines.flow.k.a(7, null);
        this.progressFlow = kotlinx.coroutines.flow.k.a(7, null);
        this.errorFlow = kotlinx.coroutines.flow.k.a(7, null);
        this.retryFlow = kotlinx.coroutines.flow.k.a(7, null);
        this.uploadState = kotlinx.coroutines.flow.k.a(7, null);
        this.statusFlow = kotlinx.coroutines.flow.k.a(7, null);
        this.doneFlow = kotlinx.coroutines.flow.k.a(7, null);
        this.cancelFlow = kotlinx.coroutines.flow.k.a(7, null);
        this.queue = new ArrayList<>();
        this.progressByPhoto = new HashMap<>();
        // isFirstLoad starts true on every new instance.
        this.isFirstLoad = true;
    }

    /**
     * Returns at once; the files are added by addFilesCoroutine in the view model's scope.
     */
    public final void addFiles(ArrayList arrayList) {
        // Passes this view model and the caller's list, unchanged, to launchAddFiles.
        AddFilesCoroutineKt.launchAddFiles(this, arrayList);
    }
}
