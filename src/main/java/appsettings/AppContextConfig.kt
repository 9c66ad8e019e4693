package appsettings

import android.content.Context
import app.network2.NetworkClient

/**
 * What the app's shared helpers need from the app: its context, the touch-auth text, the backend's domain and the
 * HTTP client.
 */
class AppContextConfig(
    val context: Context,
    val authTouch: String,
    val domain: String,
    val client: NetworkClient,
)
