// Stand-in for a minified name: one of R8's merged lambda classes, placed in Compose's text-selection package. The
// subscriptions screen passes kind 21 as the action to run once the notification permission is granted; that kind
// has nothing left to do (the permission itself is what the screen asked for).
package androidx.compose.foundation.text.selection

class P_2(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
