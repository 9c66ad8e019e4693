/*
 * Starts VK ID authorization. It logs the VK selection, wires the router's success and fail
 * callbacks and builds the code challenge. It then fixes the locale and scopes and launches
 * authorization from the router's context.
 */
package by.dorrinix.authentication.feature.base

import android.util.Base64

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import by.dorrinix.core.utils.LocaleUtils

import com.vk.id.VKID
import com.vk.id.auth.VKIDAuthParams

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

suspend fun vkAuthStarter(
    viewModel: BaseViewModel,
    authMethod: AnalyticsCategory,
    pageType: String,
) {
    viewModel.analyticsTrackers.forEach {
        it.trackSelectStep(
            authMethod,
            AnalyticsEventType.VK,
            pageType,
        )
    }
    val router = viewModel.router
    // Callbacks are set before authorize is called, so the outcome reaches these handlers.
    router.onSuccess = VkLoginCallback(viewModel, authMethod, pageType)
    router.onFail = ParcelNode(viewModel, authMethod, pageType)

    val builder = VKIDAuthParams.Builder()
    // PKCE: random code verifier and its SHA-256 code challenge
    val variables = (('A'..'Z') + ('a'..'z') + ('0'..'9'))
    val random = SecureRandom().asKotlinRandom()
    // Fifty characters, each drawn from the 62 letters and digits.
    val string: String = (1..50)
        .map { variables.random(random) }
        .joinToString("")
    // Stored on the router, so the verifier stays available after this function returns.
    router.codeVerifier = string
    val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
    val array: ByteArray? = router.codeVerifier?.toByteArray(Charset.forName("ISO_8859_1"))
    array?.let {
        digest.update(it)
    }
    // The 32-byte SHA-256 digest encodes to 43 URL-safe characters, with no padding or line
    // breaks.
    val codeChallenge = Base64.encodeToString(
        digest.digest(),
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    )
    builder.setCodeChallenge(codeChallenge)
    builder.setScopes(setOf("email"))
    VKID.instance.setLocale(LocaleUtils.russian)

    VKID.instance.authorize(
        router.context,
        builder.build()
    )
}
