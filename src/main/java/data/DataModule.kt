package data

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app's data definitions: the backend's domain, the HTTP client and the backend APIs.
 */
object DataModule {
    @JvmField
    val module = ce.a_2(module {
        // The backend's domain: the DOMAIN setting, or "portal.example" when none (or null) is stored. Read again
        // on every lookup, so a changed setting applies to the APIs made after it.
        factory(named("domain")) {
            androidContext().getSharedPreferences("DOMAIN_PREFERENCES", 0).getString("DOMAIN", "portal.example")
                ?: "portal.example"
        }
    })
}
