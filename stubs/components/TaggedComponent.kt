// Stand-in for crash reporting (Firebase Crashlytics): a class R8 merged from several small Firebase components;
// kind 5 is SettingsV3JsonTransform (reads settings version 3), kind 7 a component of the transport factory.
package components

import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform

class TaggedComponent(@JvmField val kind: Int) : SettingsTransform {
    /** Settings version 3: cache_duration (seconds, default 3600), features.collect_reports (default true). */
    override fun parse(clock: Any?, json: JSONObject): Settings {
        val cacheDuration = json.optInt("cache_duration", 3600)
        val features = json.optJSONObject("features")
        val collectReports = features?.optBoolean("collect_reports", true) ?: true
        val expiresAt = json.optLong("expires_at", System.currentTimeMillis() + cacheDuration * 1000L)
        return Settings(json.optInt("settings_version", 3), cacheDuration, collectReports, expiresAt)
    }
}
