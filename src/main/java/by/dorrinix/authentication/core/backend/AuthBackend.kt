/*
 * Wraps the authentication and push-subscription HTTP calls and turns their failures into the
 * app's own exception types. createApi builds Retrofit services per host, and the flow and Rx
 * methods share them once created. Each flow runs its request on ioContext, and each flow except
 * userFlow passes its errors through errorMapper.mapToException. The two companion mappers take an
 * HttpException, read its error body once as text, and try several JSON shapes against it in a
 * fixed order. The first shape that fits decides the result, and when none fits the original
 * throwable comes back. mapTwoAuthError also turns plain IOExceptions other than InternetException
 * into NetworkException.
 */
package by.dorrinix.authentication.core.backend

import app.error.AcceptSiteRulesEntity
import app.error.HttpMethod
import app.util.AppUtils

import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import by.dorrinix.authentication.core.entity.AcceptSiteRulesMeta
import by.dorrinix.authentication.core.entity.TwoAuthCode
import by.dorrinix.authentication.core.entity.TwoAuthManyAttempts
import by.dorrinix.authentication.core.entity.TwoAuthWrongCode
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.entity.error.TwoAuthError
import by.dorrinix.authentication.core.moshi.UserCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserRefreshCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserSocialCredentialsAdapter
import by.dorrinix.core.backend.HttpErrors
import by.dorrinix.core.exception.AcceptSiteRulesException
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.CaptchaRequiredException
import by.dorrinix.core.exception.CodeExpiredException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.NetworkException
import by.dorrinix.core.exception.NoAccountAvailableException
import by.dorrinix.core.exception.RegistrationNotCompleteException
import by.dorrinix.core.exception.SmsMaxTryException
import by.dorrinix.core.exception.TooManyRequestsException
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.core.exception.TwoAuthWrongCodeException
import by.dorrinix.core.exception.UserBannedException
import by.dorrinix.core.exception.UserUnauthorizedException

import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Single

import java.io.IOException
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.OkHttpClient
import okio.Buffer

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

/**
 * errorMapper is used in two ways: the flows call it directly, and the companion mappers reach it
 * through a backend instance. Either way, one mapper's cache and Moshi instance serve all of these
 * calls.
 */
class AuthBackend(val networkClient: OkHttpClient, val ioContext: CoroutineContext, val errorMapper: BackendErrorMapper2) {

    /**
     * Sends DeleteTokenBody(uuid) to the unsubscribe endpoint, with accessToken used unchanged as
     * the Authorization header, so the caller supplies any scheme prefix; the flow emits the
     * single response and completes.
     */
    fun authorizeFlow(accessToken: String, uuid: String) = AppUtils.catchErrors(flow {
        emit(pusherApi.deleteNotificationToken(accessToken, DeleteTokenBody(uuid)))
    }).catch {
        // Rethrowing the mapped exception means collectors see InternetException,
        // UserBannedException and the like instead of raw Retrofit or IO errors; the flowOn below
        // moves this catch, as well as the request, onto ioContext.
        throw errorMapper.mapToException(it)
    }.flowOn(ioContext)

    fun verifyTwoAuthFlow(accessToken: String, secret: String?, id: String?) = AppUtils.catchErrors(flow {
        // Posts secret and id, either of which may be null, to the subscribe endpoint and emits
        // the parsed PushTokenBody reply once.
        emit(pusherApi.pushNotificationToken(accessToken, PushTokenBody(secret, id)))
    }).catch {
        throw errorMapper.mapToException(it)
    }.flowOn(ioContext)

    /**
     * Built on first access and reused afterwards; the host prefix becomes the subdomain of the
     * configured domain, so this service is reached under user.api.
     */
    val userApi: UserApi by lazy { createApi("user.api", networkClient, UserApi::class.java) }
    val pusherApi: PusherApi by lazy { createApi("pusher", networkClient, PusherApi::class.java) }

    fun refreshTokenSingle(token: String): Single<UserRefreshCredentials> {
        // Unlike the flows, this returns the Rx call, and its errors are handled by
        // withRxBackendExceptionResolver instead of errorMapper.
        return userApi.refreshToken(RefreshTokenBody(token)).withRxBackendExceptionResolver()
    }

    /**
     * The user the access token belongs to (GET /me). This flow has no errorMapper step, so failures
     * reach the collector as AppUtils.catchErrors leaves them. blockingGet is run on ioContext.
     */
    fun userFlow(accessToken: String) = AppUtils.catchErrors(flow {
        // Only this call adds the "Bearer " prefix itself; blockingGet runs the Rx request
        // synchronously inside the flow and rethrows its error, with checked errors such as
        // IOException wrapped in a RuntimeException.
        emit(userApi.getUserRx(String.format("Bearer %s", accessToken)).blockingGet())
    }).flowOn(ioContext)

    /**
     * createApi builds a fresh Retrofit with its own Moshi on each call, using the three
     * credential adapters, an RxJava3 call adapter and networkClient, so every service it creates
     * goes through that one client's interceptors and connection pool.
     */
    companion object {
        // Falls back to the default domain when no custom one is configured
        fun <T> createApi(host: String, networkClient: OkHttpClient, type: Class<T>): T = Retrofit.Builder()
            .baseUrl(if (AuthConfig.config.domain != null) String.format("https://%s.%s", host, AuthConfig.config.domain!!) else String.format("https://%s.%s", host, "service.example"))
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi
                        .Builder().add(UserSocialCredentialsAdapter())
                        .add(UserRefreshCredentialsAdapter())
                        .add(UserCredentialsAdapter()).build()
                )
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(networkClient)
            .build()
            .create(type)

        // Maps an HttpException by status code alone, with the parsed BackendErrors supplying a
        // message or error code. Any other throwable, and any status not listed, is returned
        // unchanged, as is a 400 whose body does not parse as BackendErrors.
        fun mapCommonError(backend: AuthBackend, throwable: Throwable): Throwable {
            val errorMapper = backend.errorMapper
            var resolvedException = throwable
            if (throwable is HttpException) {
                // The body is read once here as text and then parsed in whichever shape the status
                // needs.
                val errorBody = BackendErrorMapper2.readErrorBody(throwable)
                val errors = try {
                    errorMapper.fromJson(
                        BackendErrors::class.java,
                        errorBody
                    )
                } catch (e: Exception) {
                    // A body that fails to parse is logged and treated as absent, so the status
                    // checks below still run.
                    Timber.e(e)
                    null
                }
                when {
                    // Example: a 400 whose first error is invalid_grant becomes
                    // NoAccountAvailableException with that error's message. A 400 with any other
                    // code becomes BackendException, and so does one with an empty list, whose
                    // message is then null.
                    throwable.code() == 400 && errors != null ->
                        resolvedException = when (errors.errors?.firstOrNull()?.error) {
                            "invalid_grant" -> NoAccountAvailableException(errors.errors?.firstOrNull()?.message)
                            "sms_request_limit" -> SmsMaxTryException()
                            else -> BackendException(errors.errors?.firstOrNull()?.message)
                        }
                    throwable.code() == 401 -> resolvedException = UserUnauthorizedException()
                    // The message is null when the body did not parse as BackendErrors.
                    throwable.code() == 403 -> resolvedException = UserBannedException(errors?.errors?.firstOrNull()?.message)
                    throwable.code() == 404 -> resolvedException = CodeExpiredException()
                    throwable.code() == 422 -> {
                        // Validation bodies map field names to message lists; only the first
                        // message of the first key is kept, and if parsing yields null the
                        // HttpException is returned as it came.
                        val validationErrors = errorMapper.fromJson(BackendValidationError::class.java, errorBody)
                        if (validationErrors != null) {
                            resolvedException = BackendException(
                                validationErrors.errors?.let { it[it.keys.first()] }?.get(0)
                            )
                        }
                    }
                }
            }

            return resolvedException
        }

        // Serializes the original request's body into a buffer so a two-factor exception can carry
        // it; with no response, request or body the result is empty.
        fun readRequestBody(e: HttpException): String {
            val request = e.response()?.raw()?.request
            val buffer = Buffer()
            request?.body?.writeTo(buffer)
            return buffer.readUtf8()
        }

        // Only POST is told apart: any other verb, such as PUT or DELETE, and a missing request
        // all map to GET.
        fun requestMethod(e: HttpException): HttpMethod {
            return when (e.response()?.raw()?.request?.method?.lowercase(Locale.ROOT)) {
                "post" -> HttpMethod.POST
                "get" -> HttpMethod.GET
                else -> HttpMethod.GET
            }
        }

        // The checks run in a fixed order and the first match returns: the 428 guard ids, then
        // 412, then 429, then generic BackendErrors, then validation errors, then a 429 HttpErrors
        // body. The same error-body text is reused for every parse attempt.
        fun mapTwoAuthError(backend: AuthBackend, throwable: Throwable): Throwable {
            val errorMapper = backend.errorMapper
            var resolvedException = throwable
            if (throwable is HttpException) {
                val errorBody = BackendErrorMapper2.readErrorBody(throwable)
                val twoAuthError = try {
                    errorMapper.fromJson(
                        TwoAuthError::class.java,
                        errorBody
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                // secret_required yields TwoAuthCodeException carrying the request's URL, method
                // and body, plus tries, interval and phone from meta; missing tries or interval
                // become 0.
                if (twoAuthError?.id != null && (throwable as HttpException).code() == 428 && twoAuthError?.id == "guard.secret_required") {
                    val twoAuthCode = errorMapper.fromJsonValue(TwoAuthCode::class.java, twoAuthError?.meta)
                    val uri = (throwable as HttpException).response()?.raw()?.request?.url.toString()
                    val requestType = requestMethod(throwable)
                    val body = readRequestBody(throwable)
                    val tries = twoAuthCode?.tries ?: 0
                    val interval = twoAuthCode?.interval ?: 0
                    val phone = twoAuthCode?.phone
                    resolvedException = TwoAuthCodeException(
                        uri,
                        requestType,
                        body,
                        tries,
                        interval,
                        phone
                    )
                    return resolvedException
                }
                if (twoAuthError?.id != null && (throwable as HttpException).code() == 428 && twoAuthError?.id == "guard.captcha_required") {
                    resolvedException = CaptchaRequiredException()
                    return resolvedException
                }
                // The entity gets null for each link absent from meta, while title and detail come
                // from the error itself.
                if (twoAuthError?.id != null && (throwable as HttpException).code() == 428 && twoAuthError?.id == "guard.accept_site_rules") {
                    val acceptSiteRulesMeta = errorMapper.fromJsonValue(AcceptSiteRulesMeta::class.java, twoAuthError?.meta)

                    val title = twoAuthError?.title
                    val detail = twoAuthError?.detail
                    val acceptSiteRulesEntity = AcceptSiteRulesEntity(
                        title,
                        detail,
                        acceptSiteRulesMeta?.links?.rules,
                        acceptSiteRulesMeta?.links?.policy,
                        acceptSiteRulesMeta?.links?.personal,
                        acceptSiteRulesMeta?.links?.transfer,
                        acceptSiteRulesMeta?.links?.aftermath,
                        acceptSiteRulesMeta?.links?.support
                    )
                    resolvedException = AcceptSiteRulesException(acceptSiteRulesEntity)
                    return resolvedException
                }
                // Any 412 with a non-null id is treated as a wrong code, whatever the id says;
                // attempts defaults to 0 when meta is absent.
                if (twoAuthError?.id != null && (throwable as HttpException).code() == 412) {
                    val wrongCode = errorMapper.fromJsonValue(TwoAuthWrongCode::class.java, twoAuthError?.meta)
                    val message = twoAuthError?.detail
                    val allowedAttempts = wrongCode?.attempts ?: 0
                    resolvedException = TwoAuthWrongCodeException(
                        message,
                        allowedAttempts
                    )
                    return resolvedException
                }
                // too_many_attempts carries only the detail text. Any other 429 id builds the same
                // TwoAuthCodeException as secret_required, with the meta's timeout in the interval
                // slot.
                if (twoAuthError?.id != null && (throwable as HttpException).code() == 429) {
                    if (twoAuthError?.id == "guard.too_many_attempts") {
                        resolvedException = BackendException(
                            twoAuthError?.detail
                        )
                        return resolvedException
                    }
                    val twoAuthTooMany = errorMapper.fromJsonValue(TwoAuthManyAttempts::class.java, twoAuthError?.meta)
                    val uri = (throwable as HttpException).response()?.raw()?.request?.url.toString()
                    val requestType = requestMethod(throwable)
                    val body = readRequestBody(throwable)
                    val tries = twoAuthTooMany?.tries ?: 0
                    val timeout = twoAuthTooMany?.timeout ?: 0
                    val phone = twoAuthTooMany?.phone
                    resolvedException = TwoAuthCodeException(
                        uri,
                        requestType,
                        body,
                        tries,
                        timeout,
                        phone
                    )
                    return resolvedException
                }
                // Reached only when the body had no matching two-factor id, so plain BackendErrors
                // bodies are handled here.
                val errors = try {
                    errorMapper.fromJson(BackendErrors::class.java, errorBody)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                if (errors?.errors != null) {
                    // Only the first error is looked at; an empty list gives BackendException with
                    // a null message.
                    resolvedException = if (errors?.errors?.firstOrNull()?.error == "registration_not_completed") {
                        RegistrationNotCompleteException(
                            errors?.errors?.firstOrNull()?.message
                        )
                    } else {
                        BackendException(
                            errors?.errors?.firstOrNull()?.message
                        )
                    }
                    return resolvedException
                }
                val validationErrors = errorMapper.fromJson(
                    BackendValidationError::class.java,
                    errorBody
                )
                if (validationErrors?.errors != null) {
                    resolvedException = BackendException(validationErrors!!.errors!!.let { it[it.keys.first()]?.get(0) })
                    return resolvedException
                }
                val errorBody2 = errorMapper.fromJson(HttpErrors::class.java, errorBody)
                val localizedMessage = errorBody2?.resolveMessage()
                // Because a 429 with a non-null two-factor id returned earlier, this fires only
                // for 429 bodies without such an id that still resolve to a message.
                if (localizedMessage != null && (throwable as HttpException).code() == 429) {
                    resolvedException = TooManyRequestsException()
                    return resolvedException
                }
            }
            // HttpException is not an IOException, so this turns only transport failures into
            // NetworkException and leaves InternetException as it is; an HttpException that
            // matched nothing is returned unchanged.
            if (throwable is IOException && throwable !is InternetException) {
                resolvedException = NetworkException()
            }
            return resolvedException
        }
    }
}
