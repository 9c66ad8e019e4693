// Stand-in (Facebook SDK): CallbackManagerImpl under the minified name u7.h: a holds the callback of each request
// code; onActivityResult hands an activity result to the callback of its request code.
package u7

import android.content.Intent

class h {
    @JvmField
    val a: MutableMap<Int, Callback> = HashMap()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        a[requestCode]?.onActivityResult(resultCode, data) ?: false

    interface Callback {
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean
    }
}
