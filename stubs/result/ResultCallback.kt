// Stand-in: AndroidX's ActivityResultCallback under the invented name result.ResultCallback: onResult(result) is
// onActivityResult, so a callback of this type can be handed to registerForActivityResult.
package result

import androidx.activity.result.ActivityResultCallback

interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(o: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
