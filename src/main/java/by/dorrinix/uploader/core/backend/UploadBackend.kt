/*
 * Bundles the Android context, network client, IO coroutine context and auth error mapper shared
 * by upload code. It exposes the upload API from a lazy SwitchedSupplier built with this backend.
 */
package by.dorrinix.uploader.core.backend

import android.content.Context

import Lc.M_2

import by.dorrinix.authentication.core.backend.BackendErrorMapper2

import by.dorrinix.sm.feature.user_customer_tasks.SwitchedSupplier

import kotlin.coroutines.CoroutineContext

class UploadBackend(
    val context: Context,
    val networkClient: M_2,
    val ioContext: CoroutineContext,
    val auth: BackendErrorMapper2
) {
    val lazyService = lazy(SwitchedSupplier(1, this))

    /** The upload host's API, made on first use. */
    val service: UploadApi
        get() = lazyService.value as UploadApi
}
