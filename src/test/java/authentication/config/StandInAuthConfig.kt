package authentication.config

import app.network2.NetworkClient
import by.dorrinix.authentication.AuthenticationText
import io.reactivex.rxjava3.functions.Consumer

/** The auth settings the tests give AuthConfig: the app's account type, pointed at the backend stand-in's domain. */
fun standInAuthConfig(domain: String, client: NetworkClient) = OnlinerAuthenticationConfig(
    title = "by.dorrinix.sm.account",
    applicationKey = "Services marketplace account",
    client = client,
    domain = domain,
    googleAuthConfig = GoogleAuthConfig("client"),
    sessionClearConsumer = Consumer<Any> { },
    trackers = emptyList(),
    registrationLink = "service_market",
    authenticationText = AuthenticationText(null, null),
)
