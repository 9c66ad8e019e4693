// Stand-in for crash reporting (Firebase Crashlytics): FileStore (the SDK's folder under the app's files) under the
// invented name files.FileStore.
package files

import java.io.File

class FileStore(context: android.content.Context) {
    @JvmField
    val filesDir: Any = File(context.filesDir, ".com.google.firebase.crashlytics.files.v2").apply { mkdirs() }
}
