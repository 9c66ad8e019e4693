// Stand-in (Firebase is not served here): Remote Config's FirebaseRemoteConfigClientException, an error the client
// itself met (such as unreadable config metadata).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigClientException(message: String, cause: Throwable?) : Exception(message, cause)
