/*
 * PlatformCompat is one class that implements many small interfaces, and its fixed `kind` chooses
 * the behaviour of a few of them. Both `get` and `construct` switch on `kind`, and so do `read`
 * and `write`, which encode a DER bit string only for kind 17. The companion turns text or a File
 * into a FileHandle through a UTF-8 Buffer and builds single-segment line paths. The remaining
 * members stand alone: they match Conscrypt sockets and create KeyAgreement instances, supply
 * token-extension request constants, lazily create a shared TokenManager, read package signatures
 * and start a captcha detection. Most other overrides do nothing.
 */
package app.platform

import tasks.TaskFilterMapper
import parcel.ParcelLeaf
import city.CityInteractor
import sockets.TaskCloseView
import sockets.SubscriptionsViewState
import sockets.SocialRegisterViewModel
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import by.dorrinix.sm.R
import crypto.ProviderOperation
import java.io.EOFException
import java.io.File
import java.net.ProtocolException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyAgreement
import javax.net.ssl.SSLSocket
import app.editor.DiskCacheEditor
import reviews.CustomerReviewsView
import flags.FlagRegistry
import flags.FlagSupplier
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.l3
import com.google.android.gms.internal.measurement.m3
import com.google.gson.internal.ObjectConstructor
import der.BitString
import der.Codec
import der.DerReader
import bytes.Buffer
import bytes.BufferedSource
import bytes.ByteString
import bytes.FileHandle
import paths.PathUtils
import text.ClearResultState
import support.SupportHook
import handlers.EventHandler
import sdk.RefreshTokenInfo
import sdk.SdkContext
import sdk.TokenManager
import broadcast.BroadcastManager
import app.session.SessionPreferences
import config.ConfigHolder

/**
 * `kind` never changes after construction, so each instance takes one fixed branch in get, read,
 * write and construct; any value that no branch names falls to the else branches.
 */
open class PlatformCompat(
    @JvmField val kind: Int,
) : SupportHook, TaskFilterMapper, ParcelLeaf, CityInteractor, EventHandler,
    SubscriptionsViewState, CustomerReviewsView, com.airbnb.epoxy.o_2,
    ObjectConstructor<Any>, RefreshTokenInfo, Codec,
    ProviderOperation, FlagSupplier {

    /**
     * This constructor always sets kind 25, which no branch names, so get() reads f4_2.b and
     * construct() builds a TreeMap.
     */
    constructor(holder: ConfigHolder) : this(25) {
        val value = ConfigHolder.DEFAULT_VALUE
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * The match is by runtime class-name prefix, so only socket classes inside the Conscrypt
     * package of Google Play services match; a subclass declared elsewhere does not.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean = ClearResultState.startsWith(socket.javaClass.getName(), "com.google.android.gms.org.conscrypt.", false)
    override fun release() {}
    @Throws(NoSuchAlgorithmException::class)
    override fun create(algorithm: String?, provider: Provider?): Any? = provider?.let { KeyAgreement.getInstance(algorithm, it) } ?: KeyAgreement.getInstance(algorithm)
    override fun label(): String? = null
    override fun clear() {}
    companion object {
        @JvmField
        var instance: PlatformCompat? = null

        @JvmStatic
        fun openSource(text: String, normalize: Boolean): FileHandle { val fileSystem = PathUtils.DEFAULT_SEPARATOR; val buffer = Buffer(); buffer.writeUtf8(text); return PathUtils.toPath(buffer, normalize) }

        @JvmStatic
        fun openFile(file: File): FileHandle {
            val separator = FileHandle.SEPARATOR
            val text = file.toString()
            return openSource(text, false)
        }

        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }
    }

    /**
     * Kinds 26 and 28 return Boolean flags, and kind 27 returns an Int. Each branch first reads
     * FlagRegistry.definitions and casts its supplier, so a supplier of another type throws
     * ClassCastException before the flag is read.
     */
    override fun get(): Any = when (kind) {
        26 -> {
            val registered = FlagRegistry.definitions
            (k3_2.b.a.get() as l3 as m3).javaClass
            m3.a.b() as Boolean
        }
        // toInt keeps only the low 32 bits of the Long flag, so a value of 4294967297 yields 1.
        27 -> {
            val registered = FlagRegistry.definitions
            (Y2_2.b.a.get() as Z2_2 as a3_2).javaClass
            (a3_2.a.b() as Long).toInt()
        }
        28 -> {
            val registered = FlagRegistry.definitions
            (d4_2.b.get() as f4_2).javaClass
            f4_2.c.b() as Boolean
        }
        else -> {
            val registered = FlagRegistry.definitions
            (d4_2.b.get() as f4_2).javaClass
            f4_2.b.b() as Boolean
        }
    }

    override fun provideSummary(p0: Preference): CharSequence? {
        val preference = p0 as EditTextPreference
        // The cast throws if the preference is not an EditTextPreference. A null or empty text
        // shows the no_selection string; any other text returns null, so no summary is provided.
        return if (TextUtils.isEmpty(preference.text)) preference.context.getString(R.string.no_selection)
        else null
    }

    override fun update(index: Int, item: Any?) {}
    override fun grantType(): String = "fb_extend_sso_token" 
    // Kind 17 decodes a DER bit string; other kinds read nothing.
    @Throws(EOFException::class, ProtocolException::class)
    override fun read(reader: DerReader): Any? {
        when (kind) {
            17 -> {
                val source: BufferedSource = reader.source
                // A length of -1 and the constructed form are both rejected, so only a primitive
                // bit string with a definite length is decoded.
                if (reader.length() == -1L || reader.constructed) {
                    throw ProtocolException("constructed bit strings not supported for DER")
                } else if (reader.length() < 1) {
                    throw ProtocolException("malformed bit string")
                } else {
                    // Masking with 0xff reads the byte as unsigned; for example, 0x07 gives 7
                    // unused trailing bits.
                    val unusedBits = source.readByte().toInt() and 0xff
                    val bytes: ByteString = source.readByteString(reader.length())
                    return BitString(bytes, unusedBits)
                }
            }
        }
        return null
    }

    /**
     * The loop walks up from the socket's runtime class until it finds a class whose simple name
     * is OpenSSLSocketImpl, and wraps that class. Reaching the top, where superclass is null, ends
     * the loop and throws AssertionError.
     */
    @Throws(NoSuchMethodException::class)
    override fun create(sslSocket: SSLSocket): SocialRegisterViewModel {
        var current: Class<*> = sslSocket::class.java
        while (true) {
            if (current.simpleName == "OpenSSLSocketImpl") {
                return TaskCloseView(current)
            }
            current = current.superclass ?: break
        }
        throw AssertionError("No OpenSSLSocketImpl superclass of socket of type ${sslSocket::class.java}")
    }
    override fun graphPath(): String = "oauth/access_token"
    /**
     * Kind 17 mirrors read, writing the unused-bits count first and then the bytes. Other kinds
     * write nothing, but the cast throws ClassCastException unless the value is null or Unit.
     */
    override fun write(writer: DiskCacheEditor, value: Any?) {
        when (kind) {
            17 -> {
                val bitString = value as BitString
                val sink = writer.getSink()
                sink.writeByte(bitString.unusedBitsCount)
                sink.write(bitString.byteString)
            }
            else -> {
                val unit = value as Unit?
            }
        }
    }
    override fun record(time: Long, message: String) {}
    /**
     * Kind 13 gives a TreeSet and any other kind a TreeMap; both use natural ordering, so entries
     * must be mutually Comparable.
     */
    override fun construct(): Any = when (kind) {
        13 -> TreeSet<Any>()
        else -> TreeMap<Any, Any>()
    }

    /**
     * Returns TokenManager.instance if it is set. Otherwise it builds a TokenManager from the
     * application context's BroadcastManager and SessionPreferences(3) and stores it, so later
     * calls reuse that object.
     */
    @Synchronized
    open fun getTokenManager(): TokenManager = TokenManager.instance ?: run { TokenManager(BroadcastManager.getInstance(SdkContext.getApplicationContext()), SessionPreferences(3)).also { TokenManager.instance = it } }

    /**
     * An unknown package throws NameNotFoundException, and the returned array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    /**
     * The platform's captcha check for the pending request (app.utils.CommonUtils.CaptchaEffects): the HMS user
     * detection, whose token goes to the view model; nothing while no request is pending.
     */
    open fun onCaptchaState(
        request: Any?,
        activity: android.app.Activity,
        viewModel: by.dorrinix.authentication.feature.captcha.CaptchaViewModel,
        context: android.content.Context,
    ) {
        by.dorrinix.authentication.feature.captcha.RunHuaweiCaptchaDetection(
            androidx.compose.runtime.mutableStateOf(request as? by.dorrinix.authentication.feature.captcha.CaptchaEntity),
            by.dorrinix.authentication.feature.captcha.HuaweiCaptchaProvider,
            activity,
            viewModel,
            context,
        ).run()
    }
}
