// Stand-in for Firebase: a FirebaseApp (a named app with its options) under the invented name apps.AppHandle.
package apps

class AppHandle(@JvmField val name: String, @JvmField val options: Map<String, String> = emptyMap())
