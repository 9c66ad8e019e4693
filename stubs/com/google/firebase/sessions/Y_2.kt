// Stand-in: an R8-merged Handler under the minified name com.google.firebase.sessions.Y_2, made as
// (owner, looper, kind): a Handler on that looper whose messages go to the owner when it is a Handler.Callback
// (kind 2, the buy-responds countdown BuyRespondsStateTimer, handles its ticks itself).
package com.google.firebase.sessions

import android.os.Handler
import android.os.Looper

class Y_2(owner: Any?, looper: Looper, @Suppress("unused") val kind: Int) :
    Handler(looper, owner as? Handler.Callback)
