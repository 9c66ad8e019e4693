// Stand-in for a minified library name: Firebase Sessions' lifecycle service under com.google.firebase.sessions.p_2
// (part of the crash-reporting stand-in): the app, its settings, the background context and the session generator; with
// sessions disabled it sends nothing.
package com.google.firebase.sessions

import coroutines.DispatchContext
import firebase.AppHandle

class p_2(
    val app: AppHandle,
    val settings: com.google.firebase.sessions.settings.l_2,
    val backgroundDispatcher: DispatchContext,
    val sessionGenerator: e0_2,
)
