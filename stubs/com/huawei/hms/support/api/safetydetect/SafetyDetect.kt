// Stand-in: Huawei's SafetyDetect user detection (com.huawei.hms.support.api.safetydetect: SafetyDetect, its client,
// the detection's task and response). The check runs on this machine: a request with an app key is passed and gets a
// fresh random response token; without a key it fails, as the service refuses it. Nothing is asked of Huawei.
package com.huawei.hms.support.api.safetydetect

import android.content.Context
import java.util.UUID

object SafetyDetect {
    @JvmStatic
    fun getClient(context: Context): SafetyDetectClient = SafetyDetectClient(context)
}

class SafetyDetectClient(@Suppress("unused") private val context: Context) {
    fun userDetection(appId: String?): DetectionTask<UserDetectResponse> =
        if (appId.isNullOrEmpty()) {
            DetectionTask(null, IllegalArgumentException("SafetyDetect: no app id"))
        } else {
            DetectionTask(UserDetectResponse(UUID.randomUUID().toString()), null)
        }
}

class UserDetectResponse(val responseToken: String)

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(error: Exception)
}

/** A finished detection: its listeners run as they are added. */
class DetectionTask<T>(private val result: T?, private val error: Exception?) {
    fun addOnSuccessListener(listener: OnSuccessListener<T>): DetectionTask<T> {
        if (error == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): DetectionTask<T> {
        error?.let { listener.onFailure(it) }
        return this
    }
}
