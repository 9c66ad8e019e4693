package by.dorrinix.authentication.feature.social_link

/**
 * The social link screen's compiled composable lambdas under the name their callers give (the screen's own file compiles
 * to another class): emptyContent is what an avatar shows while its image has no state yet (nothing).
 */
object SocialLinkScreenKt {
    @JvmField
    val emptyContent = R.f_2(0, { _: Any?, _: Any?, _: Any?, _: Any? -> }, false)
}
