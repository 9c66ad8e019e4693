package app.core2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import lang.LazyMode
import lang.LazyValue
import java.util.UUID

/**
 * Small helpers shared by screens: lazy values, view visibility, text of a view and the device id.
 */
object CodecHelpers {

    @JvmStatic
    fun <T> newLazy(initializer: () -> T): LazyValue<T> = LazyValue(lazy(initializer))

    @JvmStatic
    fun <T> lazyForMode(mode: LazyMode, initializer: () -> T): LazyValue<T> = LazyValue(lazy(mode.mode, initializer))

    @JvmStatic
    fun <T> register(initializer: () -> T): LazyValue<T> = LazyValue(lazy(initializer))

    @JvmStatic
    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setGone(view: View) {
        view.visibility = View.GONE
    }

    @JvmName("setVisibleExtension")
    fun View.setVisible() = setVisible(this)

    @JvmName("setInvisibleExtension")
    fun View.setInvisible() = setInvisible(this)

    @JvmStatic
    fun show(view: View) = setVisible(view)

    @JvmStatic
    fun hide(view: View) = setGone(view)

    @JvmStatic
    fun getTextString(view: TextView): String = view.text.toString()

    @JvmStatic
    fun textString(view: TextView): String = view.text.toString()

    /** The name in the typographic quotes the app's texts use. */
    @JvmStatic
    fun wrapWithGuillemets(text: String?): String = "«$text»"

    /** A stable id for this device: derived from ANDROID_ID, or a random one where the device has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceUuid(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (androidId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
        }
    }
}
