package modules

/** Told when the agreement link of the social sign-up form is clicked. */
fun interface OnAgreementSpanClickedListener {
    fun onSpanClicked(viewModel: SocialRegisterViewModel)
}
