package by.dorrinix.authentication.core.interactor

import analytics.params.AnalyticsCategory
import android.content.Context
import by.dorrinix.authentication.core.backend.SocialNetworkCredentialsFlow
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import com.huawei.hms.support.api.safetydetect.SafetyDetect
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import social.SocialType

/*
 * The rest of SocialInteractor's sign-ins as BaseViewModel.startAuthFlow runs them (beside SocialSignIns.kt): one
 * request on the backend, on its I/O context, whose answer or mapped error comes back as a Result.
 */

/**
 * Signs in with a VK ID authorisation (POST /social/auth, type VK): the authorisation code, its verifier, the device
 * and the state VK ID answers with. BaseViewModel calls it with none of them (its VK button's answer is not passed
 * on in this version), so the request carries no authorisation and the backend refuses it.
 */
suspend fun SocialInteractor.vkAuth(
    authCode: String? = null,
    codeVerifier: String? = null,
    deviceId: String? = null,
    state: String? = null,
): Result<UserSocialCredentials> = runCatching {
    flow<UserSocialCredentials> {
        backend.SocialNetworkCredentialsFlow(SocialType.VK, null, authCode, null, codeVerifier, deviceId, state, this)
    }
        .catch { throw backend.errorMapper.mapToException(it) }
        .flowOn(backend.ioContext)
        .first()
}

/**
 * Signs in with a Google ID token (POST /social/auth, type GOOGLE). BaseViewModel calls it with none (the Google
 * sign-in's answer is not passed on in this version), so the backend refuses the request.
 */
suspend fun SocialInteractor.googleAuth(idToken: String? = null): Result<UserSocialCredentials> = runCatching {
    flow<UserSocialCredentials> {
        backend.SocialNetworkCredentialsFlow(SocialType.GOOGLE, null, null, idToken, null, null, null, this)
    }
        .catch { throw backend.errorMapper.mapToException(it) }
        .flowOn(backend.ioContext)
        .first()
}

/**
 * A sign-in by phone: the SMS code for [phone]. The backend has no such request (UserApi's SMS requests validate the
 * phone of a signed-in user), so it fails with the backend's refusal.
 */
suspend fun SocialInteractor.smsAuthCode(phone: String, ignoreTries: Boolean): Result<UserCredentials> =
    Result.failure(BackendException("Sign-in by phone is not available"))

/** A sign-in by phone with the SMS [code]: as [smsAuthCode], the backend has no such request. */
suspend fun SocialInteractor.smsAuth(phone: String, code: String, actionId: String?): Result<UserCredentials> =
    Result.failure(BackendException("Sign-in by phone is not available"))

/**
 * The guest's check (Huawei SafetyDetect user detection with the app key [appKey]): loading, then the detection's
 * response token, or its failure.
 */
fun SocialInteractor.startSafetyCheck(context: Context, category: AnalyticsCategory, appKey: String): Flow<NetworkResult<String>> =
    callbackFlow {
        send(NetworkLoading<String>(String::class.java))
        SafetyDetect.getClient(context.applicationContext)
            .userDetection(appKey)
            .addOnSuccessListener { trySend(NetworkSuccess(String::class.java, it.responseToken)); close() }
            .addOnFailureListener { trySend(ErrorResult<String>(it, String::class.java)); close() }
        awaitClose()
    }
