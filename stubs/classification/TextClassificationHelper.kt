// Stand-in: Compose foundation's text-classification helper under the word-package name
// classification.TextClassificationHelper: launchAction runs the classification's first action (its PendingIntent, or
// on older systems its intent).
package classification

import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassification

object TextClassificationHelper {
    @JvmStatic
    fun launchAction(context: Context, classification: TextClassification) {
        if (Build.VERSION.SDK_INT >= 28) {
            classification.actions.firstOrNull()?.actionIntent?.send()
        } else {
            @Suppress("DEPRECATION")
            classification.intent?.let { context.startActivity(it) }
        }
    }
}
