// Stand-in for crash reporting (Firebase Crashlytics): Settings (the settings JSON's values: version, cache
// duration, feature flags) and SettingsJsonTransform (reads one settings version) under the invented package
// settings.
package settings

import org.json.JSONObject

class Settings(
    @JvmField val settingsVersion: Int,
    @JvmField val cacheDurationSeconds: Int,
    @JvmField val collectReports: Boolean,
    @JvmField val expiresAtMillis: Long,
)

interface SettingsTransform {
    fun parse(clock: Any?, json: JSONObject): Settings
}
