// Stand-in for Firebase: FirebaseInstallationsApi under the invented name installations.InstallationsApi (the same
// as installations.InstallationsClient).
package installations

typealias InstallationsApi = InstallationsClient
