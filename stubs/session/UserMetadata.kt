// Stand-in for crash reporting (Firebase Crashlytics): UserMetadata (custom keys, written by the disk worker) under
// the invented name session.UserMetadata.
package session

class UserMetadata(@JvmField val workers: Any?) {
    /** The user id, marked while its change is not yet written (DispatchRunnable kind 2 writes it). */
    @JvmField
    val userId = java.util.concurrent.atomic.AtomicMarkableReference<String?>(null, false)

    /** Where the keys and user id are written (a metadata.MetaDataStore), and the session they belong to. */
    @JvmField
    var metaDataStore: Any? = null

    @JvmField
    var sessionId: Any? = null
}
