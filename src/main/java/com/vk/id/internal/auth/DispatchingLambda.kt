/*
 * Acts as one function object whose behaviour is fixed by the index passed at construction: invoke
 * casts its single argument to the type that branch expects and returns that branch's result.
 * Indices 0 to 6 serve auth helpers: two Throwable handlers, byte encoding, provider-info mapping,
 * a dark-mode check and two branches that only check the argument's type. Indices 7 to 26 turn
 * certificate-structure objects into ordered field sequences via Dispatcher.listOf and rebuild
 * objects from positional lists, so both sides depend on the same positions. Indices 27 and 28 act
 * on a PaymentInteractor, and every other index registers network-layer bindings into a Module.
 * The index is the only state, and calls share nothing.
 */
package com.vk.id.internal.auth

import android.content.res.Configuration
import android.content.res.Resources
import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.core.backend.api.GeoApi
import by.dorrinix.sm.core.backend.api.ReviewApi
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.api.UserApi
import bytes.ByteString
import com.squareup.moshi.Moshi
import com.vk.id.VKIDAuthFail
import com.vk.id.internal.auth.app.SilentAuthInfoUtils
import com.vk.id.internal.auth.app.SilentAuthServicesProvider
import com.vk.id.internal.auth.app.VkAuthProviderInfo
import definition.BeanDefinition
import definition.ScopeKind
import der.AnalyticsSource
import der.BasicConstraints
import der.BitString
import der.Certificate
import der.ClearErrorState
import der.ClearLoadingState
import der.ClearResultState
import der.Extension
import der.ExtensionIds
import der.ParcelLeaf
import der.SignatureAlgorithms
import der.TaskFilterMapper
import dispatch.Dispatcher
import encoding.EncodingUtils
import app.util5.DefinitionWrapper
import instance.FactoryDefinition
import module.Module
import app.network2.NetworkClient
import network.NetworkService
import network.RequestInterceptor
import app.network2.UrlStore
import payment.PaymentInteractor
import providers.ProviderLambda
import identity.TextValue
import registry.ScopeRegistry
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.math.BigInteger

// Several small function bodies merged into one class; index selects which one runs.
class DispatchingLambda(@JvmField val index: Int) : (Any?) -> Any? {
    /**
     * The argument is untyped, so each branch starts with a cast: a value of the wrong type for
     * the index throws ClassCastException, and null fails wherever it is cast to a non-null type
     * or hit by !!.
     */
    override fun invoke(obj: Any?): Any? {
        when (index) {
            0 -> {
                // Returns whatever AuthActivity.handleAuthError returns for the Throwable; branch
                // 1 does the same through AuthActivityHandleStartAuth1.handleError.
                return AuthActivity.handleAuthError(obj as Throwable)
            }
            1 -> {
                return AuthActivityHandleStartAuth1.handleError(obj as Throwable)
            }
            2 -> {
                return SilentAuthInfoUtils.encodeBytes(obj as ByteArray)
            }
            3 -> {
                return SilentAuthServicesProvider.mapProviderInfo(obj as VkAuthProviderInfo)
            }
            4 -> {
                // True when the system is in night (dark) mode.
                val config: Configuration = (obj as Resources).getConfiguration()
                // The mask keeps only the night bits, so other uiMode flags do not matter:
                // UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL still gives true, while
                // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED gives false.
                val i: Int = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
                return if (i == Configuration.UI_MODE_NIGHT_YES) true else false
            }
            5 -> {
                // Only checks that the argument is a non-null String and returns Unit; branch 6
                // does the same for VKIDAuthFail.
                obj as String
                return Unit
            }
            6 -> {
                obj as VKIDAuthFail
                return Unit
            }
            7 -> {
                // Emits notBefore then notAfter, the same order in which branch 9 reads them back
                // from indices 0 and 1.
                val source: AnalyticsSource? = obj as AnalyticsSource?
                return Dispatcher.listOf(source!!.notBefore, source.notAfter)
            }
            8 -> {
                val list: MutableList<*> = obj as MutableList<*>
                // Reads version, algorithm and parameters at indices 0, 1 and 2, the order branch
                // 26 emits; list[2] must be a ByteString or the cast throws.
                val version: Long = list[0] as Long
                val algorithm: ParcelLeaf = list[1] as ParcelLeaf
                val parameters: ByteString = list[2] as ByteString
                return ClearErrorState(version, algorithm, parameters)
            }
            9 -> {
                val list: MutableList<*> = obj as MutableList<*>
                val notBefore: Long = list[0] as Long
                val notAfter: Long = list[1] as Long
                return AnalyticsSource(notBefore, notAfter)
            }
            10 -> {
                val str: Any? = obj
                // Uses equals on the raw argument, so a non-String value or an identifier not
                // listed here yields null instead of throwing; two different identifiers both map
                // to SignatureAlgorithms.RSA.
                return if (str == "1.2.840.113549.1.1.11") SignatureAlgorithms.RSA
                else if (str == "1.2.840.113549.1.1.1") SignatureAlgorithms.RSA
                else if (str == "1.2.840.10045.2.1") SignatureAlgorithms.EC
                else null
            }
            11 -> {
                // Emits value at position 0 and name at position 1.
                val lft: ParcelLeaf? = obj as ParcelLeaf?
                return Dispatcher.listOf(lft!!.value, lft.name)
            }
            12 -> {
                val list: MutableList<*> = obj as MutableList<*>
                // Takes name from index 0 and value from index 1; value is left untyped and may be
                // null.
                val name: String = list[0] as String
                val value: Any? = list[1]
                return ParcelLeaf(value, name)
            }
            13 -> {
                // pathLen is passed through unchanged, including null; branch 14 reads it back
                // with a nullable cast.
                val basic: BasicConstraints? = obj as BasicConstraints?
                return Dispatcher.listOf(basic!!.isCa, basic.pathLen)
            }
            14 -> {
                val list: MutableList<*> = obj as MutableList<*>
                val isCa: Boolean = list[0] as Boolean
                // A nullable cast, so a missing path length stays null while a present value of
                // another type still throws.
                val pathLen: Long? = list[1] as Long?
                return BasicConstraints(isCa, pathLen)
            }
            15 -> {
                val str: Any? = obj
                // Same matching as branch 10: anything other than the two listed identifiers,
                // including non-Strings, yields null.
                return if (str == "2.5.29.17") ExtensionIds.SUBJECT_ALT_NAME
                else if (str == "2.5.29.19") ExtensionIds.BASIC_CONSTRAINTS
                else null
            }
            16 -> {
                // Emits id, critical, value in that order, matching the indices branch 17 reads.
                val extension: Extension? = obj as Extension?
                return Dispatcher.listOf(extension!!.id, extension.critical, extension.value)
            }
            17 -> {
                val list: MutableList<*> = obj as MutableList<*>
                // id must be a non-null String and critical a Boolean; value is accepted as any
                // object, including null.
                val id: String = list[0] as String
                val critical: Boolean = list[1] as Boolean
                val value: Any? = list[2]
                return Extension(id, critical, value)
            }
            18 -> {
                // Emits value at position 0 and name at position 1.
                val choice: TaskFilterMapper? = obj as TaskFilterMapper?
                return Dispatcher.listOf(choice!!.value, choice.name)
            }
            19 -> {
                val list: MutableList<*> = obj as MutableList<*>
                // Takes name from index 0 and value from index 1; value stays untyped.
                val name: String = list[0] as String
                val value: Any? = list[1]
                return TaskFilterMapper(value, name)
            }
            20 -> {
                // Emits algorithm then publicKey, matching indices 0 and 1 in branch 21.
                val aSpki: ClearLoadingState? = obj as ClearLoadingState?
                return Dispatcher.listOf(aSpki!!.algorithm, aSpki.publicKey)
            }
            21 -> {
                val list: MutableList<*> = obj as MutableList<*>
                // publicKey must be a BitString; a null at either index throws because both casts
                // are non-null.
                val algorithm: ParcelLeaf = list[0] as ParcelLeaf
                val publicKey: BitString = list[1] as BitString
                return ClearLoadingState(algorithm, publicKey)
            }
            22 -> {
                // Emits ten entries in fixed order; issuer and subject are each wrapped in a Pair
                // whose first element is ExtensionIds.EXTENSION_TYPE, which branch 23 expects at
                // indices 3 and 5.
                val aTBSCertificate: ClearResultState? = obj as ClearResultState?
                return Dispatcher.listOf(
                    aTBSCertificate!!.version,
                    aTBSCertificate.serialNumber,
                    aTBSCertificate.signature,
                    Pair(ExtensionIds.EXTENSION_TYPE, aTBSCertificate.issuer),
                    aTBSCertificate.validity,
                    Pair(ExtensionIds.EXTENSION_TYPE, aTBSCertificate.subject),
                    aTBSCertificate.subjectPublicKeyInfo,
                    aTBSCertificate.issuerUniqueId,
                    aTBSCertificate.subjectUniqueId,
                    aTBSCertificate.extensions
                )
            }
            23 -> {
                val list: MutableList<*> = obj as MutableList<*>
                val version: Long = list[0] as Long
                // serialNumber is a BigInteger, so serials of any length are carried without
                // truncation to Long.
                val serialNumber: BigInteger = list[1] as BigInteger
                val signature: ParcelLeaf = list[2] as ParcelLeaf
                val issuerPair: Pair<*, *> = list[3] as Pair<*, *>
                // Only the Pair's second element is kept; the tag in first is not checked. The
                // List<Nothing> cast verifies only that the value is a List, not what its elements
                // are.
                val issuer: List<Nothing> = issuerPair.second as List<Nothing>
                val validity: AnalyticsSource = list[4] as AnalyticsSource
                val subjectPair: Pair<*, *> = list[5] as Pair<*, *>
                val subject: List<Nothing> = subjectPair.second as List<Nothing>
                // Index 6 must hold the object branch 21 builds; indices 7 and 8 may be null,
                // index 9 must be a List.
                val subjectPublicKeyInfo: ClearLoadingState = list[6] as ClearLoadingState
                val issuerUniqueId: BitString? = list[7] as BitString?
                val subjectUniqueId: BitString? = list[8] as BitString?
                val extensions: List<Extension> = list[9] as List<Extension>
                return ClearResultState(
                    version,
                    serialNumber,
                    signature,
                    issuer,
                    validity,
                    subject,
                    subjectPublicKeyInfo,
                    issuerUniqueId,
                    subjectUniqueId,
                    extensions
                )
            }
            24 -> {
                // Emits tbsCertificate, signatureAlgorithm, signatureValue, the order branch 25
                // reads at indices 0 to 2.
                val aCertificate: Certificate? = obj as Certificate?
                return Dispatcher.listOf(aCertificate!!.tbsCertificate, aCertificate.signatureAlgorithm, aCertificate.signatureValue)
            }
            25 -> {
                val list: MutableList<*> = obj as MutableList<*>
                // Index 0 must already be a ClearResultState, so the nested structure is rebuilt
                // first, for example by branch 23.
                val tbsCertificate: ClearResultState = list[0] as ClearResultState
                val signatureAlgorithm: ParcelLeaf = list[1] as ParcelLeaf
                val signatureValue: BitString = list[2] as BitString
                return Certificate(tbsCertificate, signatureAlgorithm, signatureValue)
            }
            26 -> {
                // Emits version, algorithm, parameters, the order branch 8 reads at indices 0 to
                // 2.
                val aAlgorithm: ClearErrorState? = obj as ClearErrorState?
                return Dispatcher.listOf(aAlgorithm!!.version, aAlgorithm.algorithm, aAlgorithm.parameters)
            }
            27 -> {
                // Passes only the key of the PaymentInteractor to EncodingUtils.encode and returns
                // its result; a null argument throws at !!.
                val sData: PaymentInteractor? = obj as PaymentInteractor?
                return EncodingUtils.encode(sData!!.key)
            }
            28 -> {
                // Returns true for any non-null PaymentInteractor without reading it.
                obj as PaymentInteractor
                return true
            }
            else -> {
                // Registers the network dependencies in the given module.
                val aModule: Module = obj as Module
                // Reached by any index outside 0 to 28, including negatives; definitions built
                // with this null qualifier are told apart only by their class.
                val sDefaultQualifier: TextValue? = null
                val sRootScope: TextValue = ScopeRegistry.root
                val sSingleton: ScopeKind = ScopeKind.Singleton
                // Each API definition here uses the root scope and singleton kind and differs only
                // in the bound class and the integer handed to ServiceFactory.
                val servicesApiFactory: ServiceFactory = ServiceFactory(27)
                val servicesApiDefinition = BeanDefinition(sRootScope, ServicesApi::class, sDefaultQualifier, servicesApiFactory, sSingleton)
                aModule.declare(DefinitionWrapper(servicesApiDefinition, 0))
                val servicesApiNewFactory: ServiceFactory = ServiceFactory(18)
                val servicesApiNewDefinition = BeanDefinition(sRootScope, ServicesApiNew::class, sDefaultQualifier, servicesApiNewFactory, sSingleton)
                aModule.declare(DefinitionWrapper(servicesApiNewDefinition, 0))
                val geoApiFactory: ServiceFactory = ServiceFactory(19)
                val geoApiDefinition = BeanDefinition(sRootScope, GeoApi::class, sDefaultQualifier, geoApiFactory, sSingleton)
                aModule.declare(DefinitionWrapper(geoApiDefinition, 0))
                val reviewApiFactory: ServiceFactory = ServiceFactory(20)
                val reviewApiDefinition = BeanDefinition(sRootScope, ReviewApi::class, sDefaultQualifier, reviewApiFactory, sSingleton)
                aModule.declare(DefinitionWrapper(reviewApiDefinition, 0))
                val userApiFactory: ServiceFactory = ServiceFactory(21)
                val userApiDefinition = BeanDefinition(sRootScope, UserApi::class, sDefaultQualifier, userApiFactory, sSingleton)
                aModule.declare(DefinitionWrapper(userApiDefinition, 0))
                val networkClientFactory: ServiceFactory = ServiceFactory(22)
                val networkClientDefinition = BeanDefinition(sRootScope, NetworkClient::class, sDefaultQualifier, networkClientFactory, sSingleton)
                aModule.declare(DefinitionWrapper(networkClientDefinition, 0))
                val urlStoreFactory: ServiceFactory = ServiceFactory(23)
                val urlStoreDefinition = BeanDefinition(sRootScope, UrlStore::class, sDefaultQualifier, urlStoreFactory, sSingleton)
                aModule.declare(DefinitionWrapper(urlStoreDefinition, 0))
                val networkServiceFactory: ServiceFactory = ServiceFactory(24)
                val networkServiceDefinition = BeanDefinition(sRootScope, NetworkService::class, sDefaultQualifier, networkServiceFactory, sSingleton)
                aModule.declare(DefinitionWrapper(networkServiceDefinition, 0))
                // Two List bindings are declared: this one carries the "interceptors" qualifier
                // and the one built by ProviderLambda(2) carries none, so the qualifier is what
                // separates them.
                val interceptorsQualifier: TextValue = TextValue("interceptors")
                val interceptorsFactory: ServiceFactory = ServiceFactory(25)
                val interceptorsDefinition = BeanDefinition(sRootScope, List::class, interceptorsQualifier, interceptorsFactory, sSingleton)
                aModule.declare(DefinitionWrapper(interceptorsDefinition, 0))
                val domainQualifier: TextValue = TextValue("domain")
                val domainFactory: ServiceFactory = ServiceFactory(26)
                val domainDefinition = BeanDefinition(sRootScope, String::class, domainQualifier, domainFactory, sSingleton)
                aModule.declare(DefinitionWrapper(domainDefinition, 0))
                // This and the next three bindings all target RequestInterceptor, each kept apart
                // only by its qualifier string.
                val authenticationQualifier: TextValue = TextValue("authenticationInterceptor")
                val authenticationFactory: ServiceFactory = ServiceFactory(28)
                val authenticationDefinition = BeanDefinition(sRootScope, RequestInterceptor::class, authenticationQualifier, authenticationFactory, sSingleton)
                aModule.declare(DefinitionWrapper(authenticationDefinition, 0))
                val updateAppQualifier: TextValue = TextValue("UpdateApp")
                val updateAppFactory: ServiceFactory = ServiceFactory(29)
                val updateAppDefinition = BeanDefinition(sRootScope, RequestInterceptor::class, updateAppQualifier, updateAppFactory, sSingleton)
                aModule.declare(DefinitionWrapper(updateAppDefinition, 0))
                val captchaQualifier: TextValue = TextValue("captchaInteractor")
                // From here on the factories are ProviderLambda instances with indices 0 to 5
                // instead of ServiceFactory.
                val captchaFactory: ProviderLambda = ProviderLambda(0)
                val captchaDefinition = BeanDefinition(sRootScope, RequestInterceptor::class, captchaQualifier, captchaFactory, sSingleton)
                aModule.declare(DefinitionWrapper(captchaDefinition, 0))
                val siteRulesQualifier: TextValue = TextValue("siteRulesInterceptor")
                val siteRulesFactory: ProviderLambda = ProviderLambda(1)
                val siteRulesDefinition = BeanDefinition(sRootScope, RequestInterceptor::class, siteRulesQualifier, siteRulesFactory, sSingleton)
                aModule.declare(DefinitionWrapper(siteRulesDefinition, 0))
                val interceptorListFactory: ProviderLambda = ProviderLambda(2)
                val interceptorListDefinition = BeanDefinition(sRootScope, List::class, sDefaultQualifier, interceptorListFactory, sSingleton)
                aModule.declare(DefinitionWrapper(interceptorListDefinition, 0))
                val moshiFactory: ProviderLambda = ProviderLambda(3)
                val moshiDefinition = BeanDefinition(sRootScope, Moshi::class, sDefaultQualifier, moshiFactory, sSingleton)
                aModule.declare(DefinitionWrapper(moshiDefinition, 0))
                val retrofitQualifier: TextValue = TextValue("RETROFIT_FOR_PARSING")
                val retrofitFactory: ProviderLambda = ProviderLambda(4)
                val retrofitDefinition = BeanDefinition(sRootScope, Retrofit::class, retrofitQualifier, retrofitFactory, sSingleton)
                aModule.declare(DefinitionWrapper(retrofitDefinition, 0))
                val callAdapterFactory: ProviderLambda = ProviderLambda(5)
                // Unlike every other binding, this one uses ScopeKind.Factory and is declared
                // through FactoryDefinition rather than DefinitionWrapper.
                val callAdapterDefinition = BeanDefinition(sRootScope, CallAdapter.Factory::class, sDefaultQualifier, callAdapterFactory, ScopeKind.Factory)
                aModule.declare(FactoryDefinition(callAdapterDefinition))
                // The work is the declarations made on aModule; the returned Unit carries no
                // result.
                return Unit
            }
        }
    }
}
