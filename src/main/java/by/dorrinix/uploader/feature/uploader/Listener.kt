package by.dorrinix.uploader.feature.uploader

import androidx.activity.result.ActivityResult

/** Answers a screen the uploader started (the camera, the photo picker) with that screen's result. */
fun interface Listener {
    fun onResult(result: ActivityResult)
}
