// Stand-in for crash reporting (Firebase Crashlytics): SettingsProvider (the current settings) under the invented
// name crashsettings.SettingsProvider.
package crashsettings

interface SettingsProvider {
    fun getSettings(): settings.Settings?
}
