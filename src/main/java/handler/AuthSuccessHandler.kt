package handler

import by.dorrinix.authentication.core.fcm.FcmTokenSender

/**
 * What the app does when the sign-in screen's login succeeded (AuthenticationScreen calls it before it finishes the
 * sign-in; not in the tree): this install's push token is registered for the new session, as the Application does
 * for a signed-in user at start (FcmTokenSender.send, which sends it once the session is kept).
 */
class AuthSuccessHandler(private val sender: FcmTokenSender) {

    fun OnAuthSuccess() {
        sender.send()
    }
}
