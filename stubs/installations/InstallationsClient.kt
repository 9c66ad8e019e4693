// Stand-in for Firebase: FirebaseInstallationsApi (this install's id) under the invented name
// installations.InstallationsClient. The id is made once per client.
package installations

import java.util.UUID

open class InstallationsClient {
    private val installationId: String by lazy { UUID.randomUUID().toString() }

    open fun getId(): String = installationId
}
