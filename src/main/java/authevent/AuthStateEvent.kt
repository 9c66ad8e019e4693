package authevent

/** The user signed in ([authorized]) or out: published on the app's bus (SocialRegisterAction2 kind 9 after a logout). */
class AuthStateEvent(val authorized: Boolean)
