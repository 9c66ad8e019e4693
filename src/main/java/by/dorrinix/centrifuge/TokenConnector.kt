/*
 * Requests a connection token from the manager's backend, using the caller's access token.
 */
package by.dorrinix.centrifuge

fun TokenConnector(
    accessToken: String
) = CentrifugeManager.backend.getToken(
    accessToken = accessToken
)
