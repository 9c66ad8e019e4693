// Stand-in for a minified library name: AndroidX ProfileInstaller's DiagnosticsCallback (told how installing the
// baseline profile went) under the invented name profiles.InstallDiagnostics.
package profiles

interface InstallDiagnostics {
    fun logDiagnosticCompressed()

    fun logInstallResult(code: Int, data: Any?)
}
