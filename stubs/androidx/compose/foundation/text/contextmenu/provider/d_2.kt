// Stand-in for a minified library name: Compose foundation's text context-menu provider under
// androidx.compose.foundation.text.contextmenu.provider.d_2, whose effect is disposed with it; content is the menu's
// content (a composable lambda, R.f_2), if it was made with one.
package androidx.compose.foundation.text.contextmenu.provider

open class d_2() {
    @JvmField
    var content: R.f_2? = null

    constructor(content: R.f_2) : this() {
        this.content = content
    }
}
