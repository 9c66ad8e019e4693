// Stand-in for crash reporting (Firebase Crashlytics): DefaultSettingsJsonTransform (the default settings, whatever
// the JSON says) under the invented name defaults.DefaultsComponent.
package defaults

import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform

class DefaultsComponent(@JvmField val kind: Int) : SettingsTransform {
    override fun parse(clock: Any?, json: JSONObject): Settings =
        Settings(3, 3600, true, System.currentTimeMillis() + 3600 * 1000L)
}
