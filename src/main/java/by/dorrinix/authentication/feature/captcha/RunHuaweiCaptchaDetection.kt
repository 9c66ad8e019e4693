/*
 * Runs HMS SafetyDetect user detection for the pending captcha held in a Compose State. It
 * forwards the response token, with the entity's captchaId and type, to
 * CaptchaViewModel.submitCaptcha. A detection failure shows its message in a short toast and
 * finishes the activity.
 */
package by.dorrinix.authentication.feature.captcha

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.huawei.hms.support.api.safetydetect.SafetyDetect
import verification.CaptchaProvider

class RunHuaweiCaptchaDetection(
    private val requestCaptchaData: State<CaptchaEntity?>,
    private val captcha: CaptchaProvider,
    private val activity: Activity,
    private val viewModel: CaptchaViewModel,
    private val context: Context
) {
    fun run() {
        // The State is read once at call time; a null value starts nothing, and later changes do
        // not restart detection.
        requestCaptchaData.value?.let {
            val application = activity.application
            SafetyDetect.getClient(application)
                .userDetection(it.key)
                .addOnSuccessListener { response ->
                    viewModel.submitCaptcha(it.captchaId, it.type, response.responseToken)
                }
                .addOnFailureListener { error ->
                    Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
        }
    }
}
