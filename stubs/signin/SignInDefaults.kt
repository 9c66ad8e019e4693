// Stand-in for a sign-in SDK (Google): the default options of a sign-in client (SignInOptions.DEFAULT) under the
// invented name signin.SignInDefaults.
package signin

object SignInDefaults {
    @JvmField
    val DEFAULT: Any = SignInDefaults
}
