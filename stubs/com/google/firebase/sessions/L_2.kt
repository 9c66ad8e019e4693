// Stand-in (Firebase is not served here): Firebase Sessions' settings cache under the minified name
// com.google.firebase.sessions.L_2, made from the app's context and the background coroutine context it works in.
package com.google.firebase.sessions

import android.content.Context
import kotlin.coroutines.CoroutineContext

class L_2(@JvmField val context: Context, @JvmField val backgroundContext: CoroutineContext)
