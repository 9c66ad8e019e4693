/*
 * Bundles the settings for an authentication setup into one immutable object, copying constructor
 * parameters into properties under other names. Some settings are not stored at all: they are
 * fixed constants that show up only in toString and, as literal numbers, in hashCode. equals and
 * hashCode cover the same nine stored properties, so configs built from equal arguments compare
 * equal and hash alike.
 */
package authentication.config

import by.dorrinix.authentication.AuthenticationText
import io.reactivex.rxjava3.functions.Consumer
import app.network2.NetworkClient
import by.dorrinix.sm.core.analytics.AnalyticsTracker

class OnlinerAuthenticationConfig(
    title: String,
    applicationKey: String?,
    client: NetworkClient,
    val domain: String?,
    val googleAuthConfig: GoogleAuthConfig,
    sessionClearConsumer: Consumer<Any>,
    trackers: List<AnalyticsTracker>,
    registrationLink: String,
    val authenticationText: AuthenticationText,
) {
    /**
     * Each parameter is exposed under a different name, for example title becomes accountType and
     * registrationLink becomes appId; equals, hashCode and toString use only these property names.
     */
    val accountType: String = title
    val description: String? = applicationKey
    val networkClient: NetworkClient = client
    val onAuthenticateListener: Consumer<Any> = sessionClearConsumer
    val analytics: List<AnalyticsTracker> = trackers
    val appId: String = registrationLink

    // The debug setting, fixed to false (see toString).
    val enableLogging: Boolean = false

    /**
     * enableLogging is left out because it is always false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnlinerAuthenticationConfig) return false
        return accountType == other.accountType &&
            description == other.description &&
            networkClient == other.networkClient &&
            domain == other.domain &&
            googleAuthConfig == other.googleAuthConfig &&
            onAuthenticateListener == other.onAuthenticateListener &&
            analytics == other.analytics &&
            appId == other.appId &&
            authenticationText == other.authenticationText
    }

    // The fixed settings (debug = false, baseUrl = null, application = service_market,
    // isSocialLoginEnable = true) take part in the hash as constants.
    override fun hashCode(): Int {
        // This is a 31-multiplier fold over the same fields as equals, so the equals/hashCode
        // contract holds. A null description or domain contributes 0.
        var result = accountType.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        // Java's Boolean hashes false to 1237 and true to 1231 (further down), matching
        // debug=false and isSocialLoginEnable=true. The constant slots follow the field order that
        // toString prints.
        result = result * 31 + 1237
        result = result * 31 + networkClient.hashCode()
        result = result * 31 + (domain?.hashCode() ?: 0)
        result = result * 31 + 0
        result = result * 31 + googleAuthConfig.hashCode()
        result = result * 31 + onAuthenticateListener.hashCode()
        result = result * 31 + -2075998970
        result = result * 31 + 1231
        result = result * 31 + analytics.hashCode()
        result = result * 31 + appId.hashCode()
        result = result * 31 + authenticationText.hashCode()
        return result
    }

    /**
     * This is written by hand so that it also prints the fixed settings, which have no backing
     * fields.
     */
    override fun toString(): String =
        "OnlinerAuthenticationConfig(accountType=" + accountType +
            ", description=" + description +
            ", debug=false, networkClient=" + networkClient +
            ", domain=" + domain +
            ", baseUrl=null, googleAuthConfig=" + googleAuthConfig +
            ", onAuthenticateListener=" + onAuthenticateListener +
            ", application=service_market, isSocialLoginEnable=true, analytics=" + analytics +
            ", appId=" + appId +
            ", authenticationText=" + authenticationText + ")"
}
