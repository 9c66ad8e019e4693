// Stand-in: the ripple host view of Compose material (internal to Compose) under the minified name
// androidx.compose.material.ripple.e_2; a(view) is its posted reset, which clears the pressed state.
package androidx.compose.material.ripple

open class e_2 {
    @JvmField
    var pressed: Boolean = false

    companion object {
        @JvmStatic
        fun a(view: e_2) {
            view.pressed = false
        }
    }
}
