// Stand-in (Firebase): FirebaseOptions under the minified name r9.h: the application id, API key, database URL,
// tracking id, sender id, storage bucket and project id of a Firebase app.
package r9

class h(
    val applicationId: String,
    val apiKey: String,
    val databaseUrl: String?,
    val gaTrackingId: String?,
    val gcmSenderId: String?,
    val storageBucket: String?,
    val projectId: String?,
)
