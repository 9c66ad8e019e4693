package modules

/** The social sign-up form's model as the agreement link span sees it: who hears a click on the agreement. */
class SocialRegisterViewModel {
    var listener: OnAgreementSpanClickedListener? = null
}
