/*
 * Turns a captcha demand from the backend into a pending CaptchaEntity on the CaptchaViewModel and
 * publishes it through captchaRequest. Nothing happens when captchaRequired is null or its params
 * lack a "key" value. pendingRequest is assigned synchronously, before the launched emit runs.
 */
package by.dorrinix.authentication.feature.captcha

import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.entity.CaptchaRequired
import kotlinx.coroutines.launch

class CaptchaRequiredHandler(
    private val captchaRequired: CaptchaRequired?,
    private val viewModel: CaptchaViewModel
) {
    fun run() {
        captchaRequired?.let { captchaData ->
            (captchaData.params?.get("key") as String?)?.let {
                // Save captcha data for later use
                viewModel.pendingRequest = CaptchaEntity(
                    captchaId = captchaData.captchaId,
                    type = captchaData.type,
                    key = it
                )

                // Publish the pending request so detection can start
                viewModel.viewModelScope.launch {
                    viewModel.captchaRequest.emit(viewModel.pendingRequest)
                }
            }
        }
    }
}
