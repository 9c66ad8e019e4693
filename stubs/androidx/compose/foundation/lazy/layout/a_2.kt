// Stand-in for a minified library name: AppCompat's TwilightManager.TwilightState (private in AppCompat), which R8
// placed here as androidx.compose.foundation.lazy.layout.a_2: the empty twilight state a TwilightManager (TaggedHolder's
// kind 23, a context and its LocationManager) starts with. Nothing reads its fields in the app, so it has none.
package androidx.compose.foundation.lazy.layout

class a_2
