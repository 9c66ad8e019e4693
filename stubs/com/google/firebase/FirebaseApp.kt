// Stand-in: Firebase's FirebaseApp (Firebase is not served here): named app instances, made on
// first request; an instance only names the app whose services (remote config) it scopes.
package com.google.firebase

class FirebaseApp private constructor(val name: String) {

    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        @JvmStatic
        fun getInstance(name: String): FirebaseApp = synchronized(apps) {
            apps.getOrPut(name) { FirebaseApp(name) }
        }
    }
}
