package handler

import by.dorrinix.authentication.core.fcm.FcmTokenSender

/**
 * What the app does when the sign-in screen's login succeeded (AuthenticationScreen calls it once the sign-in's
 * session is kept; not in the tree): this install's push token is registered for the new session, as the Application
 * does for a signed-in user at start (FcmTokenSender.send, which needs the kept session's access token).
 */
class AuthSuccessHandler(private val sender: FcmTokenSender) {

    fun OnAuthSuccess() {
        sender.send()
    }
}
