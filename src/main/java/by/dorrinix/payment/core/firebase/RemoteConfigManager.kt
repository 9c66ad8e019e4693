package by.dorrinix.payment.core.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigManager(
  domain: String,
) {
  var config: FirebaseRemoteConfig? = null
  /**
   * Only a domain containing marketplace.example uses the non-debug key name.
   */
  val publicKeyName = if (domain.contains("marketplace.example")) "BEPAID_ONLINER_USER_PUBLIC_KEY" else "BEPAID_ONLINER_USER_PUBLIC_KEY_DEBUG"

  fun fetchConfig(onSuccess: (value: String) -> Unit, onFailure: (error: Throwable?) -> Unit) {
    if (this.config == null) {
      // The config is bound lazily to the "paygate" FirebaseApp, which must already be
      // initialized.
      this.config = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance("paygate"))
    }
    (this.config ?: return).reset().addOnCompleteListener(RemoteConfigCallback(this@RemoteConfigManager, onSuccess, onFailure, 0))
    return
  }

  /**
   * The card's CVV for a payment: with a CVV typed, the public key is fetched and [onResult] gets the key and the
   * CVV (in that order); with none, or when the key cannot be fetched, [onCancel] runs.
   */
  fun requestCvv(cvv: String?, onResult: (Array<String>) -> Unit, onCancel: () -> Unit) {
    if (cvv.isNullOrEmpty()) {
      onCancel()
      return
    }
    fetchConfig({ key -> onResult(arrayOf(key, cvv)) }, { onCancel() })
  }
}
