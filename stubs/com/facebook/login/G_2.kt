// Stand-in for a sign-in SDK (Facebook): WebViewLoginMethodHandler (the web login shown in a WebView dialog) under its
// minified name com.facebook.login.G_2; its dialog's completion goes to F_2.q.
package com.facebook.login

open class G_2 : F_2()
