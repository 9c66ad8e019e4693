/*
 * Runnable whose kind picks one of two jobs. Kind 0 logs the upload percentage of a
 * FileRequestBody. Any other kind queues an ActionCallback that wraps this runnable onto a task
 * queue reached through a MultiTypeHandler.
 */
package by.dorrinix.uploader.core.backend;

import delegate.ActionCallback;
import delegate.DelegateStore;
import delegate.StateWrapper;
import delegate.TaskQueue;

import app.dispatch4.MultiTypeHandler;

import progress.EncodingUtils;

import kotlin.reflect.jvm.internal.impl.types.j0_2;

import logging.Logger;

public final class UploadProgressRunnable implements Runnable {

    // Selects which action run() performs
    public final int kind;

    public final Object target;

    public final long current;

    public final long total;

    public UploadProgressRunnable(Object obj, long j, long j2, int i) {
        this.kind = i;
        this.target = obj;
        this.current = j;
        this.total = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        long j = this.total;
        long j2 = this.current;
        Object obj = this.target;
        switch (i) {
            case 0:
                EncodingUtils encodingUtils = ((FileRequestBody) obj).getProgressListener();
                // The percentage uses long division before the cast, e.g. current 512 of total
                // 2048 gives 25; a total of zero throws ArithmeticException.
                int i2 = (int) ((100 * j2) / j);
                encodingUtils.getClass();
                Logger.INSTANCE.log(j0_2.l(i2, "Progress = "));
                return;
            default:
                // current and total are not read here; target must be a MultiTypeHandler whose
                // wrapper and store have the cast types.
                TaskQueue taskQueue = ((DelegateStore) ((StateWrapper) ((MultiTypeHandler) obj).wrapper).store).taskQueue;
                DelegateStore.ensureInitialized(taskQueue);
                taskQueue.enqueue(new ActionCallback(3, this));
                return;
        }
    }
}
