// Stand-in for a minified library name: Firebase Sessions' SessionGenerator under com.google.firebase.sessions.e0_2
// (part of the crash-reporting stand-in): a new random session id each time.
package com.google.firebase.sessions

import java.util.UUID

class e0_2 {
    var currentSessionId: String? = null
        private set

    fun generateNewSession(): String = UUID.randomUUID().toString().replace("-", "").also { currentSessionId = it }
}
