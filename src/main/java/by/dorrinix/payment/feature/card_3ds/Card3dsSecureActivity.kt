/*
 * Shows the 3-D Secure web challenge for the URL and the blocked-URL list passed in its launching
 * intent.
 */
package by.dorrinix.payment.feature.card_3ds

import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.authentication.feature.base.AuthRedirectListener
import app.dispatch4.g_2

class Card3dsSecureActivity : g_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A missing extra becomes an empty URL or an empty list, so SecureScreen never
            // receives null.
            SecureScreen(
                url = intent.getStringExtra(Extra.url) ?: "",
                blockedUrls = intent.getStringArrayListExtra(Extra.blocked_urls) ?: arrayListOf(),
            )
        }

        D().a(this, AuthRedirectListener(2, this))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
