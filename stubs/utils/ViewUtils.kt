// Stand-in: an activity helper R8 outlined under the word-package name utils.ViewUtils: setResult(code, activity,
// data) is Activity.setResult.
package utils

import android.app.Activity
import android.content.Intent

object ViewUtils {
    @JvmStatic
    fun setResult(resultCode: Int, activity: Activity, data: Intent?) = activity.setResult(resultCode, data)
}
