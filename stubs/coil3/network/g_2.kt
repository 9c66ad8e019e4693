// Stand-in: Koin's GlobalContext.get() under the minified name coil3.network.g_2.s: the Koin
// container the app started. B(): the clock of the default time zone (threetenbp's Clock.systemDefaultZone()).
// l(context, price, withCurrency): the app's price text formatting (payment's member).
// g(fragment, onGranted, rationale, bottomInset, onDenied): the storage permission's permission.PermissionDialog.
// a(entry, saveableStateHolder, content, composer, changed): Navigation Compose's NavBackStackEntry.LocalOwnersProvider
// (the entry's lifecycle, view model store and saved state around the content, an R.f_2).
package coil3.network

import androidx.navigation.compose.LocalOwnersProvider
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import datetime.ZoneClock
import org.threeten.bp.Clock

object g_2 {
    @JvmStatic
    fun s(): Koin = GlobalContext.get()

    @JvmStatic
    fun B(): ZoneClock = ZoneClock(Clock.systemDefaultZone())

    /** (orphans) Whether the text is a valid PKCE code verifier: 43 to 128 characters of [A-Za-z0-9-._~]. */
    @JvmStatic
    fun x(codeVerifier: String): Boolean = Regex("^[-a-zA-Z0-9._~]{43,128}$").matches(codeVerifier)

    /**
     * (payment) A price given as text ("12.5") as the app shows it, as UiUtils.formatPrice does a Price: whole units
     * (grouped from 10000 up), a comma and two subunit digits ("12,50"); with the currency, inside the app's price
     * string (2131952176, as formatPriceWithCurrency). Text that is no number is shown as it is, null as "".
     */
    @JvmStatic
    fun l(context: android.content.Context, price: String?, withCurrency: Boolean): String {
        val value = price?.trim()?.replace(',', '.')?.toBigDecimalOrNull() ?: return price ?: ""
        val rounded = value.setScale(2, java.math.RoundingMode.HALF_UP)
        val units = rounded.toBigInteger()
        val subunits = rounded.subtract(units.toBigDecimal()).movePointRight(2).abs().toInt()
        val numberFormat = pricing.PriceFormat.numberFormat
        numberFormat.isGroupingUsed = units >= java.math.BigInteger.valueOf(10000)
        val formatted = String.format("%s,%s", numberFormat.format(units), String.format(java.util.Locale.US, "%02d", subunits))
        return if (withCurrency) context.getString(2131952176, formatted) else formatted
    }

    /**
     * (payment, executor) The storage permission's dialog of a fragment: the media images permission from API 33,
     * writing to external storage below it.
     */
    @JvmStatic
    fun g(
        fragment: androidx.fragment.app.Fragment,
        onGranted: (() -> Unit)?,
        rationale: String,
        bottomInset: Int,
        onDenied: (() -> Unit)?
    ): permission.PermissionDialog = permission.PermissionDialog(
        fragment,
        onGranted,
        if (android.os.Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_IMAGES
        else android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        rationale,
        onDenied,
        bottomInset
    )

    @JvmStatic
    fun a(entry: x1.i_2, holder: S.c_2, content: R.f_2, composer: androidx.compose.runtime.m_2, changed: Int) {
        composables.invokeComposable(composer, 0) {
            entry.entry.LocalOwnersProvider(holder) {
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
    }
}
