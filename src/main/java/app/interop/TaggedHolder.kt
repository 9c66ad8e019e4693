/*
 * Gives one class many unrelated jobs. The job is picked by the integer kind and three untyped
 * slots, primary, secondary and tertiary, which each constructor fills. Each method casts the
 * slots to the types its job expects, so calling it on a holder built for another job fails with
 * ClassCastException. The jobs are Facebook login callbacks, Rx request building in apply, a coil
 * image loader, Tink-style key and parameter builders, DER sequence adapters, emoji segmentation
 * and dependency lookup. The keyset path runs from readKeyset, which decrypts and parses, to
 * fromProtoKeyset, which builds a kind 7 holder. getPrimitive then validates it and wraps a kind 8
 * primitive set, which getKeysForPrefix reads.
 */
package app.interop

import android.content.Context
import android.graphics.Paint
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import adapters.SheetAdapter

import aead.AeadVariant
import aead.AesEaxKeyValue
import aead.AesEaxSettings
import aead.AesGcmKeyValue
import aead.AesGcmSettings
import aead.AesGcmSivKeyValue
import aead.AesGcmSivSettings

import apps.AppHandle

import builders.SharedBuilder

import by.dorrinix.authentication.feature.auth_sheet.AuthenticationSheetActivity as AuthSheetHost
import by.dorrinix.sm.core.backend.entity.review.DeveloperReview
import by.dorrinix.sm.core.backend.entity.services.add_complain.Complain
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.interactor.ProfileStatusInteractor
import by.dorrinix.sm.core.interactor.TaskStatusInteractor
import by.dorrinix.sm.core.model.ProposalFunctions as ModelMappers
import by.dorrinix.sm.core.model.SeenOfferTasksStore
import by.dorrinix.sm.feature.appreview.AppReviewPresenter
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder as StepTwoHolder
import by.dorrinix.sm.feature.user_customer_tasks.TaggedFunction

import bytes.ByteSequence

import callbacks.TaggedCallback

import ciphers.KeysetDecryptor

import com.facebook.FacebookException
import com.facebook.login.m_2
import com.facebook.login.q_2
import com.facebook.login.r_2
import com.facebook.login.s_2
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import der.DerAdapter
import der.DerReader
import der.PaymentInteractor

import di.DependencyContainer

import emoji.EmojiMarkerSpan
import emoji.EmojiMetadataEntry
import emoji.EmojiTrieNode
import emoji.GlyphChecker
import emoji.PaintGlyphChecker
import emoji.ProcessorState
import emoji.SegmentCallback

import encoding.DerWriter

import factories.InstanceProvider

import functions.ResultMapper

import graph.TaskInfoHolder

import installations.InstallationsClient

import keysetproto.EncryptedKeysetMessage
import keysetproto.KeyMaterialKind
import keysetproto.KeyMessage
import keysetproto.KeyStatusKind
import keysetproto.KeysetMessage
import keysetproto.OutputPrefixKind

import keysets.BinaryKeysetSource
import keysets.KeysetEntry
import keysets.KeysetInfoFormatter
import keysets.PrefixKey
import keysets.PrimitiveEntry
import keysets.PrimitiveRegistry
import keysets.PrimitiveWrapper

import macs.AesCmacKeyValue
import macs.AesCmacSettings
import macs.HmacKeyValue
import macs.HmacSettings
import macs.MacVariant

import monitoring.MonitoringTags

import proposals.ProposalStatus

import qualifiers.InstanceQualifier

import realtime.ConfigCache
import realtime.ConfigFetchHandler
import realtime.ConfigMetadata
import realtime.ConfigStreamConnection

import reflection.ClassNames

import resolution.ResolutionContext

import app.util.AppUtils

import serialization.KeyParserRegistry
import serialization.PrimitiveClassRegistry
import serialization.PrimitiveWrapperTable
import serialization.ProtoKeyData

import sheets.SheetCallback

import signin.SignInDefaults

import spans.SpanFactory

import viewbinding.ViewBinding

import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Method
import java.net.ProtocolException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ScheduledExecutorService

import kotlin.random.asKotlinRandom
import kotlin.reflect.KClass

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.MissingScopeValueException

import retrofit2.Response

/**
 * Which interface methods do anything depends on how the instance was built; for example getRoot
 * needs primary to hold a ConstraintLayout.
 */
class TaggedHolder : ViewBinding, ResultMapper, TaskInfoHolder, PaymentInteractor, Cloneable {
    /**
     * Set exactly once by each constructor. apply, clone and toString branch on it; the other
     * methods rely on the slot contents instead.
     */
    @JvmField
    val kind: Int
    /**
     * The three slots are public and mutable, so Java callers and the builder methods can fill
     * them after construction; their meaning changes with kind.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * Leaves every slot null; builder methods such as buildAesCmacParameters or buildHmacKey throw
     * GeneralSecurityException if a required slot has not been assigned before they run.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /** Kind 3 wraps one value (key material): [wrapped] reads it. */
    constructor(kind: Int, wrapped: Any?) {
        // primary is the only slot set, so wrapped returns exactly what is passed here.
        this.kind = kind
        this.primary = wrapped
    }

    /**
     * Reads primary directly; the key builders read key bytes through this property on the
     * DelegatingWrapper in secondary.
     */
    val wrapped: Any?
        get() = primary

    /**
     * General form: callers choose the kind and place the three values themselves, so the slot
     * order must match what the target method casts.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 14 with two fresh measurement events and an empty list. clone depends on tertiary being
     * an ArrayList of events.
     */
    constructor() {
        kind = 14
        primary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
        secondary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
        tertiary = ArrayList<Any?>()
    }

    /**
     * Kind 6 sign-in settings: primary gets an unmodifiable copy of the scopes, so later changes
     * to the caller's set are not seen here.
     */
    constructor(scopes: Set<*>?, account: String?, clientPackage: String?) {
        kind = 6
        // A null scope set is treated as empty instead of failing.
        val scopeSet: Set<*> = if (scopes == null) Collections.emptySet<Any?>() else Collections.unmodifiableSet(scopes)
        val map: Map<Any?, Any?> = Collections.emptyMap()
        secondary = clientPackage
        tertiary = SignInDefaults.DEFAULT
        val copiedScopes = HashSet<Any?>(scopeSet)
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            throw androidx.privacysandbox.ads.adservices.java.internal.a_2.p(iterator)
        }
        primary = Collections.unmodifiableSet(copiedScopes)
    }

    /**
     * Kind 14 from an existing event: primary keeps the given object while secondary holds a
     * separate clone of it.
     */
    constructor(event: com.google.android.gms.internal.measurement.b_2) {
        kind = 14
        primary = event
        secondary = event.clone()
        tertiary = ArrayList<Any?>()
    }

    /**
     * Kind 24 ties the auth sheet host to its callback and a fresh adapter created with 0.
     */
    constructor(host: AuthSheetHost, callback: SheetCallback) {
        kind = 24
        val adapter = SheetAdapter(0)
        primary = host
        secondary = callback
        tertiary = adapter
    }

    /**
     * Kind 13 login request data: a random UUID nonce and a random code verifier, with the
     * requested permissions as scopes.
     */
    constructor(permissions: Collection<*>) {
        kind = 13
        val nonce = UUID.randomUUID().toString()
        val random = SecureRandom().asKotlinRandom()
        // random code verifier of 43 to 128 characters
        val verifierLength = (43..128).random(random)
        // The verifier alphabet has 66 characters: letters, digits and the four symbols '-', '.',
        // '_' and '~'.
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val verifierChars = ArrayList<Char>(verifierLength)
        for (index in 0 until verifierLength) {
            verifierChars.add(allowedChars.random(random))
        }
        val codeVerifier = verifierChars.joinToString("")
        // Throws IllegalArgumentException if the nonce is empty or contains a space, or if the
        // verifier fails the external check; a UUID string never contains a space.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && coil3.network.g_2.x(codeVerifier))
        // Copying into a HashSet lets "openid" be added even when the caller already included it,
        // without a duplicate.
        val scopeSet = HashSet<Any?>(permissions)
        scopeSet.add("openid")
        primary = Collections.unmodifiableSet(scopeSet)
        secondary = nonce
        tertiary = codeVerifier
    }

    /**
     * Kind 28 stores an argument index range together with a method array and a single method,
     * unchecked.
     */
    constructor(argumentRange: IntRange, methods: Array<Method?>?, method: Method?) {
        kind = 28
        primary = argumentRange
        secondary = methods
        tertiary = method
    }

    /**
     * Kind 22 keeps two concurrent maps keyed by strings; resolveInstance looks up factories in
     * the secondary one.
     */
    constructor(container: DependencyContainer) {
        kind = 22
        primary = container
        secondary = ConcurrentHashMap<String, Any>()
        tertiary = ConcurrentHashMap<String, Any>()
    }

    constructor(
        app: AppHandle,
        installations: InstallationsClient,
        fetchHandler: ConfigFetchHandler,
        cache: ConfigCache,
        context: Context,
        metadata: ConfigMetadata,
        executor: ScheduledExecutorService
    ) {
        // Kind 21: the same listener set is handed to the stream connection and kept in primary.
        // Listeners the connection adds are therefore visible to flushPending.
        kind = 21
        val listeners = LinkedHashSet<Any?>()
        primary = listeners
        secondary = ConfigStreamConnection(app, installations, fetchHandler, cache, context, listeners, metadata, executor)
        tertiary = executor
    }

    constructor(
        classifierDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.i_2,
        arguments: List<*>,
        outer: TaggedHolder?
    ) {
        // Kind 29 keeps a classifier descriptor with its type arguments. tertiary can point to
        // another holder of the same kind for an enclosing type, or be null.
        kind = 29
        primary = classifierDescriptor
        secondary = arguments
        tertiary = outer
    }

    constructor(context: Context, locationManager: LocationManager) {
        // Kind 23 stores the context and location manager, plus a new helper object in tertiary.
        kind = 23
        tertiary = androidx.compose.foundation.lazy.layout.a_2()
        primary = context
        secondary = locationManager
    }

    constructor(context: Context) {
        kind = 9
        // Stores the application context, not the passed one, so the image loader built later does
        // not hold on to an Activity.
        primary = context.applicationContext
        secondary = coil3.request.f_2.o
        tertiary = coil3.i_2()
    }

    constructor(builder: SharedBuilder, spanFactory: SpanFactory, glyphChecker: PaintGlyphChecker, exclusions: Set<*>) {
        // Kind 20 emoji processing. The slots are assigned before the loop because
        // segmentEmojiSequence reads secondary to find the trie root.
        kind = 20
        primary = spanFactory
        secondary = builder
        tertiary = glyphChecker
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions as Set<IntArray>) {
                // Builds the string from Unicode code points, so each exclusion entry becomes one
                // possibly multi-char sequence.
                val text = String(codePoints, 0, codePoints.size)
                val callback = TaggedCallback(text, 6)
                // Runs with a limit of one emoji and reverse true, so each exclusion is matched
                // against the trie without any glyph check and reported to the kind 6 callback.
                segmentEmojiSequence(text, 0, text.length, 1, true, callback)
            }
        }
    }

    constructor(name: String) {
        // Kind 15 for toString: secondary and tertiary start as the same empty head node, and
        // primary is the name printed before the braces.
        kind = 15
        secondary = StepTwoHolder(13, false)
        tertiary = secondary
        primary = name
    }

    constructor(
        entries: ConcurrentMap<*, *>,
        primaryEntry: PrimitiveEntry?,
        annotations: MonitoringTags?,
        primitiveClass: Class<*>?
    ) {
        // Kind 8 primitive set: primary maps PrefixKey to key lists, secondary is the primary
        // entry and tertiary the annotations. The primitive class argument is not stored.
        kind = 8
        primary = entries
        secondary = primaryEntry
        tertiary = annotations
    }

    constructor(keyset: KeysetMessage, entries: List<*>) {
        // Kind 7: entries is parallel to the keyset's key list, with null where a key could not be
        // parsed; annotations start empty.
        kind = 7
        primary = keyset
        secondary = entries
        tertiary = MonitoringTags.EMPTY
    }

    /**
     * Facebook graph callback: copies the user id from the response into the Bundle in primary,
     * then continues login with the request in tertiary.
     */
    override fun onSuccess(result: JSONObject?) {
        val parameters = primary as Bundle
        val manager = secondary as m_2
        try {
            // A null response leaves userId null, and null is what gets put into the Bundle.
            val userId = result?.getString("id")
            parameters.putString("com.facebook.platform.extra.USER_ID", userId)
            val loginRequest = tertiary as q_2
            manager.l(loginRequest, parameters)
        } catch (ex: JSONException) {
            // Errors are reported through the manager's logger as an ERROR result. The message is
            // "Caught exception: <detail>", or just "Caught exception" when the exception has no
            // message.
            val logger = manager.d()
            val failedResult = s_2(
                manager.d().g,
                r_2.ERROR,
                null,
                null,
                TextUtils.join(": ", listOfNotNull("Caught exception", ex.message)),
                null
            )
            logger.c(failedResult)
        }
    }

    /**
     * Same error reporting as the JSON failure path in onSuccess, but for SDK errors; a null error
     * yields the bare "Caught exception" text.
     */
    override fun onError(error: FacebookException?) {
        val manager = secondary as m_2
        val logger = manager.d()
        logger.c(
            s_2(
                manager.d().g,
                r_2.ERROR,
                null,
                null,
                TextUtils.join(": ", listOfNotNull("Caught exception", error?.message)),
                null
            )
        )
    }

    override fun getRoot(): View {
        return primary as ConstraintLayout
    }

    /**
     * Builds an Rx request from the input value and the three slots; kinds 1, 2 and 3 have their
     * own branches and every other kind takes the review branch.
     */
    override fun apply(any: Any): Any {
        when (kind) {
            // Kind 1 input is a (token, profile) pair. It requests executor proposals 30 per page,
            // with the page number from secondary and the status filter from tertiary.
            1 -> {
                val pair = any as Pair<*, *>
                val repository = (primary as ProfileStatusInteractor).profileRepository
                val token = pair.first as String?
                val profileId = (pair.second as Profile).id
                val page = secondary as Int?
                val proposalStatus = tertiary as ProposalStatus
                // The Authorization header is sent only when a token exists, for example "Bearer
                // abc"; the API errors are mapped through the auth backend before d() is applied.
                return AppUtils.mapSingleErrors(
                    repository.servicesApi.executorProposals(
                        if (token != null) String.format("Bearer %s", token) else null,
                        profileId,
                        30,
                        page,
                        proposalStatus.apiValue()
                    ),
                    repository.authBackend
                ).d()
            }
            // Kind 2 input is the token; the complaint is built from the Uri in secondary and the
            // text in tertiary, and the reply is mapped by complainResult.
            2 -> {
                val token = any as String
                val repository = (primary as TaskStatusInteractor).profileRepository
                val complain = Complain(secondary as Uri, tertiary as String)
                val single = AppUtils.mapSingleErrors(
                    repository.servicesApi.sendComplain(String.format("Bearer %s", token), complain),
                    repository.authBackend
                )
                return io.reactivex.rxjava3.internal.operators.single.c_2<Any>(single, ModelMappers.complainResult, 0).d()
            }
            // Kind 3 input is the HTTP response. On success, the ids in tertiary are removed from
            // the user's seen set. On 404 the whole set is cleared, and any other failure leaves
            // it unchanged.
            3 -> {
                val response = any as Response<*>
                val store = primary as SeenOfferTasksStore
                val result = secondary as Map<*, *>
                if (response.isSuccessful) {
                    (store.getUserSeenSet(result as Map<Long, CopyOnWriteArraySet<Long>>) as CopyOnWriteArraySet<Any?>?)
                        ?.removeAll(tertiary as CopyOnWriteArraySet<Any?>)
                } else if (response.code() == 404) {
                    (store.getUserSeenSet(result as Map<Long, CopyOnWriteArraySet<Long>>) as CopyOnWriteArraySet<Any?>?)?.clear()
                }
                // Returns the same map from secondary, whether or not it was modified.
                return result
            }
            else -> {
                // Default branch: sends a developer review. The contact string is suffixed with
                // device brand, model and OS release, so support sees the device without asking.
                val token = any as String
                val repository = (primary as AppReviewPresenter).repository
                val message = secondary as String
                val contact = tertiary as String
                val brand = Build.BRAND
                val model = Build.MODEL
                val release = Build.VERSION.RELEASE
                val text = "$contact [Sm/1.5.1 ($brand $model; HarmonyOS $release)]"
                val review = DeveloperReview(message, text)
                // An empty token sends no Authorization header instead of a bare "Bearer ".
                val header = if (token.length > 0) String.format("Bearer %s", token) else null
                // Each response is flat-mapped with appReviewResult, with no limit on concurrent
                // inner sources.
                return AppUtils.mapObservableErrors(repository.reviewApi.sendDeveloperReview(header, review), repository.authBackend)
                    .h(ModelMappers.appReviewResult as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>, Int.MAX_VALUE)
            }
        }
    }

    /**
     * Kind 21 only. Synchronized, so the emptiness check and starting the connection happen under
     * this holder's lock; with no listeners nothing is opened, and with any, the connection starts
     * with zero delay.
     */
    @Synchronized
    fun flushPending() {
        if ((primary as LinkedHashSet<*>).isNotEmpty()) {
            (secondary as ConfigStreamConnection).beginConnection(0L)
        }
    }

    /**
     * Kind 9 only: builds the coil loader from the stored context, request defaults and options.
     */
    fun buildImageLoader(): coil3.w_2 {
        val context = primary as Context
        val defaults = secondary as coil3.request.f_2
        val options = tertiary as coil3.i_2
        val extras = coil3.j_2(coil3.util.i_2.i(options.a))
        // Copies every default field unchanged except the last one, which is replaced by extras
        // derived from the options.
        val requestDefaults = coil3.request.f_2(
            defaults.a, defaults.b, defaults.c, defaults.d, defaults.e, defaults.f, defaults.g,
            defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, extras
        )
        // The memory cache, disk cache and event listener are lazy, so each is created only on
        // first use. The disk cache factory gets this holder.
        val memoryCacheLazy = lazy(coil3.m_2(0))
        val diskCacheLazy = lazy(TaggedFunction(4, this))
        val eventListenerLazy = lazy(coil3.m_2(1))
        val emptyItems = emptyList<Nothing>()
        // All five component lists are empty, so the loader gets no extra components here.
        val components = coil3.d_2(emptyItems, emptyItems, emptyItems, emptyItems, emptyItems)
        val loaderOptions = coil3.q_2(context, requestDefaults, memoryCacheLazy, diskCacheLazy, eventListenerLazy, components)
        return coil3.w_2(loaderOptions)
    }

    /**
     * Only kind 14 supports copying; every other kind throws CloneNotSupportedException with the
     * class name.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return when (kind) {
            14 -> {
                // The constructor used here clones the event once more into secondary. The copy
                // therefore shares no event objects with the source.
                val cloned = TaggedHolder((primary as com.google.android.gms.internal.measurement.b_2).clone())
                // Each pending event in tertiary is cloned individually, so editing the copy's
                // list or events leaves the original untouched.
                for (event in tertiary as ArrayList<com.google.android.gms.internal.measurement.b_2>) {
                    (cloned.tertiary as ArrayList<Any?>).add(event.clone())
                }
                cloned
            }

            else -> throw CloneNotSupportedException(javaClass.name)
        }
    }

    /**
     * Needs AES-EAX parameters in primary, key bytes in secondary and, for prefixed variants, an
     * Int ID in tertiary; a missing parameter or key slot throws GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesEaxKey(): AesEaxKeyValue {
        val parameters = primary as AesEaxSettings? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        val keyBytes = secondary as DelegatingWrapper? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        // The material length must equal the configured size; for example, 32 key bytes with
        // 16-byte parameters throws "Key size mismatch".
        if (parameters.keySizeBytes != (keyBytes.wrapped as ByteSequence).data.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = parameters.variant
        // An ID must be present exactly when the variant adds an output prefix; these two checks
        // reject both mismatches.
        if (variant != AeadVariant.EAX_NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        if (variant == AeadVariant.EAX_NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException(
                "Cannot create key with ID requirement with parameters without ID requirement"
            )
        }

        // The output prefix is computed but the key is created without it.
        when (variant) {
            // The prefix is 5 bytes: a marker byte, then the ID in big-endian order. TINK uses
            // marker 1, so ID 0x0A0B0C0D gives 01 0A 0B 0C 0D.
            AeadVariant.EAX_TINK -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(1.toByte()).putInt((tertiary as Int)).array()
            )

            // CRUNCHY uses marker 0 with the same 4-byte ID, so the same ID gives 00 0A 0B 0C 0D.
            AeadVariant.EAX_CRUNCHY -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(0.toByte()).putInt((tertiary as Int)).array()
            )

            AeadVariant.EAX_NO_PREFIX -> ByteSequence.copyOf(ByteArray(0))
            else -> throw IllegalStateException(
                "Unknown AesEaxParameters.Variant: " + (primary as AesEaxSettings).variant
            )
        }

        return AesEaxKeyValue()
    }

    /**
     * Same checks and prefix rules as buildAesEaxKey, for AES-GCM parameters and variants.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmKey(): AesGcmKeyValue {
        val parameters = primary as AesGcmSettings? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        val keyBytes = secondary as DelegatingWrapper? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        if (parameters.keySizeBytes != (keyBytes.wrapped as ByteSequence).data.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = parameters.variant
        if (variant != AeadVariant.GCM_NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        if (variant == AeadVariant.GCM_NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException(
                "Cannot create key with ID requirement with parameters without ID requirement"
            )
        }

        // The output prefix is computed but the key is created without it.
        when (variant) {
            AeadVariant.GCM_NO_PREFIX -> ByteSequence.copyOf(ByteArray(0))
            AeadVariant.GCM_TINK -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(1.toByte()).putInt((tertiary as Int)).array()
            )

            AeadVariant.GCM_CRUNCHY -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(0.toByte()).putInt((tertiary as Int)).array()
            )

            else -> throw IllegalStateException(
                "Unknown AesGcmParameters.Variant: " + (primary as AesGcmSettings).variant
            )
        }

        return AesGcmKeyValue()
    }

    /**
     * Same checks and prefix rules as buildAesEaxKey, for AES-GCM-SIV parameters and variants.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): AesGcmSivKeyValue {
        val parameters = primary as AesGcmSivSettings? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        val keyBytes = secondary as DelegatingWrapper? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        if (parameters.keySizeBytes != (keyBytes.wrapped as ByteSequence).data.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = parameters.variant
        if (variant != AeadVariant.GCM_SIV_NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        if (variant == AeadVariant.GCM_SIV_NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException(
                "Cannot create key with ID requirement with parameters without ID requirement"
            )
        }

        // The output prefix is computed but the key is created without it.
        when (variant) {
            AeadVariant.GCM_SIV_CRUNCHY -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(0.toByte()).putInt((tertiary as Int)).array()
            )

            AeadVariant.GCM_SIV_TINK -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(1.toByte()).putInt((tertiary as Int)).array()
            )

            AeadVariant.GCM_SIV_NO_PREFIX -> ByteSequence.copyOf(ByteArray(0))
            else -> throw IllegalStateException(
                "Unknown AesGcmSivParameters.Variant: " + (primary as AesGcmSivSettings).variant
            )
        }

        return AesGcmSivKeyValue()
    }


    /**
     * Same validation as the AEAD builders; unlike them, the returned key carries both the
     * parameters and the computed output prefix.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): AesCmacKeyValue {
        val parameters = primary as AesCmacSettings? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        val keyBytes = secondary as DelegatingWrapper? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        if (parameters.keySizeBytes != (keyBytes.wrapped as ByteSequence).data.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = parameters.variant
        if (variant != MacVariant.CMAC_NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        if (variant == MacVariant.CMAC_NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException(
                "Cannot create key with ID requirement with parameters without ID requirement"
            )
        }

        val outputPrefix = when (variant) {
            MacVariant.CMAC_TINK -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(1.toByte()).putInt((tertiary as Int)).array()
            )

            // LEGACY and CRUNCHY share marker byte 0, so both get the same 5-byte prefix for a
            // given ID.
            MacVariant.CMAC_LEGACY, MacVariant.CMAC_CRUNCHY -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(0.toByte()).putInt((tertiary as Int)).array()
            )

            // The no-prefix variant gets an empty prefix, so its output is not tagged with a key
            // ID.
            MacVariant.CMAC_NO_PREFIX -> ByteSequence.copyOf(ByteArray(0))
            else -> throw IllegalStateException(
                "Unknown AesCmacParametersParameters.Variant: " + (primary as AesCmacSettings).variant
            )
        }

        return AesCmacKeyValue(
            primary as AesCmacSettings,
            outputPrefix
        )
    }

    /**
     * Reads the key size from primary, the tag size from secondary and the variant from tertiary;
     * each unset slot throws with its own message.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesCmacParameters(): AesCmacSettings {
        val keyLength = primary as Int? ?: throw GeneralSecurityException("key size not set")
        val tagLength = secondary as Int? ?: throw GeneralSecurityException("tag size not set")
        val variant = tertiary as MacVariant? ?: throw GeneralSecurityException("variant not set")
        return AesCmacSettings(keyLength, tagLength, variant)
    }

    /**
     * Decodes a DER sequence. The field adapters in primary read values in order, and the function
     * in secondary builds the result from the list of decoded values.
     */
    @Throws(EOFException::class, ProtocolException::class)
    override fun readValue(reader: DerReader): Any? {
        val fields = primary as Array<DerAdapter<Any?>>
        val constructor = secondary as (List<Any?>) -> Any?
        val typeHints = reader.typeHintStack as ArrayList<Any?>
        // A null is pushed as this sequence's type hint, and the finally block pops it, so the
        // stack stays balanced even when decoding throws.
        typeHints.add(null)
        try {
            val arguments = ArrayList<Any?>()
            // The growing list's size doubles as the field index, so field i is decoded into
            // position i.
            while (arguments.size < fields.size) {
                arguments.add(fields[arguments.size].fromDer(reader))
            }
            // Any element left after the last field makes the sequence invalid, for example a
            // third element when only two adapters exist.
            if (reader.peekHeader() != null) {
                throw ProtocolException("unexpected " + reader.peekHeader() + " at " + reader)
            }
            return constructor.invoke(arguments)
        } finally {
            typeHints.removeAt(typeHints.size - 1)
        }
    }

    /**
     * Same validation and prefix rules as buildAesCmacKey, applied to HMAC parameters.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): HmacKeyValue {
        val parameters = primary as HmacSettings? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        val keyBytes = secondary as DelegatingWrapper? ?: throw GeneralSecurityException(
            "Cannot build without parameters and/or key material"
        )
        if (parameters.keySizeBytes != (keyBytes.wrapped as ByteSequence).data.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        val variant = parameters.variant
        if (variant != MacVariant.HMAC_NO_PREFIX && tertiary == null) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        if (variant == MacVariant.HMAC_NO_PREFIX && tertiary != null) {
            throw GeneralSecurityException(
                "Cannot create key with ID requirement with parameters without ID requirement"
            )
        }

        val outputPrefix = when (variant) {
            MacVariant.HMAC_TINK -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(1.toByte()).putInt((tertiary as Int)).array()
            )

            // CRUNCHY and LEGACY both use marker byte 0 in front of the big-endian ID.
            MacVariant.HMAC_CRUNCHY, MacVariant.HMAC_LEGACY -> ByteSequence.copyOf(
                ByteBuffer.allocate(5).put(0.toByte()).putInt((tertiary as Int)).array()
            )

            MacVariant.HMAC_NO_PREFIX -> ByteSequence.copyOf(ByteArray(0))
            else -> throw IllegalStateException(
                "Unknown HmacParameters.Variant: " + (primary as HmacSettings).variant
            )
        }

        return HmacKeyValue(
            primary as HmacSettings,
            outputPrefix
        )
    }

    /**
     * Encodes a DER sequence. The function in tertiary splits the value into a list of field
     * values, and each value is written by the adapter at the same index.
     */
    override fun writeValue(writer: DerWriter, value: Any?) {
        val valueConstructor = tertiary as (Any?) -> Any?
        val values = valueConstructor.invoke(value) as List<Any?>
        val fields = primary as Array<DerAdapter<Any?>>
        val typeHints = writer.typeHintStack as ArrayList<Any?>
        typeHints.add(null)
        try {
            val size = values.size
            // The value list may not be longer than the adapter array; each index must have a
            // matching adapter.
            for (index in 0 until size) {
                fields[index].toDer(writer, values[index])
            }
        } finally {
            typeHints.removeAt(typeHints.size - 1)
        }
    }

    /**
     * Kind 7 only. Checks the keyset, turns every enabled key into primitives, then hands the
     * resulting kind 8 set to the wrapper registered for the requested class.
     */
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(classObject: Class<*>): Any? {
        val inputPrimitiveClass = try {
            PrimitiveClassRegistry.instance.inputPrimitiveClass(classObject)
        } catch (ignore: GeneralSecurityException) {
            null
        }
        // A class with no registered input primitive class is rejected before any key is examined.
        if (inputPrimitiveClass == null) {
            throw GeneralSecurityException("No wrapper found for ${classObject.name}")
        }
        val keyEntries = secondary as List<*>

        val keyset = primary as KeysetMessage

        val primaryKeyId = keyset.primaryKeyId()

        var onlyHasPublicKeys = true
        var numEnabledKeys = 0
        var hasPrimary = false
        (keyset.keyList() as List<KeyMessage>).forEach { key ->
            if (key.status() != KeyStatusKind.ENABLED) {
                return@forEach
            }

            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId()))
            }

            if (key.outputPrefixType() == OutputPrefixKind.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId()))
            }
            if (key.status() == KeyStatusKind.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId()))
            }

            // At most one enabled key may carry the primary key id.
            if (key.keyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimary = true
            }
            if (key.keyData().keyMaterialType() != KeyMaterialKind.ASYMMETRIC_PUBLIC) {
                onlyHasPublicKeys = false
            }
            numEnabledKeys++
        }

        if (numEnabledKeys == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }

        // A keyset may lack a primary only when every enabled key is public-key material.
        if (!hasPrimary && !onlyHasPublicKeys) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }

        val builder = SharedBuilder(inputPrimitiveClass)
        val annotations = tertiary as MonitoringTags
        // A null entries map marks a builder that was already built, after which annotations may
        // no longer change.
        if (builder.entries == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        builder.annotations = annotations

        // Iterates by index so that keyEntries[kIndex] is the parsed entry for the same key;
        // fromProtoKeyset keeps one entry per key, in order.
        for (kIndex in 0 until keyset.keyCount()) {
            val entry = keyset.key(kIndex)
            if (entry.status() != KeyStatusKind.ENABLED) {
                continue
            }
            var primitive: Any?
            try {
                val keyData = entry.keyData()
                primitive = PrimitiveRegistry.getPrimitive(
                    keyData.typeUrl(), keyData.value(),
                    inputPrimitiveClass
                )
            } catch (ignore: GeneralSecurityException) {
                // Keys without a matching key manager get a null primitive.
                if (!ignore.message!!
                        .contains("No key manager found for key type ") &&
                    !ignore.message!!
                        .contains(" not supported by key manager of type ")
                ) {
                    throw ignore
                }
                primitive = null
            }

            var pubPrimitive: Any? = null
            // A null entry means the key could not be parsed in fromProtoKeyset, so only the
            // legacy primitive is attempted for it.
            if (keyEntries[kIndex] != null) {
                val key = (keyEntries[kIndex] as KeysetEntry).key
                try {
                    pubPrimitive = PrimitiveRegistry.getFullPrimitive(
                        key,
                        inputPrimitiveClass
                    )
                } catch (ignore: GeneralSecurityException) {
                    pubPrimitive = null
                }
            }
            // Add the two above entries
            builder.addEntry(pubPrimitive, primitive, entry, entry.keyId() == keyset.primaryKeyId())
        }
        // Taking the map and then clearing builder.entries makes a second build fail with the
        // IllegalStateException above.
        val entries = builder.entries as ConcurrentMap<*, *>?
            ?: throw IllegalStateException("build cannot be called twice")
        val primitiveClass = builder.primitiveClass as Class<*>?
        val primitiveSet = TaggedHolder(
            entries,
            builder.primary as PrimitiveEntry?,
            builder.annotations as MonitoringTags?,
            primitiveClass
        )
        builder.entries = null

        // The wrapper is looked up by the requested class, not by the input primitive class.
        val wrappers = (PrimitiveClassRegistry.instance.registryRef.get() as PrimitiveWrapperTable).wrappers as HashMap<Any?, Any?>
        if (!wrappers.containsKey(classObject)) {
            throw GeneralSecurityException("No wrapper found for $classObject")
        }
        val wrapper = wrappers[classObject] as PrimitiveWrapper
        // The wrapper's input class must equal the class the primitives were built for, or the set
        // cannot be wrapped.
        if (primitiveClass != wrapper.inputPrimitiveClass() || wrapper.inputPrimitiveClass() != primitiveClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet"
            )
        }

        return wrapper.wrap(primitiveSet)
    }

    /**
     * Kind 8 only: looks up the keys stored under a prefix through PrefixKey. An unknown prefix
     * returns an empty list, never null.
     */
    fun getKeysForPrefix(prefix: ByteArray?): List<*> {
        val prefixKey = PrefixKey(prefix)
        val list = (primary as ConcurrentMap<Any?, Any?>)[prefixKey] as List<*>?
        return list ?: Collections.emptyList<Any?>()
    }

    /**
     * The low two bits of glyphFlags cache the result: 0 means unchecked, 0b10 means a glyph
     * exists and 0b01 means none. Returns true only for 0b10.
     */
    fun hasGlyphFor(s: CharSequence, spanStart: Int, spanEnd: Int, value: EmojiMetadataEntry): Boolean {
        // Paint is asked only once per metadata entry; later calls use the cached bits.
        if ((value.glyphFlags and 0b11) == 0) {
            val checker = tertiary as GlyphChecker
            val table = value.metadataTable()
            val id = table.offset(0x08)
            if (id != 0) {
                (table.buffer as ByteBuffer).getShort(id + table.position)
            }

            val paintChecker = checker as PaintGlyphChecker
            val builderCache = PaintGlyphChecker.builderCache as ThreadLocal<Any?>
            // A StringBuilder is kept per thread and reused, so concurrent callers never share
            // one.
            if (builderCache.get() == null) {
                builderCache.set(StringBuilder())
            }
            val sBuilder = builderCache.get() as StringBuilder
            // Resets the reused builder, then copies just the span's chars so Paint checks that
            // exact sequence.
            sBuilder.setLength(0)
            for (i in spanStart until spanEnd) {
                sBuilder.append(s[i])
            }
            val hasGlyph = (paintChecker.paint as Paint).hasGlyph(sBuilder.toString())
            val newStatus = value.glyphFlags and 0b100
            // Keeps bit 0b100 and sets the cache bits; for example, flags 0b100 with a glyph
            // become 0b110.
            value.glyphFlags = if (hasGlyph) newStatus or 0b10 else newStatus or 0b01
        }
        return (value.glyphFlags and 0b11) == 0b10
    }

    /**
     * @param sc text to be segmented
     * @param start start index in the text
     * @param end end index in the text
     * @param maxEmojiCount Max number of emojis we're considering
     * @param reverse when true, matches are reported without checking for an existing glyph
     */
    fun segmentEmojiSequence(
        sc: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        reverse: Boolean,
        delegate: SegmentCallback
    ): Any? {

        // Walks the emoji trie from the root held by the builder in secondary. Result 1 means no
        // match, 2 means keep going and 3 means a complete emoji.
        var curIndex = start
        var emojiCount = 0
        val contextNode = (secondary as SharedBuilder).primary as EmojiTrieNode
        val contextState = ProcessorState(contextNode)
        var nonFatalError = true

        // The first code point is read before the loop; every later one is read after curIndex
        // moves, and only while curIndex < end.
        var codePoint = Character.codePointAt(sc, curIndex)

        loop@ while (true) {
            val runStart = curIndex

            // Scanning stops at end, when maxEmojiCount emojis have been reported, or when the
            // delegate returns false.
            while (curIndex < end && emojiCount < maxEmojiCount && nonFatalError) {
                val children = contextState.currentNode.children
                val nextNode = if (children == null) null else children.get(codePoint) as EmojiTrieNode?
                val result = when {
                    // Outside a match, the first code point either starts a match at the child
                    // node or ends the attempt.
                    contextState.state != 2 -> {
                        if (nextNode == null) {
                            contextState.reset()
                            1
                        } else {
                            contextState.state = 2
                            contextState.currentNode = nextNode
                            contextState.matchCount = 1
                            2
                        }
                    }

                    nextNode != null -> {
                        contextState.currentNode = nextNode
                        contextState.matchCount++
                        2
                    }

                    codePoint == 65038 -> {
                        // VS15
                        contextState.reset()
                        1
                    }

                    // A VS16 continues the current match without moving to another node.
                    codePoint == 65039 ->
                        // VS16
                        2

                    // The match cannot go further but the current node ends an emoji. A single
                    // code point counts only if singleMatchAccepted allows it.
                    contextState.currentNode.metadata != null -> {
                        if (contextState.matchCount == 1) {
                            if (contextState.singleMatchAccepted()) {
                                contextState.flushNode = contextState.currentNode
                                contextState.reset()
                                3
                            } else {
                                contextState.reset()
                                1
                            }
                        } else {
                            contextState.flushNode = contextState.currentNode
                            contextState.reset()
                            3
                        }
                    }

                    else -> {
                        contextState.reset()
                        1
                    }
                }

                contextState.lastCodepoint = codePoint
                when (result) {
                    1 -> {
                        // Restarts one code point after the run start; for example, a run starting
                        // at index 5 with a surrogate pair resumes at 7, so no start position is
                        // skipped.
                        curIndex = Character.charCount(Character.codePointAt(sc, runStart)) + runStart
                        if (curIndex < end) codePoint = Character.codePointAt(sc, curIndex)
                        continue@loop
                    }

                    2 -> {
                        curIndex += Character.charCount(codePoint)
                        if (curIndex < end) codePoint = Character.codePointAt(sc, curIndex)
                    }

                    3 -> {
                        // In normal mode, a sequence the font can already draw is skipped, so only
                        // emojis without a glyph are reported to the delegate.
                        if (!reverse && hasGlyphFor(sc, runStart, curIndex, contextState.flushNode.metadata)) {
                            continue@loop
                        }
                        // The delegate's return value decides whether scanning goes on; false
                        // stops the inner loop after this emoji.
                        nonFatalError = delegate.handleEmoji(
                            sc,
                            runStart,
                            curIndex,
                            contextState.flushNode.metadata
                        )
                        emojiCount++
                        continue@loop
                    }
                }
            }

            // A match still open when the text ends is flushed under the same conditions as inside
            // the loop, limit and glyph check included.
            if (contextState.state == 2
                && contextState.currentNode.metadata != null
                && (contextState.matchCount > 1 || contextState.singleMatchAccepted())
                && emojiCount < maxEmojiCount
                && nonFatalError
                && (reverse || !hasGlyphFor(sc, runStart, curIndex, contextState.currentNode.metadata))
            ) {
                delegate.handleEmoji(sc, runStart, curIndex, contextState.currentNode.metadata)
            }

            // The loop runs only once past the inner scan; the delegate's result is returned in
            // every case.
            return delegate.getResult()
        }
    }

    @Throws(InstanceCreationException::class, MissingScopeValueException::class)
    fun resolveInstance(
        qualifier: InstanceQualifier?,
        clazz: KClass<*>,
        scopeQualifier: InstanceQualifier,
        instances: ResolutionContext?
    ): Any? {
        // The key has the form class:qualifier:scope, with an empty middle when there is no
        // qualifier; for example "x.Api::root". A missing factory gives null.
        val indexKey = "${ClassNames.fullName(clazz)}:${qualifier?.getValue() ?: ""}:$scopeQualifier"
        val instanceFactory = (secondary as Map<String, Any?>)[indexKey] as InstanceProvider?

        return instanceFactory?.get(instances)
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeBytes: Int) {
        // Only 16 or 32 bytes are allowed. The message reports bits, so 24 gives "Invalid key size
        // 192".
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    keySizeBytes * 8
                )
            )
        }
        primary = keySizeBytes
    }


    /**
     * Kind 7 prints a keyset summary, kind 15 prints name{values} and every other kind uses the
     * default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> {
                KeysetInfoFormatter.describe(primary as KeysetMessage).toString()
            }

            15 -> {
                val keyBuilder = StringBuilder(32)
                keyBuilder.append(primary as String)
                keyBuilder.append('{')
                val holder = secondary as StepTwoHolder
                var separator = ""
                // Printing starts at holder.second (the next node), so the head node's value (first) is never shown. The
                // output looks like name{a, b}.
                var holderEntry: StepTwoHolder? = holder.second as StepTwoHolder?
                while (holderEntry != null) {
                    val value = holderEntry.first
                    keyBuilder.append(separator)
                    // Arrays are printed through deepToString on a one-element wrapper and then
                    // stripped of the outer brackets; an int array {1, 2} yields "[[1, 2]]",
                    // printed as "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        val stringArray = Arrays.deepToString(arrayOf<Any?>(value))
                        keyBuilder.append(stringArray, 1, stringArray.length - 1)
                    } else {
                        keyBuilder.append(value)
                    }
                    holderEntry = holderEntry.second as StepTwoHolder?
                    separator = ", "
                }
                keyBuilder.append('}')
                keyBuilder.toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    companion object {
        /**
         * Static holder slot reachable from Java; it starts null and nothing in this class assigns
         * it.
         */
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * With no modifier keys and a collapsed cursor, deletes a whole emoji span the cursor
         * touches. Returns true so the caller can consume the key event.
         */
        @JvmStatic
        fun deleteSpanAtCursor(
            editable: Editable,
            event: KeyEvent,
            isBackKey: Boolean
        ): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, EmojiMarkerSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // A span is removed when the cursor sits at its start and isBackKey is
                            // set, at its end and isBackKey is clear, or strictly inside it.
                            if (isBackKey && spanStart == selectionStart
                                || !isBackKey && spanEnd == selectionStart
                                ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Rejects empty keysets, then parses every key into a KeysetEntry. The result list keeps
         * one position per key, in the proto's order.
         */
        @Throws(GeneralSecurityException::class)
        @JvmStatic
        fun fromProtoKeyset(protoKeyset: KeysetMessage): TaggedHolder {
            if (protoKeyset.keyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }

            val primitiveSetHelpers = (protoKeyset.keyList() as List<KeyMessage>).map { key ->

                val keyId = key.keyId()

                val outputPrefixType = key.outputPrefixType()
                // RAW keys get no ID requirement; every other prefix kind passes the key id along.
                val identifier = if (outputPrefixType == OutputPrefixKind.RAW) {
                    null
                } else {
                    keyId
                }

                val protokeyserializationParams = try {
                    ProtoKeyData.create(
                        key.keyData().typeUrl(),
                        key.keyData().value(),
                        key.keyData().keyMaterialType(),
                        key.outputPrefixType(),
                        identifier
                    )
                } catch (ex: GeneralSecurityException) {
                    // A failure to build the serialization is rethrown as TinkBugException, which
                    // is unchecked.
                    throw TinkBugException("Creating a protokey serialization failed", ex)
                }

                try {
                    val primitiveSetHelper = KeyParserRegistry.instance.parseKey(protokeyserializationParams)
                    // The status check sits inside the same try, so an unknown status also ends in
                    // a null entry rather than failing the keyset.
                    val ordinal = key.status().ordinal
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw GeneralSecurityException("Unknown key status")
                    }
                    return@map KeysetEntry(primitiveSetHelper)
                } catch (ignore: GeneralSecurityException) {
                    // Keys that cannot be parsed keep their place as a null entry.
                    return@map null
                }
            }.let { primitiveSetHelpers ->
                Collections.unmodifiableList(primitiveSetHelpers)
            }
            return TaggedHolder(protoKeyset, primitiveSetHelpers)
        }

        @Throws(IOException::class, GeneralSecurityException::class)
        @JvmStatic
        fun readKeyset(reader: BinaryKeysetSource, masterKey: KeysetDecryptor): TaggedHolder {
            // Decryption uses empty associated data, so the keyset must have been encrypted with
            // empty associated data as well.
            val associatedData = ByteArray(0)
            val stream = reader.stream as ByteArrayInputStream
            // The stream is closed even when the encrypted keyset fails to parse.
            val enc_keyset = try {
                EncryptedKeysetMessage.parseFrom(stream, ExtensionRegistryLite.a())
            } finally {
                stream.close()
            }
            // An empty ciphertext is rejected before any decryption is attempted.
            if (enc_keyset.encryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }

            // Protobuf parse errors become GeneralSecurityException; a keyset that decrypts but
            // has no keys is rejected too.
            val protoKeyset = try {
                val decrypted = masterKey.decrypt(enc_keyset.encryptedKeyset().m(), associatedData)
                KeysetMessage.parseFrom(
                    decrypted, ExtensionRegistryLite.a()
                ).also {
                    if (it.keyCount() <= 0) {
                        throw GeneralSecurityException("empty keyset")
                    }
                }
            } catch (ignore: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }

            // Parsing the individual keys is left to fromProtoKeyset, which returns the kind 7
            // holder.
            return TaggedHolder.fromProtoKeyset(protoKeyset)
        }
    }
}
