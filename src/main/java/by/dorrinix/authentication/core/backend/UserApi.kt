/*
 * Declares the authentication HTTP endpoints as a Retrofit service. Each method maps to one
 * request, whose path, headers and body come from its annotations and parameters. Suspend methods
 * returning a plain type hand back the parsed body and throw HttpException on a non-2xx status.
 * Those returning Response let the caller read the status itself. getUser and refreshToken each
 * also have an RxJava Single variant on the same path.
 */
package by.dorrinix.authentication.core.backend

import Lc.X_2
import by.dorrinix.authentication.core.backend.body.ConfirmRegistrationBody
import by.dorrinix.authentication.core.backend.body.ConfirmResetPasswordBody
import by.dorrinix.authentication.core.backend.body.LoginBody
import by.dorrinix.authentication.core.backend.body.PhoneBody
import by.dorrinix.authentication.core.backend.body.RecoveryBody
import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import by.dorrinix.authentication.core.backend.body.RegistrationBody
import by.dorrinix.authentication.core.backend.body.SmsCodeBody
import by.dorrinix.authentication.core.backend.body.SocialAuthBody
import by.dorrinix.authentication.core.backend.body.SocialLink
import by.dorrinix.authentication.core.backend.body.SocialRegister
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.authentication.core.entity.CaptchaVerifyEntity
import by.dorrinix.authentication.core.entity.Recovery
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserId
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.authentication.core.entity.ValidationCode
import app.network2.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface UserApi {

    /**
     * accessToken is sent as the whole Authorization value, so any scheme prefix must already be
     * part of it.
     */
    @GET("/me")
    suspend fun getUser(
        @Header("Authorization") accessToken: String
    ): User

    /**
     * Same request as getUser, delivered as a Single instead of suspending.
     */
    @GET("/me")
    fun getUserRx(
        @Header("Authorization") accessToken: String
    ): io.reactivex.rxjava3.core.Single<User>

    @GET
    suspend fun getTwoAuthCodeGet(
        @Url url: String,
        @Header("X-Onliner-Secret") code: String?
    ): UserCredentials

    @POST("/reset-password")
    suspend fun resetPassword(
        @Body recoveryBody: RecoveryBody
    ): Recovery

    /**
     * Response keeps a 4xx or 5xx answer from throwing, so the caller checks the status and body
     * itself.
     */
    @GET("/reset-password/{id}")
    suspend fun resetPasswordInfo(
        @Path("id") path: String
    ): Response<ResponseBody>

    @POST("/reset-password/{id}")
    suspend fun confirmResetPassword(
        @Path("id") path: String,
        @Body confirmResetPasswordBody: ConfirmResetPasswordBody
    ): UserCredentials

    @POST("/logout")
    suspend fun logout(
        @Header("Authorization") accessToken: String
    ): Response<ResponseBody>

    /**
     * POST counterpart of getTwoAuthCodeGet, with the same per-call URL and optional secret header
     * plus a body.
     */
    @POST
    suspend fun getTwoAuthCodePost(
        @Url url: String,
        @Header("X-Onliner-Secret") code: String?,
        @Body body: X_2?
    ): UserCredentials

    /**
     * Both refresh methods post to /token/refresh; this one returns a Single, while
     * refreshTokenNew suspends.
     */
    @POST("/token/refresh")
    fun refreshToken(
        @Body refreshTokenBody: RefreshTokenBody
    ): io.reactivex.rxjava3.core.Single<UserRefreshCredentials>

    @POST("/token/refresh")
    suspend fun refreshTokenNew(
        @Body refreshTokenBody: RefreshTokenBody
    ): UserRefreshCredentials

    @POST("/login")
    suspend fun login(
        @Body loginBody: LoginBody
    ): UserCredentials

    /**
     * path fills {id}, so a path of "abc" posts to /registration/abc.
     */
    @POST("/registration/{id}")
    suspend fun confirmRegister(
        @Path("id") path: String,
        @Body confirmRegistrationBody: ConfirmRegistrationBody
    ): UserCredentials

    @POST("/registration")
    suspend fun register(
        @Body registrationBody: RegistrationBody
    ): UserId

    @POST("/social/login")
    suspend fun linkSocial(
        @Body socialLink: SocialLink
    ): UserCredentials

    /**
     * Submits the SMS code for the given validation id. The Response result leaves status handling
     * to the caller.
     */
    @POST("/sms-validation/{id}")
    suspend fun confirmValidation(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Body smsCodeBody: SmsCodeBody
    ): Response<ResponseBody>

    @POST("/sms-validation")
    suspend fun getValidationCode(
        @Header("Authorization") accessToken: String,
        @Body phoneBody: PhoneBody
    ): ValidationCode

    @POST("/social/register")
    suspend fun registerSocial(
        @Body socialRegister: SocialRegister
    ): UserCredentials

    @POST("/social/auth")
    suspend fun socialNetworkCredentials(
        @Body socialAuthBody: SocialAuthBody
    ): UserSocialCredentials

    /**
     * The captcha_id segment comes from path, and the entity is sent as the request body.
     */
    @POST("/captcha/{captcha_id}")
    suspend fun verifyCaptcha(
        @Path("captcha_id") path: String,
        @Body captcha: CaptchaVerifyEntity
    ): CaptchaVerificationResponse
}
