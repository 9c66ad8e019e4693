// Stand-in for a minified library name: Firebase Sessions' SessionsSettings under
// com.google.firebase.sessions.settings.l_2 (part of the crash-reporting stand-in; Firebase is not served here): the app,
// its two dispatchers and the installations API the settings are fetched with (the stand-in fetches none).
package com.google.firebase.sessions.settings

import coroutines.DispatchContext
import firebase.AppHandle
import installations.InstallationsApi

class l_2(
    val app: AppHandle,
    val blockingDispatcher: DispatchContext,
    val backgroundDispatcher: DispatchContext,
    val installationsApi: InstallationsApi,
) {
    /** Sessions are collected only when the settings say so; the stand-in collects none. */
    val sessionsEnabled: Boolean get() = false
}
