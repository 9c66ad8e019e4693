// Stand-in: emoji2's EmojiEditableFactory (package-private in emoji2-views-helper) under the minified name i1.a_2: the
// Editable.Factory an emoji-aware EditText uses. Its shared instance is b (made once under the lock a); c is the
// platform's DynamicLayout.ChangeWatcher class when it could be found.
package i1

import android.text.Editable

class a_2 : Editable.Factory() {
    companion object {
        @JvmField
        val a = Any()

        @Volatile
        @JvmField
        var b: Editable.Factory? = null

        @JvmField
        var c: Class<*>? = null
    }
}
