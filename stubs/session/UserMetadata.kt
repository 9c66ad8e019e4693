// Stand-in for crash reporting (Firebase Crashlytics): UserMetadata (custom keys, written by the disk worker) under
// the invented name session.UserMetadata.
package session

class UserMetadata(@JvmField val workers: Any?)
